/*
 * Sets up the Android application: it builds a React Native host from the autolinked packages plus
 * the app-local native modules, and hands out the SumUp SDK graph as the generated component. In
 * onCreate it installs the native crash handler, initialises the SumUp state, loads React Native
 * and forces the POS feature flags, in that order.
 */
package com.evledor

import android.app.Application

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.ReactNativeHost
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags
import com.fenvevo.reader.sdk.api.SumUpState
import dagger.hilt.internal.GeneratedComponentManager

class MainApplication : Application(), ReactApplication, GeneratedComponentManager<Any> {

  /** The SDK's singleton graph answers the entry points (e.g. the Solo update polling worker's). */
  override fun generatedComponent(): Any = SumUpState.graph()

  /**
   * Built lazily on first access and then reused; the app-local packages are appended after the
   * autolinked ones.
   */
  override val reactHost: ReactHost by lazy {
    getDefaultReactHost(
        applicationContext,
        PackageList(this).packages.apply {
          // App-local native modules
          add(DatabaseBackupPackage())
          add(ShareImagePackage())
          add(QrCodeScanPackage())
          add(SettingsFilePackage())
          add(SumUpMerchantPackage())
          add(ReceiptRenderPackage())
          add(SmtpMailPackage())
          add(SystemBarColorPackage())
          add(CrashReportUrlPackage())
          add(SampleAssetPackage())
          add(ZplPrinterPackage())
          add(EpsonTsePackage())
          add(EpsonBlePrinterPackage())
        })
  }

  /**
   * Only the ReactHost path is supported; any read of this property throws.
   */
  override val reactNativeHost: ReactNativeHost
    get() = throw RuntimeException("You should not use ReactNativeHost directly in the New Architecture")

  override fun onCreate() {
    super.onCreate()
    val app = applicationContext
    NativeCrashHandler.install(app)
    SumUpState.init(this)
    // SoLoader, release-level feature flags and edge to edge
    loadReactNative(this)

    // Enable key event handling
    ReactNativeFeatureFlags.dangerouslyForceOverride(PosFeatureFlags())
  }
}
