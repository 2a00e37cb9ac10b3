/*
 * Lets JavaScript call configure to pass a URL to NativeCrashHandler.setUrl.
 */
package com.evledor

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = CrashReportUrlModule.NAME)
class CrashReportUrlModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  /**
   * Each new module instance passes an empty string to setUrl, so configure has to be called again
   * after the module is recreated.
   */
  init {
    NativeCrashHandler.setUrl("")
  }

  @ReactMethod
  fun configure(url: String) {
    NativeCrashHandler.setUrl(url)
  }

  override fun getName(): String {
    return NAME
  }

  companion object {
    const val NAME: String = "CrashReportUrl"
  }
}
