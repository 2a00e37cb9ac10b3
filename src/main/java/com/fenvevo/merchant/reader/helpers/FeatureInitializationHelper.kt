/*
 * Answers the checks of FeatureInitializationContract by reading one boolean remote configuration
 * flag for each. Every call or property read asks the remote configuration again, and no value is
 * kept here.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.contract.contracts.FeatureInitializationContract
import javax.inject.Inject

/** The reader features, each one a remote configuration flag. */
class FeatureInitializationHelper @Inject constructor(
    private val remoteConfig: RemoteConfig,
) : FeatureInitializationContract {
    override fun isSoloPrinterFeatureEnabled() = remoteConfig.boolForIdentifier(SOLO_PRINTER)
    override fun isSoloFirmwareUpdateFeatureEnabled() = remoteConfig.boolForIdentifier(SOLO_HYBRID_FW_UPDATE)
    override val isSoloMobileInitiatedPaymentFFEnabled get() = remoteConfig.boolForIdentifier(SOLO_MOBILE_INITIATED)
    override val isSoloLiteMobileInitiatedFFEnabled get() = remoteConfig.boolForIdentifier(SOLO_LITE_MOBILE_INITIATED)

    /**
     * These are the flag keys, and changing one makes the matching check read a different remote
     * flag.
     */
    companion object {
        const val SOLO_PRINTER = "solo_printer"
        const val SOLO_HYBRID_FW_UPDATE = "solo_hybrid_firmware_update"
        const val SOLO_MOBILE_INITIATED = "solo_mobile_initiated_payment"
        const val SOLO_LITE_MOBILE_INITIATED = "solo_lite_mobile_initiated_payment"
    }
}
