package com.fenvevo.contract.offline

/**
 * One-shot observability events emitted by the Offline Transactions SDK.
 *
 * Every event carries [eventName] and an optional [throwable]
 * (null when nothing to pass along).
 */

interface OfflineObservabilityEvent {
    /**
     * Each event sets this as a constructor default, so a caller can pass a different name.
     */
    val eventName: String
    /**
     * Every event is a data class holding this, so equals and hashCode include it; events that
     * differ only in throwable are not equal.
     */
    val throwable: Throwable?

    /**
     * Reports the outcome of the SQLCipher database rekey migration.
     *
     * Surfaced as `offline_sqlcipher_db_rekey_migration` by default.
     */
    data class OfflineDatabaseRekeyMigration(
        val outcome: Outcome,
        override val throwable: Throwable? = null,
        override val eventName: String = "offline_sqlcipher_db_rekey_migration",
    ) : OfflineObservabilityEvent {
        /**
         * Mirrors the SQLCipher database migration outcome (e.g. rekey, no legacy DB, already
         * migrated, DB unreadable, key unwrap failure). [isError] marks the
         * failure outcomes.
         */
        enum class Outcome(val isError: Boolean) {
            /**
             * Only the last three outcomes set isError, so a consumer filtering on isError sees
             * only DB_UNREADABLE_DELETED, KEY_UNWRAP_FAILED and REKEY_FAILED_DELETED.
             */
            NO_LEGACY_DB(isError = false),
            ALREADY_MIGRATED(isError = false),
            REKEYED(isError = false),
            DB_UNREADABLE_DELETED(isError = true),
            KEY_UNWRAP_FAILED(isError = true),
            REKEY_FAILED_DELETED(isError = true),
        }
    }

    /**
     * SQLCipher key-material recovery failed.
     */
    data class SqlCipherKeyMaterialRecoveryFailure(
        override val eventName: String = "offline_sqlcipher_key_material_recovery",
        override val throwable: Throwable? = null,
    ) : OfflineObservabilityEvent

    /**
     * An exception was thrown during the online eligibility check; [message]
     * defaults to a generic reason paired with the [throwable].
     */
    data class OnlineEligibilityCheckFailure(
        override val eventName: String = "OnlinePaymentEligibilityCheckFailure",
        override val throwable: Throwable? = null,
        val message: String = "Exception during online eligibility check",
    ) : OfflineObservabilityEvent
}
