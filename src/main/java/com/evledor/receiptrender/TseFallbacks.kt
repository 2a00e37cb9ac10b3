/*
 * Groups five string values; any not passed in default to empty strings.
 */
package com.evledor.receiptrender

data class TseFallbacks(
    val cashRegisterId: String = "",
    val publicKey: String = "",
    val algorithm: String = "",
    val timeFormat: String = "",
    val signingTimeFormat: String = "",
)
