/*
 * Groups tax rows with stored net, tax and gross totals, which nothing here checks against the
 * rows.
 */
package com.evledor.receiptrender

internal data class TaxTable(
    val rows: List<TaxRow>,
    val totalNet: Double,
    val totalTax: Double,
    val totalGross: Double
)
