/*
 * Registers the receipt render module with React Native and supplies no view managers. getModule
 * builds a ReceiptRenderModule only when asked for its exact name. The info provider describes the
 * module under that same name, and its last flag is computed from whether the class implements
 * TurboModule.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager

class ReceiptRenderPackage : BaseReactPackage() {
  /**
   * Returns null for any other name, leaving those modules to other packages.
   */
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == ReceiptRenderModule.NAME) ReceiptRenderModule(reactContext) else null

  override fun createViewManagers(
    reactContext: ReactApplicationContext
  ): List<ViewManager<*, *>> = emptyList()

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider =
    ReactModuleInfoProvider {
      // The map key and the info name both use NAME, matching the check in getModule.
      mapOf(
        ReceiptRenderModule.NAME to
          ReactModuleInfo(
            ReceiptRenderModule.NAME,
            ReceiptRenderModule::class.java.name,
            false,
            false,
            false,
            TurboModule::class.java.isAssignableFrom(ReceiptRenderModule::class.java)
          )
      )
    }
}
