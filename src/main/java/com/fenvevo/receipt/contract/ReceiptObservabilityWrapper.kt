/*
 * Lets receipt code report an error together with string key-value parameters.
 */
package com.fenvevo.receipt.contract

interface ReceiptObservabilityWrapper {
    fun logError(error: Throwable, parameters: Map<String, String>)
}
