/*
 * Builds the total transaction amount strategy for Dagger from the offline limits use case alone.
 * The provider is stored at construction and resolved inside get(), whose result goes to the
 * static provide method that calls TransactionLimitModule.INSTANCE and rejects a null strategy.
 */
package com.fenvevo.merchant.reader.offline.di;

import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineTransactionLimitStrategy;
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TransactionLimitModule_ProvideTotalTransactionAmountLimitStrategyFactory implements Provider<OfflineTransactionLimitStrategy> {
  private final javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider;

  public TransactionLimitModule_ProvideTotalTransactionAmountLimitStrategyFactory(
      javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider) {
    this.getOfflineLimitsUseCaseProvider = getOfflineLimitsUseCaseProvider;
  }

  @Override
  public OfflineTransactionLimitStrategy get() {
    // The use case is fetched from its provider on each call, and nothing is cached here, so each
    // call asks the module for a strategy.
    return provideTotalTransactionAmountLimitStrategy(getOfflineLimitsUseCaseProvider.get());
  }

  public static TransactionLimitModule_ProvideTotalTransactionAmountLimitStrategyFactory create(
      javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider) {
    return new TransactionLimitModule_ProvideTotalTransactionAmountLimitStrategyFactory(getOfflineLimitsUseCaseProvider);
  }

  public static OfflineTransactionLimitStrategy provideTotalTransactionAmountLimitStrategy(
      GetOfflineLimitsUseCase getOfflineLimitsUseCase) {
    // A null strategy from the module raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(TransactionLimitModule.INSTANCE.provideTotalTransactionAmountLimitStrategy(getOfflineLimitsUseCase));
  }
}
