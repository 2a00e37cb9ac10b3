/*
 * Suspend contract taking a print outcome, an optional sale id and a transaction code.
 */
package com.fenvevo.fiscalizationeventjournal.contract

public interface LogNoOriginalReceiptPrintedEventUseCase {
    public suspend operator fun invoke(
        isPrintingSuccessful: Boolean,
        currentSaleId: String?,
        transactionCode: String,
    )
}
