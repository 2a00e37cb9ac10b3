/*
 * Registers SampleAssetModule with React Native. getModule builds a new module only when asked for
 * the module's exact name and returns null for any other name. The info provider describes the
 * module under that same name, and the package supplies no view managers.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager

class SampleAssetPackage : BaseReactPackage() {
  override fun getModule(
    name: String,
    reactContext: ReactApplicationContext,
  ): NativeModule? = if (name == SampleAssetModule.NAME) SampleAssetModule(reactContext) else null

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider = ReactModuleInfoProvider {
    mapOf(
      SampleAssetModule.NAME to ReactModuleInfo(
        SampleAssetModule.NAME,
        SampleAssetModule::class.java.name,
        false, false,
        false,
        TurboModule::class.java.isAssignableFrom(SampleAssetModule::class.java),
      ),
    )
  }

  /**
   * The package adds no native UI views.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()
}
