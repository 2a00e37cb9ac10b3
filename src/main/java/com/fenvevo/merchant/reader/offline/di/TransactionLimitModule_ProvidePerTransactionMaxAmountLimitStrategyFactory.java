/*
 * Builds the per-transaction maximum amount strategy for Dagger from three dependencies: the
 * offline limits use case, the order transaction info use case and the currency formatter. The
 * providers are stored at construction and only resolved inside get(), which hands the resolved
 * objects to the static provide method. That method delegates to TransactionLimitModule.INSTANCE
 * and rejects a null result, so callers either get a strategy or an exception.
 */
package com.fenvevo.merchant.reader.offline.di;

import com.fenvevo.contract.offline.CurrencyFormatterContract;
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase;
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineTransactionLimitStrategy;
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TransactionLimitModule_ProvidePerTransactionMaxAmountLimitStrategyFactory implements Provider<OfflineTransactionLimitStrategy> {
  /**
   * The three providers stay unresolved here, so no dependency is created until get() runs.
   */
  private final javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider;

  private final javax.inject.Provider<GetOfflineOrderModelTransactionInfoUseCase> getOfflineOrderModelTransactionInfoUseCaseProvider;

  private final javax.inject.Provider<CurrencyFormatterContract> currencyFormatterContractProvider;

  public TransactionLimitModule_ProvidePerTransactionMaxAmountLimitStrategyFactory(
      javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider,
      javax.inject.Provider<GetOfflineOrderModelTransactionInfoUseCase> getOfflineOrderModelTransactionInfoUseCaseProvider,
      javax.inject.Provider<CurrencyFormatterContract> currencyFormatterContractProvider) {
    this.getOfflineLimitsUseCaseProvider = getOfflineLimitsUseCaseProvider;
    this.getOfflineOrderModelTransactionInfoUseCaseProvider = getOfflineOrderModelTransactionInfoUseCaseProvider;
    this.currencyFormatterContractProvider = currencyFormatterContractProvider;
  }

  @Override
  public OfflineTransactionLimitStrategy get() {
    // Each call resolves all three providers in argument order and asks the module for a new
    // strategy. An exception from any provider stops the build before the module is reached.
    return providePerTransactionMaxAmountLimitStrategy(getOfflineLimitsUseCaseProvider.get(), getOfflineOrderModelTransactionInfoUseCaseProvider.get(), currencyFormatterContractProvider.get());
  }

  public static TransactionLimitModule_ProvidePerTransactionMaxAmountLimitStrategyFactory create(
      javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider,
      javax.inject.Provider<GetOfflineOrderModelTransactionInfoUseCase> getOfflineOrderModelTransactionInfoUseCaseProvider,
      javax.inject.Provider<CurrencyFormatterContract> currencyFormatterContractProvider) {
    // Same as the constructor; since the factory holds providers, each call yields a separate
    // factory.
    return new TransactionLimitModule_ProvidePerTransactionMaxAmountLimitStrategyFactory(getOfflineLimitsUseCaseProvider, getOfflineOrderModelTransactionInfoUseCaseProvider, currencyFormatterContractProvider);
  }

  public static OfflineTransactionLimitStrategy providePerTransactionMaxAmountLimitStrategy(
      GetOfflineLimitsUseCase getOfflineLimitsUseCase,
      GetOfflineOrderModelTransactionInfoUseCase getOfflineOrderModelTransactionInfoUseCase,
      CurrencyFormatterContract currencyFormatterContract) {
    // The static form lets code that already holds the three dependencies build the strategy
    // without providers. It still throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TransactionLimitModule.INSTANCE.providePerTransactionMaxAmountLimitStrategy(getOfflineLimitsUseCase, getOfflineOrderModelTransactionInfoUseCase, currencyFormatterContract));
  }
}
