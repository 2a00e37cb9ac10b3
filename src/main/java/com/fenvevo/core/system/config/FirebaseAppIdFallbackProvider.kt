/*
 * Maps the configured build flavor to a fallback Firebase app id, or to null.
 */
package com.fenvevo.core.system.config

internal class FirebaseAppIdFallbackProvider(
  private val configProvider: ConfigProvider
) : () -> String? {
  override fun invoke(): String? {
    val buildFlavor = configProvider.buildFlavor

    return when (buildFlavor) {
      BuildFlavor.Dodo -> "<firebase-fallback-app-id-dodo>"
      BuildFlavor.Kiwi -> "<firebase-fallback-app-id-kiwi>"
      BuildFlavor.Phoenix -> "<firebase-fallback-app-id-phoenix>"
      // There is no else branch, so adding a flavor fails compilation until it is listed here.
      BuildFlavor.Dev0,
      BuildFlavor.Production,
      BuildFlavor.Alpha -> null
    }
  }
}
