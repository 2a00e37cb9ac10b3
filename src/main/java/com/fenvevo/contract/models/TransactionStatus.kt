/*
 * Models a transaction's outcome as a sealed hierarchy in which remote statuses carry distinct
 * server codes, while the local, offline and remaining groups all share Int.MIN_VALUE as their
 * code. Server codes are turned into statuses through valueOf, which reads a lazily built
 * code-to-status map and falls back to Unknown. isTransactionPending lets callers detect the
 * waiting states without matching subtypes themselves.
 */
package com.fenvevo.contract.models

sealed class TransactionStatus(val code: Int) {

    /**
     * Codes in this group must stay unique, because associateBy keeps only the last status for a
     * repeated code and valueOf could then never return the earlier one.
     */
    sealed class RemoteTransactionStatus(code: Int) : TransactionStatus(code) {
        data object Pending : RemoteTransactionStatus(10)
        data object Successful : RemoteTransactionStatus(11)
        data object Failed : RemoteTransactionStatus(20)
        data object CustomerEntryPending : RemoteTransactionStatus(30)
        data object CustomerEntryCancelled : RemoteTransactionStatus(33)
        data object Unknown : RemoteTransactionStatus(-1)

        companion object {
            // Remote statuses keyed by their server code
            val remoteStatusMap: Map<Int, RemoteTransactionStatus> by lazy {
                // Built on first access; associateBy keys each status by its code, for example 20
                // to Failed and -1 to Unknown.
                listOf(
                    Pending,
                    Successful,
                    Failed,
                    CustomerEntryPending,
                    CustomerEntryCancelled,
                    Unknown
                ).associateBy { it.code }
            }
        }
    }

    /**
     * Int.MIN_VALUE is never a key in remoteStatusMap, so valueOf(Int.MIN_VALUE) yields Unknown
     * rather than any of these statuses.
     */
    sealed class LocalTransactionStatus : TransactionStatus(Int.MIN_VALUE) {
        data object CancelledInApp : LocalTransactionStatus()
        data object CancelledInAppLocal : LocalTransactionStatus()
        data object ServerConnectionLost : LocalTransactionStatus()
        data object UnexpectedResponse : LocalTransactionStatus()
        data object ReaderError : LocalTransactionStatus()
        data object ReaderNotDetected : LocalTransactionStatus()
    }

    sealed class SumUpGoStatus : TransactionStatus(Int.MIN_VALUE) {
        data object SumUpGoReassignment : LocalTransactionStatus()
        data object SumUpGoConnectionLost : LocalTransactionStatus()
    }

    sealed class OfflineTransactionStatus : TransactionStatus(Int.MIN_VALUE) {
        // Offline Generic
        data object Successful : OfflineTransactionStatus()
        data object Failed : OfflineTransactionStatus()
        data object InvalidCardTerminalFailure : OfflineTransactionStatus()

        data object OfflineDatabaseNotInitializedFailure : OfflineTransactionStatus()
        data object PerTransactionMinAmountLimitFailure : OfflineTransactionStatus()
        data object PerTransactionMaxAmountLimitFailure : OfflineTransactionStatus()
        data object TotalTransactionAmountLimitFailure : OfflineTransactionStatus()
        data object TransactionCountLimitFailure : OfflineTransactionStatus()
        data object TransactionTimeWindowLimitFailure : OfflineTransactionStatus()
    }

    /**
     * Only Pending (10) and CustomerEntryPending (30) count; every other status, including Unknown
     * and all offline ones, returns false.
     */
    fun isTransactionPending(): Boolean =
        this is RemoteTransactionStatus.Pending || this is RemoteTransactionStatus.CustomerEntryPending

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers; valueOf(33) gives
         * CustomerEntryCancelled, while valueOf(99) is absent from the map and gives Unknown.
         */
        @JvmStatic
        fun valueOf(code: Int): RemoteTransactionStatus =
            RemoteTransactionStatus.remoteStatusMap[code] ?: RemoteTransactionStatus.Unknown
    }
}
