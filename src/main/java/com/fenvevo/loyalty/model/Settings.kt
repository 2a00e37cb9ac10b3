/*
 * Holds the QR-code loyalty setting as a four-state Value rather than a boolean.
 */
package com.fenvevo.loyalty.model

data class Settings(
    val loyaltyQrCodeEnabled: Value
) {
    enum class Value {
        UNAVAILABLE,
        OFF,
        ON,
        ENFORCED
    }
}
