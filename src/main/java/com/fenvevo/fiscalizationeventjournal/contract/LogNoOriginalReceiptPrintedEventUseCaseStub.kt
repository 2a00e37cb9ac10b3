/*
 * Accepts any print outcome, sale id and transaction code and returns at once, recording nothing.
 */
package com.fenvevo.fiscalizationeventjournal.contract

import javax.inject.Inject

internal class LogNoOriginalReceiptPrintedEventUseCaseStub @Inject constructor() :
    LogNoOriginalReceiptPrintedEventUseCase {
    override suspend fun invoke(
        isPrintingSuccessful: Boolean,
        currentSaleId: String?,
        transactionCode: String,
    ) = Unit
}
