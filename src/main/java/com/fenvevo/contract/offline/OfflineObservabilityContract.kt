/*
 * Receives offline events through a general exception hook, plus two tracking calls that each
 * accept only their own OfflineObservabilityEvent subtype.
 */
package com.fenvevo.contract.offline

interface OfflineObservabilityContract {
    fun logException(event: OfflineObservabilityEvent)
    fun trackOfflineDatabaseRekeyMigration(event: OfflineObservabilityEvent.OfflineDatabaseRekeyMigration)
    fun trackSqlCipherKeyMaterialRecovery(event: OfflineObservabilityEvent.SqlCipherKeyMaterialRecoveryFailure)
}
