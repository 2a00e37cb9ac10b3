/*
 * Puts the five offline limit strategies into one Dagger multibound set of
 * OfflineTransactionLimitStrategy. Each provider passes its strategy only the use cases it needs.
 * The two per-transaction amount checks also get the order info and the currency formatter, used
 * only for their log lines. The session total and count checks need only the stored limits. The
 * time window check needs only whether a session is active. A set has no defined order, so no
 * strategy may rely on another one running first.
 */
package com.fenvevo.merchant.reader.offline.di

import com.fenvevo.contract.offline.CurrencyFormatterContract
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineTransactionLimitStrategy
import com.fenvevo.merchant.reader.offline.limits.domain.strategies.PerTransactionMaxAmountLimitStrategy
import com.fenvevo.merchant.reader.offline.limits.domain.strategies.PerTransactionMinAmountLimitStrategy
import com.fenvevo.merchant.reader.offline.limits.domain.strategies.TotalTransactionAmountLimitStrategy
import com.fenvevo.merchant.reader.offline.limits.domain.strategies.TransactionCountLimitStrategy
import com.fenvevo.merchant.reader.offline.limits.domain.strategies.TransactionTimeWindowLimitStrategy
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase
import com.fenvevo.merchant.reader.offline.session.domain.usecase.IsOfflineSessionActiveUseCase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The offline limits, each one strategy in the set that OfflineTransactionLimitsCheckerUseCase checks. */
@Module
object TransactionLimitModule {
    /**
     * Fails amounts above maxAmountPerTransaction.
     */
    @Provides
    @IntoSet
    fun providePerTransactionMaxAmountLimitStrategy(
        getOfflineLimitsUseCase: GetOfflineLimitsUseCase,
        getOfflineOrderModelTransactionInfoUseCase: GetOfflineOrderModelTransactionInfoUseCase,
        currencyFormatterContract: CurrencyFormatterContract,
    ): OfflineTransactionLimitStrategy =
        PerTransactionMaxAmountLimitStrategy(getOfflineLimitsUseCase, getOfflineOrderModelTransactionInfoUseCase, currencyFormatterContract)

    /**
     * Fails amounts below minAmountPerTransaction.
     */
    @Provides
    @IntoSet
    fun providePerTransactionMinAmountLimitStrategy(
        getOfflineLimitsUseCase: GetOfflineLimitsUseCase,
        getOfflineOrderModelTransactionInfoUseCase: GetOfflineOrderModelTransactionInfoUseCase,
        currencyFormatterContract: CurrencyFormatterContract,
    ): OfflineTransactionLimitStrategy =
        PerTransactionMinAmountLimitStrategy(getOfflineLimitsUseCase, getOfflineOrderModelTransactionInfoUseCase, currencyFormatterContract)

    /**
     * Adds the new amount to the successful stored transactions and checks the sum against
     * maxAmountPerSession.
     */
    @Provides
    @IntoSet
    fun provideTotalTransactionAmountLimitStrategy(getOfflineLimitsUseCase: GetOfflineLimitsUseCase): OfflineTransactionLimitStrategy =
        TotalTransactionAmountLimitStrategy(getOfflineLimitsUseCase)

    /**
     * Fails once the count of stored transactions reaches maxTransactionsPerSession.
     */
    @Provides
    @IntoSet
    fun provideTransactionCountLimitStrategy(getOfflineLimitsUseCase: GetOfflineLimitsUseCase): OfflineTransactionLimitStrategy =
        TransactionCountLimitStrategy(getOfflineLimitsUseCase)

    /**
     * Fails outside an active offline session, whatever the data.
     */
    @Provides
    @IntoSet
    fun provideTransactionTimeWindowLimitStrategy(isOfflineSessionActiveUseCase: IsOfflineSessionActiveUseCase): OfflineTransactionLimitStrategy =
        TransactionTimeWindowLimitStrategy(isOfflineSessionActiveUseCase)
}
