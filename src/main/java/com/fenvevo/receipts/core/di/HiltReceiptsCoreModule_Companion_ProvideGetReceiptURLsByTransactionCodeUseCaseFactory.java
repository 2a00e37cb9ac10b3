/*
 * Supplies a GetReceiptURLsByTransactionCodeUseCase to the Dagger graph. The get method takes a
 * ReceiptsCoreRepository from the injected provider and passes it to the provide method on the
 * HiltReceiptsCoreModule companion. That result is checked for null before it is returned.
 */
package com.fenvevo.receipts.core.di;

import com.fenvevo.receipts.core.domain.GetReceiptURLsByTransactionCodeUseCase;
import com.fenvevo.receipts.core.network.repository.ReceiptsCoreRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltReceiptsCoreModule_Companion_ProvideGetReceiptURLsByTransactionCodeUseCaseFactory implements Provider<GetReceiptURLsByTransactionCodeUseCase> {
  /**
   * The repository is requested again on every get call, so whether instances are shared depends
   * on how this provider is scoped.
   */
  private final javax.inject.Provider<ReceiptsCoreRepository> receiptsCoreRepositoryProvider;

  public HiltReceiptsCoreModule_Companion_ProvideGetReceiptURLsByTransactionCodeUseCaseFactory(
      javax.inject.Provider<ReceiptsCoreRepository> receiptsCoreRepositoryProvider) {
    this.receiptsCoreRepositoryProvider = receiptsCoreRepositoryProvider;
  }

  @Override
  public GetReceiptURLsByTransactionCodeUseCase get() {
    return provideGetReceiptURLsByTransactionCodeUseCase(receiptsCoreRepositoryProvider.get());
  }

  public static HiltReceiptsCoreModule_Companion_ProvideGetReceiptURLsByTransactionCodeUseCaseFactory create(
      javax.inject.Provider<ReceiptsCoreRepository> receiptsCoreRepositoryProvider) {
    return new HiltReceiptsCoreModule_Companion_ProvideGetReceiptURLsByTransactionCodeUseCaseFactory(receiptsCoreRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository. A null returned by the module method
   * raises a NullPointerException instead of being passed on.
   */
  public static GetReceiptURLsByTransactionCodeUseCase provideGetReceiptURLsByTransactionCodeUseCase(
      ReceiptsCoreRepository receiptsCoreRepository) {
    return Preconditions.checkNotNullFromProvides(HiltReceiptsCoreModule.Companion.provideGetReceiptURLsByTransactionCodeUseCase(receiptsCoreRepository));
  }
}
