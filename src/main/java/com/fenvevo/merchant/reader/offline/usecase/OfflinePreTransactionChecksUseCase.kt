/*
 * Runs the offline checks that must pass before an offline transaction starts and reduces them to
 * one result. The order's total amount is read first because the limits check needs it. Then
 * database readiness, crypto header availability, amount limits, same merchant and same terminal
 * are checked. The first NotValid in that order is returned, otherwise Valid.
 */
package com.fenvevo.merchant.reader.offline.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.models.TransactionStatus
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.OfflineTransactionLimitsCheckerUseCase
import com.fenvevo.merchant.reader.offline.utils.CoroutinesDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class OfflinePreTransactionChecksUseCase @Inject constructor(
    private val validateSameMerchantUseCase: ValidateSameMerchantUseCase,
    private val offlineTransactionLimitsCheckerUseCase: OfflineTransactionLimitsCheckerUseCase,
    private val validateSameTerminalUseCase: ValidateSameTerminalUseCase,
    private val verifyOfflineDatabaseInitializedUseCase: VerifyOfflineDatabaseInitializedUseCase,
    private val isCryptoHeaderAvailableUseCase: IsCryptoHeaderAvailableUseCase,
    private val getOfflineOrderModelTransactionInfoUseCase: GetOfflineOrderModelTransactionInfoUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) {
    /**
     * Runs on the IO dispatcher and gives back a single result, either Valid or the first failing
     * NotValid.
     */
    suspend operator fun invoke(): OfflineValidationResult = withContext(dispatcherProvider.io) {
        val totalTransactionAmountLimit =
            getOfflineOrderModelTransactionInfoUseCase.invoke().totalAmount
                ?: run {
                    Log.e("OrderModel totalAmount is null")
                    return@withContext OfflineValidationResult.NotValid(
                        TransactionStatus.OfflineTransactionStatus.TotalTransactionAmountLimitFailure,
                    )
                }

        // sequenceOf receives its arguments already evaluated, so all five checks run each time
        // and their order only decides which failure is reported; for example, if the crypto
        // header and terminal checks both fail, the crypto header result is returned.
        return@withContext sequenceOf(
            verifyOfflineDatabaseInitializedUseCase.invoke(),
            isCryptoHeaderAvailableUseCase.invoke(),
            offlineTransactionLimitsCheckerUseCase.invoke(totalTransactionAmountLimit),
            validateSameMerchantUseCase.invoke(),
            validateSameTerminalUseCase.invoke(),
        ).firstOrNull {
            it is OfflineValidationResult.NotValid
        } ?: OfflineValidationResult.Valid
    }
}
