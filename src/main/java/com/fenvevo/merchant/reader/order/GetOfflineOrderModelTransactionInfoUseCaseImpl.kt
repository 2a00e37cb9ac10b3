/*
 * Copies the current order model into an offline transaction info snapshot. Product fields come
 * from the first order item, while amounts, currency and the client transaction id come from the
 * order itself.
 */
package com.fenvevo.merchant.reader.order

import com.fenvevo.android.logging.Log
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.contract.offline.models.OfflineOrderModelTransactionInfo
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import javax.inject.Inject

class GetOfflineOrderModelTransactionInfoUseCaseImpl @Inject constructor(
    private val orderModel: OrderModel
) : GetOfflineOrderModelTransactionInfoUseCase {

    override fun invoke(): OfflineOrderModelTransactionInfo {
        val item = orderModel.orderItems.firstOrNull()

        // An empty order is logged but not fatal: the result is still built, with product name,
        // quantity and net price left null.
        if (item == null) {
            Log.e("No items in order")
        }

        return OfflineOrderModelTransactionInfo(
            productName = item?.productName,
            quantity = item?.quantity,
            netPrice = item?.netPrice,
            tipAmount = orderModel.totals.tipAmount(),
            grossAmount = orderModel.grossAmount,
            totalAmount = orderModel.totals.totalAmount(),
            currency = orderModel.currency,
            clientUniqueTransactionId = orderModel.clientUniqueTransactionId
        )
    }
}
