/*
 * Builds the transaction count strategy for Dagger from the offline limits use case. The factory
 * stores the provider, resolves it in get(), and hands the result to the static provide method,
 * which calls TransactionLimitModule.INSTANCE and refuses a null result.
 */
package com.fenvevo.merchant.reader.offline.di;

import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineTransactionLimitStrategy;
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TransactionLimitModule_ProvideTransactionCountLimitStrategyFactory implements Provider<OfflineTransactionLimitStrategy> {
  private final javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider;

  public TransactionLimitModule_ProvideTransactionCountLimitStrategyFactory(
      javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider) {
    this.getOfflineLimitsUseCaseProvider = getOfflineLimitsUseCaseProvider;
  }

  @Override
  public OfflineTransactionLimitStrategy get() {
    // Every call resolves the use case again and asks the module for a strategy; this factory
    // keeps no instance between calls.
    return provideTransactionCountLimitStrategy(getOfflineLimitsUseCaseProvider.get());
  }

  public static TransactionLimitModule_ProvideTransactionCountLimitStrategyFactory create(
      javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider) {
    return new TransactionLimitModule_ProvideTransactionCountLimitStrategyFactory(getOfflineLimitsUseCaseProvider);
  }

  public static OfflineTransactionLimitStrategy provideTransactionCountLimitStrategy(
      GetOfflineLimitsUseCase getOfflineLimitsUseCase) {
    // Usable directly with a ready use case; a null return from the module throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(TransactionLimitModule.INSTANCE.provideTransactionCountLimitStrategy(getOfflineLimitsUseCase));
  }
}
