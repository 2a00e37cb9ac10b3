/*
 * Registers one React Native native module, "EpsonBlePrinter". getModule builds an
 * EpsonBlePrinterModule only when asked for that exact name, and the info provider describes the
 * same module as lazily created.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule

class EpsonBlePrinterPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
    return when (name) {
      "EpsonBlePrinter" -> EpsonBlePrinterModule(reactContext)
      else -> null
    }
  }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    return ReactModuleInfoProvider {
      mapOf(
        "EpsonBlePrinter" to ReactModuleInfo(
          "EpsonBlePrinter",
          EpsonBlePrinterModule::class.java.name,
          false,
          false,
          false,
          TurboModule::class.java.isAssignableFrom(EpsonBlePrinterModule::class.java)
        )
      )
    }
  }
}
