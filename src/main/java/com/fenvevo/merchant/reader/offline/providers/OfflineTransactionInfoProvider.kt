package com.fenvevo.merchant.reader.offline.providers

import com.fenvevo.contract.offline.auth.IdentityContract
import com.fenvevo.contract.offline.models.OfflineTransactionInfo
import com.fenvevo.contract.offline.order.SetOfflineOrderModelTxInfoUseCase
import com.fenvevo.merchant.reader.offline.OfflinePreferencesManager
import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel

import javax.inject.Inject

class OfflineTransactionInfoProvider @Inject constructor(
    val identityContract: IdentityContract,
    private val offlinePreferencesManager: OfflinePreferencesManager,
    private val setOfflineOrderModelTxInfoUseCase: SetOfflineOrderModelTxInfoUseCase,
) {
    /**
     * The order tx info is always saved first, so it is recorded even when another merchant
     * already holds the offline session.
     */
    operator fun invoke(
        transactionModel: SumUpOfflineTransactionModel,
        txInfo: OfflineTransactionInfo,
    ) {
        // Merchant code is read from the current user at call time; the other fields come from the
        // reader result and the stored transaction model.
        setOfflineOrderModelTxInfoUseCase(
            SetOfflineOrderModelTxInfoUseCase.OfflineOrderTxInfo(
                identityContract.getUserDetails().merchantCode,
                txInfo.isTxApproved,
                txInfo.cardScheme,
                transactionModel.installments,
                txInfo.last4Digits,
                transactionModel.tipAmount,
                transactionModel.foreignTransactionId,
            ),
        )

        // Provide active merchant code for session validation
        provideMerchantCodeForOfflineSession()
    }

    /**
     * Sets the active merchant code for the current offline session.
     *
     * Stores the current user's merchant code as the active offline merchant.
     * The merchant code is only set if no other merchant has already been designated as
     * the active offline merchant.
     */
    private fun provideMerchantCodeForOfflineSession() {
        val activeMerchantId = offlinePreferencesManager.activeOfflineMerchantId
        // The first merchant to record an offline transaction claims the session. Later calls by a
        // different logged-in merchant leave the stored id as it is, and this class never clears
        // it.
        if (activeMerchantId == null) {
            offlinePreferencesManager.activeOfflineMerchantId =
                identityContract.getUserDetails().merchantCode
        }
    }
}
