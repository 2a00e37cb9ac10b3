/*
 * Supplies a RequestReceiptByTransactionCodeUseCase for injection. The get method fetches a
 * ReceiptsCoreRepository from the wrapped provider and delegates to the companion's provide
 * method. The result passes through a null check, so the caller never receives null.
 */
package com.fenvevo.receipts.core.di;

import com.fenvevo.receipts.core.domain.RequestReceiptByTransactionCodeUseCase;
import com.fenvevo.receipts.core.network.repository.ReceiptsCoreRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltReceiptsCoreModule_Companion_ProvideRequestReceiptByTransactionCodeUseCaseFactory implements Provider<RequestReceiptByTransactionCodeUseCase> {
  /**
   * This provider is queried once per get call, and each call builds a new use case around
   * whatever repository it returns.
   */
  private final javax.inject.Provider<ReceiptsCoreRepository> receiptsCoreRepositoryProvider;

  public HiltReceiptsCoreModule_Companion_ProvideRequestReceiptByTransactionCodeUseCaseFactory(
      javax.inject.Provider<ReceiptsCoreRepository> receiptsCoreRepositoryProvider) {
    this.receiptsCoreRepositoryProvider = receiptsCoreRepositoryProvider;
  }

  @Override
  public RequestReceiptByTransactionCodeUseCase get() {
    return provideRequestReceiptByTransactionCodeUseCase(receiptsCoreRepositoryProvider.get());
  }

  public static HiltReceiptsCoreModule_Companion_ProvideRequestReceiptByTransactionCodeUseCaseFactory create(
      javax.inject.Provider<ReceiptsCoreRepository> receiptsCoreRepositoryProvider) {
    return new HiltReceiptsCoreModule_Companion_ProvideRequestReceiptByTransactionCodeUseCaseFactory(receiptsCoreRepositoryProvider);
  }

  /**
   * Can be called without a provider when the repository is at hand. A null from the companion
   * method raises a NullPointerException here.
   */
  public static RequestReceiptByTransactionCodeUseCase provideRequestReceiptByTransactionCodeUseCase(
      ReceiptsCoreRepository receiptsCoreRepository) {
    return Preconditions.checkNotNullFromProvides(HiltReceiptsCoreModule.Companion.provideRequestReceiptByTransactionCodeUseCase(receiptsCoreRepository));
  }
}
