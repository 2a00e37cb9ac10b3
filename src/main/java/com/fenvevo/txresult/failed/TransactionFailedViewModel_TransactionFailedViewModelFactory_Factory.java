/*
 * Supplies TransactionFailedViewModelFactory instances by pulling a TxResultApi and an optional
 * CoffeeshopApi from two javax.inject providers. get() resolves both providers on every call and
 * builds a new factory each time, while newInstance lets callers pass the values directly without
 * providers.
 */
package com.fenvevo.txresult.failed;

import com.fenvevo.coffeeshop.api.CoffeeshopApi;
import com.fenvevo.txresult.api.TxResultApi;

import dagger.internal.Provider;

import java.util.Optional;

public final class TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory implements Provider<TransactionFailedViewModel.TransactionFailedViewModelFactory> {
  private final javax.inject.Provider<TxResultApi> txResultApiProvider;

  private final javax.inject.Provider<Optional<CoffeeshopApi>> coffeeshopApiProvider;

  public TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(
      javax.inject.Provider<TxResultApi> txResultApiProvider,
      javax.inject.Provider<Optional<CoffeeshopApi>> coffeeshopApiProvider) {
    this.txResultApiProvider = txResultApiProvider;
    this.coffeeshopApiProvider = coffeeshopApiProvider;
  }

  @Override
  public TransactionFailedViewModel.TransactionFailedViewModelFactory get() {
    // Both providers are queried on each get(), so no factory or dependency is reused between
    // calls.
    return newInstance(txResultApiProvider.get(), coffeeshopApiProvider.get());
  }

  public static TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory create(
      javax.inject.Provider<TxResultApi> txResultApiProvider,
      javax.inject.Provider<Optional<CoffeeshopApi>> coffeeshopApiProvider) {
    return new TransactionFailedViewModel_TransactionFailedViewModelFactory_Factory(txResultApiProvider, coffeeshopApiProvider);
  }

  /**
   * Same construction that get() uses, for callers that already hold both dependencies.
   */
  public static TransactionFailedViewModel.TransactionFailedViewModelFactory newInstance(TxResultApi txResultApi,
      Optional<CoffeeshopApi> coffeeshopApi) {
    return new TransactionFailedViewModel.TransactionFailedViewModelFactory(txResultApi, coffeeshopApi);
  }
}
