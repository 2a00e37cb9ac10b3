package com.fenvevo.reader.core.pinplus.model.transferEndpoint

/**
 * Represents the result of a SOLO firmware update operation.
 *
 * Operations return either a [Success] or an [Error] outcome. [Error] is also an [Exception],
 * so it can be thrown where needed. Both outcomes share a required [statusCode]
 * string for logging and consistent error reporting.
 */
sealed interface SoloFwUpdateResult {
    /**
     * Represents a successful SOLO firmware update completion.
     *
     * @property statusCode Status code for the successful outcome.
     */
    data class Success(
        val statusCode: String = "OK",
    ) : SoloFwUpdateResult

    /**
     * Represents a failed SOLO firmware update attempt.
     *
     * Carries the [statusCode] for diagnostics, plus optional specialized [errorCode]
     * to differentiate card reader or SOLO-specific failure modes.
     * @property statusCode Status code describing the failure.
     * @property errorCode Optional fine-grained error classification for SOLO / reader failures.
     */
    data class Error(
        val statusCode: String = "GENERIC_ERROR",
        val errorCode: SoloFwUpdateResultErrorCode? = null,
    ) : SoloFwUpdateResult, Exception()

    /**
     * Extended error codes specific to SOLO firmware update operations.
     *
     * These codes provide detailed context when [statusCode] alone is insufficient.
     * Always consider logging both [statusCode] and [SoloFwUpdateResultErrorCode] for diagnostics.
     */
    enum class SoloFwUpdateResultErrorCode {
        /**
         * The mapper in this package only ever sets FAIL, SOLO_FIRMWARE_NOT_SUPPORTED,
         * GENERIC_ERROR or CARD_READER_ERROR. The code is optional on Error, so consumers must
         * handle null. Adding an entry here does not change any mapping unless a mapper branch is
         * added for it.
         */
        TIMEOUT_ERROR,
        CARD_READER_ERROR,
        CARD_READER_UNAVAILABLE,
        FEATURE_UNAVAILABLE,
        SOLO_FIRMWARE_NOT_SUPPORTED,
        FAIL,
        GENERIC_ERROR,
        FAILED_TO_FETCH_DELEGATED_TOKEN,
    }
}
