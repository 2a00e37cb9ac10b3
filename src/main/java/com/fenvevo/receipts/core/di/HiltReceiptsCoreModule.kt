/*
 * Installs both receipt use cases in Hilt's singleton component, each built around the injected
 * ReceiptsCoreRepository. Neither provider is scoped, so each injection gets a new use case object
 * around the repository.
 */
package com.fenvevo.receipts.core.di

import com.fenvevo.receipts.core.domain.GetReceiptURLsByTransactionCodeUseCase
import com.fenvevo.receipts.core.domain.RequestReceiptByTransactionCodeUseCase
import com.fenvevo.receipts.core.network.repository.ReceiptsCoreRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface HiltReceiptsCoreModule {
    companion object {
        /**
         * Kotlin infers the return type from the constructor call, so the binding's type is the
         * use case class itself.
         */
        @Provides
        fun provideGetReceiptURLsByTransactionCodeUseCase(
            receiptsCoreRepository: ReceiptsCoreRepository,
        ) = GetReceiptURLsByTransactionCodeUseCase(receiptsCoreRepository)

        @Provides
        fun provideRequestReceiptByTransactionCodeUseCase(
            receiptsCoreRepository: ReceiptsCoreRepository,
        ) = RequestReceiptByTransactionCodeUseCase(receiptsCoreRepository)
    }
}
