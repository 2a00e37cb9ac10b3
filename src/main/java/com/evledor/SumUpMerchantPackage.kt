/*
 * Registers SumUpMerchantModule under the name "SumUpMerchant" and contributes no views.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager

class SumUpMerchantPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == "SumUpMerchant") SumUpMerchantModule(reactContext) else null

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()

  /**
   * The TurboModule flag is computed by reflection, so it follows whatever interfaces
   * SumUpMerchantModule implements; the three false flags rule out overriding, eager creation and
   * C++ handling.
   */
  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider = ReactModuleInfoProvider {
    mapOf(
      "SumUpMerchant" to ReactModuleInfo(
        "SumUpMerchant",
        SumUpMerchantModule::class.java.name,
        false,
        false,
        false,
        TurboModule::class.java.isAssignableFrom(SumUpMerchantModule::class.java)
      )
    )
  }
}
