/*
 * Binds lets Dagger build the stub through its Inject constructor, and Singleton makes the
 * component reuse one instance for each request.
 */
package com.fenvevo.print.contract

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Binds the no-op [ReceiptPrintingHelperStub] as [ReceiptPrintingHelperApi]
 */
@Module
interface DaggerSDKPrintStubModule {
    @Binds
    @Singleton
    fun bindReceiptPrinterInterface(
        receiptPrinterInterfaceStub: ReceiptPrintingHelperStub,
    ): ReceiptPrintingHelperApi
}
