package com.fenvevo.contract.offline

/**
 * Represents the possible reasons why uploading offline transactions might fail.
 *
 */
sealed class OfflineUploadFailureReasons(val message: String? = null) {
    /**
     * Indicates that an exception occurred during the upload process.
     */
    data object Exception : OfflineUploadFailureReasons("Exception occurred while uploading offline transactions")

    /**
     * Indicates that there are no offline transactions available to upload.
     */
    data object NoOfflineTransactions : OfflineUploadFailureReasons("No offline transactions to upload")

    /**
     * Indicates that the user is not logged in to perform the upload.
     */
    data object UserNotLoggedIn : OfflineUploadFailureReasons("User not logged in")

    /**
     * Indicates that a different merchant is trying to upload transactions that do not belong to them.
     */
    data object DifferentMerchant : OfflineUploadFailureReasons("Different merchant trying to upload offline transactions")

    /**
     * Indicates that an unknown error occurred during the upload process.
     */
    data object UnknownError : OfflineUploadFailureReasons("Unknown error occurred while uploading offline transactions")

    /**
     * Indicates that a server error occurred.
     */
    data object ServerError : OfflineUploadFailureReasons("An error occurred while uploading offline transactions")
}
