package com.fenvevo.txresult.api.autoreceipt.model

/**
 * Auto Receipt subscription type
 */
enum class SubscriptionType(type: String) {
    /**
     * Email subscription
     */
    EMAIL("EMAIL"),

    /**
     * SMS subscription
     */
    SMS("SMS")
}
