package com.fenvevo.receipt.contract.dagger

/**
 * A bridge object that allows access to the dagger-controlled component from
 * the receipt qr SDK.
 */
object ReceiptQrComponentDaggerReaderBridge {

    /**
     * Must be assigned before readerDaggerComponent() runs, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getReaderDaggerComponentCallback: () -> ReceiptQrComponent

    fun readerDaggerComponent(): ReceiptQrComponent = getReaderDaggerComponentCallback()
}
