/*
 * Holds one tax row: an integer rate with net, tax and gross amounts as doubles.
 */
package com.evledor.receiptrender

internal data class TaxRow(
    val rate: Int,
    val net: Double,
    val tax: Double,
    val gross: Double
)
