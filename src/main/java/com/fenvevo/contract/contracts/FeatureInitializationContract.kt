package com.fenvevo.contract.contracts

/** The reader features the host switches on. */
interface FeatureInitializationContract {
    fun isSoloPrinterFeatureEnabled(): Boolean
    fun isSoloFirmwareUpdateFeatureEnabled(): Boolean
    val isSoloLiteMobileInitiatedFFEnabled: Boolean
    val isSoloMobileInitiatedPaymentFFEnabled: Boolean
}
