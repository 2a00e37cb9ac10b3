package com.fenvevo.checkout.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a checkout hands back to the caller (result extra "tx-info"). `id` is the caller's foreign
 * transaction id; `status` holds a [TransactionInfoStatus] value.
 */
@Parcelize
data class TransactionInfo(
    val products: List<Product>? = null,
    val id: String? = null,
    val merchantCode: String? = null,
    val totalAmount: Double = 0.0,
    val tipAmount: Double? = null,
    val currency: String? = null,
    val status: String? = null,
    val installments: Int? = null,
    val card: Card? = null,
) : Parcelable {
    @Parcelize
    data class Product(val name: String?, val price: Double, val quantity: Int?) : Parcelable

    @Parcelize
    data class Card(val lastFourDigits: String?, val type: String?) : Parcelable
}
