package com.fenvevo.checkout.core

import com.fenvevo.base.network.serverdriven.cube.model.Params
import com.fenvevo.checkout.core.models.Transaction
import java.math.BigDecimal
import java.util.UUID

/**
 * The order being paid: its items and tip, the id the payment is sent under, the parameters passed
 * through to the backend and, once decided, its transaction.
 */
class OrderModel {
    var clientUniqueTransactionId: String = UUID.randomUUID().toString()
    val passThroughParams: MutableMap<Params.PassThroughKey, Any?> = mutableMapOf()
    var orderItems: List<Item> = emptyList()
    var tipAmount: BigDecimal? = null
    var currency: String? = null
    var transaction: Transaction? = null

    /** The items' net prices times their quantities (1 when unknown). */
    val grossAmount: BigDecimal
        get() = orderItems.fold(BigDecimal.ZERO) { sum, item ->
            sum + (item.netPrice ?: BigDecimal.ZERO) * (item.quantity ?: 1).toBigDecimal()
        }

    val totals = Totals()

    inner class Totals {
        fun tipAmount(): BigDecimal? = this@OrderModel.tipAmount

        /** Gross amount plus tip; null for an order without items. */
        fun totalAmount(): BigDecimal? = if (orderItems.isEmpty()) null else grossAmount + (tipAmount ?: BigDecimal.ZERO)
    }

    data class Item(val productName: String?, val quantity: Int?, val netPrice: BigDecimal?)
}
