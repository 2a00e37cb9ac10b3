/*
 * Builds the transaction time window strategy for Dagger from the offline session activity use
 * case. The provider is kept until get(), which resolves it and passes it to the static provide
 * method; that method calls TransactionLimitModule.INSTANCE and rejects a null result.
 */
package com.fenvevo.merchant.reader.offline.di;

import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineTransactionLimitStrategy;
import com.fenvevo.merchant.reader.offline.session.domain.usecase.IsOfflineSessionActiveUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TransactionLimitModule_ProvideTransactionTimeWindowLimitStrategyFactory implements Provider<OfflineTransactionLimitStrategy> {
  private final javax.inject.Provider<IsOfflineSessionActiveUseCase> useCaseProvider;

  public TransactionLimitModule_ProvideTransactionTimeWindowLimitStrategyFactory(
      javax.inject.Provider<IsOfflineSessionActiveUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public OfflineTransactionLimitStrategy get() {
    // The use case is resolved on each call and the module is asked for a strategy each time, with
    // nothing cached here.
    return provideTransactionTimeWindowLimitStrategy(useCaseProvider.get());
  }

  public static TransactionLimitModule_ProvideTransactionTimeWindowLimitStrategyFactory create(
      javax.inject.Provider<IsOfflineSessionActiveUseCase> useCaseProvider) {
    return new TransactionLimitModule_ProvideTransactionTimeWindowLimitStrategyFactory(useCaseProvider);
  }

  public static OfflineTransactionLimitStrategy provideTransactionTimeWindowLimitStrategy(
      IsOfflineSessionActiveUseCase isOfflineSessionActiveUseCase) {
    // A null strategy from the module raises a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(TransactionLimitModule.INSTANCE.provideTransactionTimeWindowLimitStrategy(isOfflineSessionActiveUseCase));
  }
}
