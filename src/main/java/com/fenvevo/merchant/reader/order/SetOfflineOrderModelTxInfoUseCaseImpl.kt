/*
 * Builds a Transaction from the first order item, the order's amounts and the supplied offline
 * result, then stores it on the shared order model in place of any earlier one. Callers must run
 * this after the order holds its item, because otherwise nothing is written.
 */
package com.fenvevo.merchant.reader.order

import android.annotation.SuppressLint
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.checkout.core.models.Transaction
import com.fenvevo.checkout.core.models.TransactionInfo
import com.fenvevo.contract.models.TransactionStatus
import com.fenvevo.contract.offline.order.SetOfflineOrderModelTxInfoUseCase
import javax.inject.Inject

class SetOfflineOrderModelTxInfoUseCaseImpl @Inject constructor(
    private val orderModel: OrderModel
) : SetOfflineOrderModelTxInfoUseCase {

    @SuppressLint("BigDecimalLegacyMethod")
    override fun invoke(offlineOrderTxInfo: SetOfflineOrderModelTxInfoUseCase.OfflineOrderTxInfo) {
        // Without a first item, or without that item's net price, the method writes nothing and
        // any existing transaction stays as it was.
        val item = orderModel.orderItems.firstOrNull() ?: return

        val netPrice = item.netPrice ?: return

        // BigDecimal amounts become doubles here. A missing affiliate id becomes an empty id and a
        // missing tip becomes 0.0, while the total comes from the order's gross amount rather than
        // from the offline info.
        orderModel.transaction = Transaction(
            transactionInfo = TransactionInfo(
                products = listOf(
                    TransactionInfo.Product(
                        name = item.productName,
                        price = netPrice.toDouble(),
                        quantity = item.quantity
                    )
                ),
                id = offlineOrderTxInfo.affiliateForeignTransactionId ?: "",
                merchantCode = offlineOrderTxInfo.merchantCode,
                totalAmount = orderModel.grossAmount.toDouble(),
                tipAmount = offlineOrderTxInfo.tipAmount?.toDouble() ?: 0.0,
                currency = orderModel.currency,
                status = if (offlineOrderTxInfo.isTxApproved == true) {
                    // Only an approval flag of exactly true maps to Successful, and false or null
                    // map to Failed. The raw flag, null included, is kept in
                    // isTransactionSuccessful.
                    TransactionStatus.RemoteTransactionStatus.Successful.toString()
                } else {
                    TransactionStatus.RemoteTransactionStatus.Failed.toString()
                },
                installments = offlineOrderTxInfo.installments,
                card = TransactionInfo.Card(
                    lastFourDigits = offlineOrderTxInfo.lastFourCardDigits,
                    type = offlineOrderTxInfo.cardScheme
                )
            ),
            isTransactionSuccessful = offlineOrderTxInfo.isTxApproved,
            foreignTransactionId = orderModel.clientUniqueTransactionId
        )
    }
}
