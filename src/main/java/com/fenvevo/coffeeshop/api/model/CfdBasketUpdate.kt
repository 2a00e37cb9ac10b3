/*
 * Immutable data classes describe a basket snapshot: totals, currency, an optional order reference
 * and discounts. Nested items carry their own quantity, modifiers, discounts, deposits and
 * optional variant name.
 */
package com.fenvevo.coffeeshop.api.model

/**
 * Totals are Int, but totalDiscount and totalDepositReturn are nullable Doubles, so callers handle
 * both numeric types.
 */
public data class CfdBasketUpdate(
    val totalAmount: Int,
    val totalTax: Int,
    val currency: String,
    val items: List<Item>,
    val orderRef: String?,
    val discounts: List<Discount>,
    val totalDiscount: Double?,
    val totalDepositReturn: Double?,
) {
    public data class Item(
        val id: String,
        val title: String,
        val amount: Int,
        val quantity: Quantity,
        val modifiers: List<Modifier>,
        val discounts: List<Discount>,
        val variantName: String?,
        val deposits: List<Deposit>,
    )

    public data class Modifier(
        val title: String,
        val quantity: Quantity,
    )

    /**
     * The Double quantity allows fractional values, and units may be null.
     */
    public data class Quantity(
        val quantity: Double,
        val units: String?,
    )

    public data class Deposit(
        val title: String,
        val amount: Int,
    )

    public data class Discount(
        val name: String?,
        val description: String?,
    )
}
