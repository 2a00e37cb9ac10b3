/*
 * Registers the QR scan module with React Native and supplies no view managers. getModule builds a
 * QrCodeScanModule only when asked for its exact name. The info provider describes the module
 * under that same name, and its last flag is computed from whether the class implements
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

class QrCodeScanPackage : BaseReactPackage() {
  /**
   * Returns null for any other name, so this package can sit alongside other packages without
   * claiming their modules.
   */
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == QrCodeScanModule.NAME) QrCodeScanModule(reactContext) else null

  override fun createViewManagers(
    reactContext: ReactApplicationContext
  ): List<ViewManager<*, *>> = emptyList()

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider =
    ReactModuleInfoProvider {
      // The key and the info name must equal NAME, so the lookup through getModule resolves to
      // this module.
      mapOf(
        QrCodeScanModule.NAME to
          ReactModuleInfo(
            QrCodeScanModule.NAME,
            QrCodeScanModule::class.java.name,
            false,
            false,
            false,
            TurboModule::class.java.isAssignableFrom(QrCodeScanModule::class.java)
          )
      )
    }
}
