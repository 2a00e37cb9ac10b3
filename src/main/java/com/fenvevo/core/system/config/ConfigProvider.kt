package com.fenvevo.core.system.config

/**
 * Build and device facts. The flavours follow from applicationId: a build flavour is its last
 * segment (".dodo", ".kiwi", ".phoenix", ".dev0", ".alpha"; none is production), a product flavour
 * is a segment naming it ("register", "terminal", "adyen"; none is the super app).
 */
interface ConfigProvider {
  val applicationId: String
  val isInternalBuild: Boolean
  val areEnvironmentChangesAllowed: Boolean
  val defaultEnvironment: String
  val areAppDistributionUpdatesEnabled: Boolean
  val isTablet: Boolean
  val isRegisterPlus: Boolean
  var isAppInBackground: Boolean

  val buildFlavor: BuildFlavor
    get() = BuildFlavor.entries.firstOrNull {
      applicationId.endsWith("." + it.name.lowercase())
    } ?: BuildFlavor.Production

  val productFlavor: ProductFlavor
    get() = ProductFlavor.entries.firstOrNull {
      it != ProductFlavor.SuperApp && applicationId.split('.').contains(it.name.lowercase())
    } ?: ProductFlavor.SuperApp

  val isRegisterApp: Boolean
    get() = productFlavor == ProductFlavor.Register

  val isTerminalApp: Boolean
    get() = productFlavor == ProductFlavor.Terminal

  val isAdyenApp: Boolean
    get() = productFlavor == ProductFlavor.Adyen

  fun isDev0(): Boolean = buildFlavor == BuildFlavor.Dev0

  fun isDebugBuild(): Boolean = isDev0() || buildFlavor == BuildFlavor.Dodo

  fun isTestingBuild(): Boolean = isDebugBuild() || buildFlavor == BuildFlavor.Kiwi
}
