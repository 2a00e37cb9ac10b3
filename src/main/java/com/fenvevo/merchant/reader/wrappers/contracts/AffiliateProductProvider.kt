/*
 * Builds a one-item product list for the current order. It takes the name and quantity from the
 * order's first product and gets the price from the affiliate price use case, using the
 * transaction amount and tip.
 */
package com.fenvevo.merchant.reader.wrappers.contracts

import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.checkout.core.models.TransactionInfo
import com.fenvevo.merchant.reader.usecase.GetAffiliatePriceUseCase
import javax.inject.Inject

class AffiliateProductProvider @Inject constructor(
    private val orderModel: OrderModel,
    private val getAffiliatePriceUseCase: GetAffiliatePriceUseCase,
) : ProductProvider {
    override fun getProducts(): List<TransactionInfo.Product> {
        // This always returns exactly one product. Name and quantity are null when the product
        // list is null or empty. The amount and tipAmount must be non-null, or the !! throws.
        return listOf(
            TransactionInfo.Product(
                name = orderModel.transaction.txInfo.products?.firstOrNull()?.name,
                price = getAffiliatePriceUseCase.invoke(
                    amount = orderModel.transaction.txInfo.amount!!.toDouble(),
                    tipAmount = orderModel.transaction.txInfo.tipAmount!!.toDouble(),
                ),
                quantity = orderModel.transaction.txInfo.products?.firstOrNull()?.quantity
            )
        )
    }
}
