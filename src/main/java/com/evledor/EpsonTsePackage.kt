/*
 * Registers the "EpsonTseModule" native module with React Native and supplies no views. The info
 * provider describes it under that name as not eagerly initialised and not C++, and getModule
 * creates a new EpsonTseModule each time it is asked for that exact name.
 */
package com.evledor

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.facebook.react.uimanager.ViewManager

/**
 * Returns only the module; no view manager needed.
 */
class EpsonTsePackage : BaseReactPackage() {
  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider =
    ReactModuleInfoProvider {
      // The map key and the name inside ReactModuleInfo must equal the string tested in getModule,
      // or the module is described but never built.
      mapOf(
        "EpsonTseModule" to ReactModuleInfo(
          /* name = */ "EpsonTseModule",
          /* className = */ EpsonTseModule::class.java.name,
          /* canOverrideExistingModule = */ false,
          /* needsEagerInit = */ false,
          /* isCxxModule = */ false,
          /* isTurboModule = */ TurboModule::class.java.isAssignableFrom(EpsonTseModule::class.java),
        ),
      )
    }

  /**
   * Name matching is exact and case-sensitive; any other name yields null.
   */
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == "EpsonTseModule") {
      EpsonTseModule(reactContext)
    } else {
      null
    }

  /**
   * The package supplies no view managers, so an empty list is returned.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    emptyList()
}
