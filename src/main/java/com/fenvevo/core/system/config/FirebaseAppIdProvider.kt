/*
 * Maps the build flavor to a Firebase app id for three flavors.
 */
package com.fenvevo.core.system.config

internal class FirebaseAppIdProvider(
  private val configProvider: ConfigProvider
) : () -> String? {
  override fun invoke(): String? {
    val buildFlavor = configProvider.buildFlavor

    // The else branch gives null for every other flavor, including any added later.
    return when (buildFlavor) {
      BuildFlavor.Dodo -> "<firebase-app-id-dodo>"
      BuildFlavor.Kiwi -> "<firebase-app-id-kiwi>"
      BuildFlavor.Phoenix -> "<firebase-app-id-phoenix>"
      else -> null
    }

  }
}
