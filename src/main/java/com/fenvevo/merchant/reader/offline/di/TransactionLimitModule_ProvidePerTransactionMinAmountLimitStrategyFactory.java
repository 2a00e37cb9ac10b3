/*
 * Builds the per-transaction minimum amount strategy for Dagger from the offline limits use case,
 * the order transaction info use case and the currency formatter. Construction only stores the
 * three providers; get() resolves them and passes the results to the static provide method. That
 * method calls TransactionLimitModule.INSTANCE and refuses a null result, so injection fails
 * loudly rather than receiving null.
 */
package com.fenvevo.merchant.reader.offline.di;

import com.fenvevo.contract.offline.CurrencyFormatterContract;
import com.fenvevo.contract.offline.order.GetOfflineOrderModelTransactionInfoUseCase;
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineTransactionLimitStrategy;
import com.fenvevo.merchant.reader.offline.limits.domain.usecase.GetOfflineLimitsUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TransactionLimitModule_ProvidePerTransactionMinAmountLimitStrategyFactory implements Provider<OfflineTransactionLimitStrategy> {
  /**
   * Held as providers so the dependencies are resolved lazily, once per get() call, not when the
   * factory is built.
   */
  private final javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider;

  private final javax.inject.Provider<GetOfflineOrderModelTransactionInfoUseCase> getOfflineOrderModelTransactionInfoUseCaseProvider;

  private final javax.inject.Provider<CurrencyFormatterContract> currencyFormatterContractProvider;

  public TransactionLimitModule_ProvidePerTransactionMinAmountLimitStrategyFactory(
      javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider,
      javax.inject.Provider<GetOfflineOrderModelTransactionInfoUseCase> getOfflineOrderModelTransactionInfoUseCaseProvider,
      javax.inject.Provider<CurrencyFormatterContract> currencyFormatterContractProvider) {
    this.getOfflineLimitsUseCaseProvider = getOfflineLimitsUseCaseProvider;
    this.getOfflineOrderModelTransactionInfoUseCaseProvider = getOfflineOrderModelTransactionInfoUseCaseProvider;
    this.currencyFormatterContractProvider = currencyFormatterContractProvider;
  }

  @Override
  public OfflineTransactionLimitStrategy get() {
    // The three providers are resolved left to right on every call, and the module is asked for a
    // strategy each time, with no caching in this factory. If any provider throws, the module is
    // never called.
    return providePerTransactionMinAmountLimitStrategy(getOfflineLimitsUseCaseProvider.get(), getOfflineOrderModelTransactionInfoUseCaseProvider.get(), currencyFormatterContractProvider.get());
  }

  public static TransactionLimitModule_ProvidePerTransactionMinAmountLimitStrategyFactory create(
      javax.inject.Provider<GetOfflineLimitsUseCase> getOfflineLimitsUseCaseProvider,
      javax.inject.Provider<GetOfflineOrderModelTransactionInfoUseCase> getOfflineOrderModelTransactionInfoUseCaseProvider,
      javax.inject.Provider<CurrencyFormatterContract> currencyFormatterContractProvider) {
    // create() simply wraps the constructor; each call returns a new factory bound to the given
    // providers.
    return new TransactionLimitModule_ProvidePerTransactionMinAmountLimitStrategyFactory(getOfflineLimitsUseCaseProvider, getOfflineOrderModelTransactionInfoUseCaseProvider, currencyFormatterContractProvider);
  }

  public static OfflineTransactionLimitStrategy providePerTransactionMinAmountLimitStrategy(
      GetOfflineLimitsUseCase getOfflineLimitsUseCase,
      GetOfflineOrderModelTransactionInfoUseCase getOfflineOrderModelTransactionInfoUseCase,
      CurrencyFormatterContract currencyFormatterContract) {
    // Callable directly with ready dependencies, bypassing providers. A null from the module still
    // ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TransactionLimitModule.INSTANCE.providePerTransactionMinAmountLimitStrategy(getOfflineLimitsUseCase, getOfflineOrderModelTransactionInfoUseCase, currencyFormatterContract));
  }
}
