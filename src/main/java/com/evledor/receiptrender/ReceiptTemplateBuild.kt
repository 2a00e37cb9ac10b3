/*
 * Holds template variables, per-position and per-tax-row string maps, and a discount flag.
 */
package com.evledor.receiptrender

data class ReceiptTemplateBuild(
    val vars: Map<String, String>,
    val positionItems: List<Map<String, String>>,
    val taxRowItems: List<Map<String, String>>,
    val hasDiscount: Boolean
)
