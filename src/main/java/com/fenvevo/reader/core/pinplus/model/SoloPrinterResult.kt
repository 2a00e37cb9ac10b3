/*
 * Sealed outcome of a solo printer operation: either Success or Error, each carrying a status code
 * string.
 */
package com.fenvevo.reader.core.pinplus.model

sealed class SoloPrinterResult {
    data class Success(
        val statusCode: String = "OK",
    ) : SoloPrinterResult()

    data class Error(
        val statusCode: String = "GENERIC_ERROR",
        val errorCode: SoloPrinterResultErrorCode?,
    ) : SoloPrinterResult()
}
