package com.fenvevo.contract.contracts

/** Which reader features the merchant's remote configuration switches on. */
interface FeatureInitializationContract {
    fun isSoloPrinterFeatureEnabled(): Boolean
    fun isSoloFirmwareUpdateFeatureEnabled(): Boolean
    val isSoloMobileInitiatedPaymentFFEnabled: Boolean
    val isSoloLiteMobileInitiatedFFEnabled: Boolean
}
