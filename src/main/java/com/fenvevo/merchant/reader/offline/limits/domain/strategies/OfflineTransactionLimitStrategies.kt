/*
 * Implements each offline limit as an OfflineTransactionLimitStrategy that returns Valid, or
 * NotValid with a status naming that limit. The amount checks fetch the current limits on every
 * call and turn the Int limit into a BigDecimal before comparing. The per-transaction checks look
 * up the order's currency only when they fail, and only to log the formatted amount and limit. The
 * count check ignores the amount, and the time window check ignores the data entirely.
 */
package com.fenvevo.merchant.reader.offline.limits.domain.strategies

import com.fenvevo.android.logging.Log
import com.fenvevo.contract.models.TransactionStatus.OfflineTransactionStatus
import com.fenvevo.contract.offline.CurrencyFormatterContract
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineTransactionLimitStrategy
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.limits.domain.model.OfflineTransactionData
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase
import com.fenvevo.merchant.reader.offline.session.domain.usecase.IsOfflineSessionActiveUseCase
import com.fenvevo.merchant.reader.offline.storage.model.OfflineTransactionResult
import java.math.BigDecimal

/** The amount of one offline transaction may not exceed the per-transaction maximum. */
class PerTransactionMaxAmountLimitStrategy(
    private val getOfflineLimitsUseCase: GetOfflineLimitsUseCase,
    private val getOfflineOrderModelTransactionInfoUseCase: GetOfflineOrderModelTransactionInfoUseCase,
    private val currencyFormatter: CurrencyFormatterContract,
) : OfflineTransactionLimitStrategy {
    override fun isLimitExceeded(data: OfflineTransactionData): OfflineValidationResult {
        val limit = getOfflineLimitsUseCase().maxAmountPerTransaction.toBigDecimal()
        // An amount equal to the limit passes. With a limit of 50, 50 and 50.00 are Valid, because
        // compareTo ignores scale, while 50.01 is NotValid.
        if (data.amount <= limit) return OfflineValidationResult.Valid
        val currency = getOfflineOrderModelTransactionInfoUseCase().currency
        Log.w("Offline amount ${currencyFormatter.formatAmount(data.amount, currency)} is above ${currencyFormatter.formatAmount(limit, currency)}")
        return OfflineValidationResult.NotValid(OfflineTransactionStatus.PerTransactionMaxAmountLimitFailure)
    }
}

/** The amount of one offline transaction may not be below the per-transaction minimum. */
class PerTransactionMinAmountLimitStrategy(
    private val getOfflineLimitsUseCase: GetOfflineLimitsUseCase,
    private val getOfflineOrderModelTransactionInfoUseCase: GetOfflineOrderModelTransactionInfoUseCase,
    private val currencyFormatter: CurrencyFormatterContract,
) : OfflineTransactionLimitStrategy {
    override fun isLimitExceeded(data: OfflineTransactionData): OfflineValidationResult {
        val limit = getOfflineLimitsUseCase().minAmountPerTransaction.toBigDecimal()
        // An amount equal to the minimum passes. With a minimum of 1, an amount of 1 is Valid and
        // 0.99 is NotValid.
        if (data.amount >= limit) return OfflineValidationResult.Valid
        val currency = getOfflineOrderModelTransactionInfoUseCase().currency
        Log.w("Offline amount ${currencyFormatter.formatAmount(data.amount, currency)} is below ${currencyFormatter.formatAmount(limit, currency)}")
        return OfflineValidationResult.NotValid(OfflineTransactionStatus.PerTransactionMinAmountLimitFailure)
    }
}

/** The approved amounts of a session, this one included, may not exceed the session maximum. */
class TotalTransactionAmountLimitStrategy(
    private val getOfflineLimitsUseCase: GetOfflineLimitsUseCase,
) : OfflineTransactionLimitStrategy {
    override fun isLimitExceeded(data: OfflineTransactionData): OfflineValidationResult {
        // Only transactions stored with the SUCCESSFUL status count toward the total; transactions
        // with any other status are skipped.
        val approved = data.transactions
            .filter { it.transactionStatus == OfflineTransactionResult.SUCCESSFUL.name }
            .fold(BigDecimal.ZERO) { total, transaction -> total + transaction.totalAmount }
        // Only a strictly greater sum fails. With a limit of 100 and 70 approved, an amount of 30
        // gives 100 and passes, while 30.01 fails.
        return if (approved + data.amount > getOfflineLimitsUseCase().maxAmountPerSession.toBigDecimal()) {
            OfflineValidationResult.NotValid(OfflineTransactionStatus.TotalTransactionAmountLimitFailure)
        } else {
            OfflineValidationResult.Valid
        }
    }
}

/** A session holds at most the allowed number of transactions. */
class TransactionCountLimitStrategy(
    private val getOfflineLimitsUseCase: GetOfflineLimitsUseCase,
) : OfflineTransactionLimitStrategy {
    override fun isLimitExceeded(data: OfflineTransactionData) =
        if (data.transactions.size >= getOfflineLimitsUseCase().maxTransactionsPerSession) {
            OfflineValidationResult.NotValid(OfflineTransactionStatus.TransactionCountLimitFailure)
        } else {
            OfflineValidationResult.Valid
        }
}

/** Offline payments are taken only inside the time window of an active session. */
class TransactionTimeWindowLimitStrategy(
    private val isOfflineSessionActiveUseCase: IsOfflineSessionActiveUseCase,
) : OfflineTransactionLimitStrategy {
    override fun isLimitExceeded(data: OfflineTransactionData) =
        if (isOfflineSessionActiveUseCase()) {
            OfflineValidationResult.Valid
        } else {
            OfflineValidationResult.NotValid(OfflineTransactionStatus.TransactionTimeWindowLimitFailure)
        }
}
