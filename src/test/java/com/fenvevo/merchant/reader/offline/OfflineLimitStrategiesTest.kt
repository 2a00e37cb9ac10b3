/*
 * Tests the offline limit strategies that TransactionLimitModule provides. Each strategy is fed an
 * OfflineTransactionData holding the stored transactions plus the new amount, and answers Valid or
 * NotValid with a status naming the limit. The limits come from a fixed in-memory
 * OfflineLimitsDataSource. The session state comes from a repository whose isActive reads the
 * sessionActive field, so a test can end the session by flipping it. The helpers only build
 * inputs: stored records differ in total and status, and every other field is left empty or zero.
 */
package com.fenvevo.merchant.reader.offline

import com.fenvevo.contract.models.TransactionStatus.OfflineTransactionStatus
import com.fenvevo.contract.offline.models.OfflineOrderModelTransactionInfo
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import com.fenvevo.merchant.reader.offline.di.TransactionLimitModule
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineLimitsDataSource
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.limits.domain.model.OfflineTransactionData
import com.fenvevo.merchant.reader.offline.limits.domain.model.OfflineTransactionLimits
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase
import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import com.fenvevo.merchant.reader.offline.session.domain.usecase.IsOfflineSessionActiveUseCase
import com.fenvevo.merchant.reader.offline.storage.entities.SumUpOfflineTransactionModel
import com.fenvevo.reader.sdk.offline.SdkCurrencyFormatter
import java.math.BigDecimal
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline limits, each refusing with its own status at its boundary. */
@RunWith(RobolectricTestRunner::class)
class OfflineLimitStrategiesTest {
    /**
     * Fixed limits shared by every strategy here; the cases below behave as a session total of
     * 100, a transaction count of 2 and a per-transaction minimum of 5.
     */
    private val limits = GetOfflineLimitsUseCase(object : OfflineLimitsDataSource {
        override fun getOfflineTxLimits() = OfflineTransactionLimits(100, 50, 5, 2, 60_000)
        override fun saveOfflineTxLimits(limits: OfflineTransactionLimits) = Unit
    })
    /**
     * Mutable so a test can end the session partway through; the repository below reads it on each
     * isActive call.
     */
    private var sessionActive = true
    private val isSessionActive = IsOfflineSessionActiveUseCase(object : OfflineSessionRepository {
        override fun getOfflineSessionStartTime() = 0L
        override fun getTransactionSessionDuration() = 0L
        override fun isActive() = sessionActive
        override fun observeSessionStartTime() = emptyFlow<Long>()
        override suspend fun startOfflineSession() = Unit
        override fun stopOfflineSession() = Unit
    })

    /**
     * The first argument serves as both the record's id and its total; status is the string the
     * strategies compare, such as SUCCESSFUL or FAILED.
     */
    private fun stored(total: String, status: String) = SumUpOfflineTransactionModel(
        total, "", "", BigDecimal(total), "", null, "", null, 0.0, 0.0, null, null, null, status, false,
    )

    private fun data(amount: String, vararg transactions: SumUpOfflineTransactionModel) =
        OfflineTransactionData(transactions.toList(), BigDecimal(amount))

    private fun notValid(status: OfflineTransactionStatus) = OfflineValidationResult.NotValid(status)

    @Test
    fun sessionTotalCountsApprovedTransactionsOnly() {
        val total = TransactionLimitModule.provideTotalTransactionAmountLimitStrategy(limits)
        val approved = stored("60.00", "SUCCESSFUL")
        // 60.00 approved plus 40.00 new reaches exactly 100 and passes, and the FAILED 45.00 is
        // left out of the sum; 40.01 brings it to 100.01 and is refused.
        assertEquals(OfflineValidationResult.Valid, total.isLimitExceeded(data("40.00", approved, stored("45.00", "FAILED"))))
        assertEquals(notValid(OfflineTransactionStatus.TotalTransactionAmountLimitFailure), total.isLimitExceeded(data("40.01", approved)))
    }

    @Test
    fun countMinimumAndTimeWindowLimits() {
        val count = TransactionLimitModule.provideTransactionCountLimitStrategy(limits)
        // With one stored record, failed or not, there is room for another; with two stored
        // records the count limit is hit.
        assertEquals(OfflineValidationResult.Valid, count.isLimitExceeded(data("10", stored("1", "FAILED"))))
        assertEquals(
            notValid(OfflineTransactionStatus.TransactionCountLimitFailure),
            count.isLimitExceeded(data("10", stored("1", "FAILED"), stored("2", "SUCCESSFUL"))),
        )

        val minimum = TransactionLimitModule.providePerTransactionMinAmountLimitStrategy(
            limits,
            object : GetOfflineOrderModelTransactionInfoUseCase {
                // The minimum strategy takes the order's transaction info and a currency
                // formatter; only the currency is filled in here.
                override fun invoke() = OfflineOrderModelTransactionInfo(null, null, null, null, null, null, "EUR", null)
            },
            SdkCurrencyFormatter(),
        )
        // The minimum is inclusive: 5.00 passes and one cent less fails.
        assertEquals(OfflineValidationResult.Valid, minimum.isLimitExceeded(data("5.00")))
        assertEquals(notValid(OfflineTransactionStatus.PerTransactionMinAmountLimitFailure), minimum.isLimitExceeded(data("4.99")))

        // Both calls pass the same amount, so the change in result comes from flipping
        // sessionActive alone.
        val timeWindow = TransactionLimitModule.provideTransactionTimeWindowLimitStrategy(isSessionActive)
        assertEquals(OfflineValidationResult.Valid, timeWindow.isLimitExceeded(data("10")))
        sessionActive = false
        assertEquals(notValid(OfflineTransactionStatus.TransactionTimeWindowLimitFailure), timeWindow.isLimitExceeded(data("10")))
    }
}
