/*
 * Supplies an injectable ReceiptObservabilityWrapper that discards every logged error and its
 * parameters.
 */
package com.fenvevo.receipt.stub

import com.fenvevo.receipt.contract.ReceiptObservabilityWrapper
import javax.inject.Inject

class StubReceiptObservabilityWrapper @Inject constructor() : ReceiptObservabilityWrapper {
    /**
     * Returns at once without throwing, whatever error or parameters it receives.
     */
    override fun logError(error: Throwable, parameters: Map<String, String>) {
        // Do nothing
    }
}
