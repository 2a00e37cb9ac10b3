/*
 * Backs the Solo hybrid update repository with a stored polling result flag and a feature check.
 * The flag lives in the feature-flag preference store, is read back as a flow and is written by a
 * suspending setter. The check combines a feature flag with the state of the saved card reader.
 */
package com.fenvevo.merchant.reader.hybridFwUpdate.data

import com.fenvevo.contract.contracts.FeatureInitializationContract
import com.fenvevo.core.featureflag.di.FeatureFlagStorage
import com.fenvevo.core.localstorage.PreferencesDataStore
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.hybridFwUpdate.SoloHybridUpdatesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SoloHybridUpdatesRepositoryImpl @Inject constructor(
    @FeatureFlagStorage private val preferenceDataStore: PreferencesDataStore,
    private val cardReaderHelper: CardReaderHelper,
    private val featureInitializationContract: FeatureInitializationContract,

    ) : SoloHybridUpdatesRepository {
    private companion object {
        /**
         * Storage key shared by the getter and the setter, so both address the same stored
         * boolean.
         */
        const val KEY_POLLING_RESULT_STATUS = "polling_result_status"
    }

    override fun getPollingResultStatus(): Flow<Boolean> {
        // Emits false until a value has been stored under the key.
        return preferenceDataStore.getBooleanAsFlow(KEY_POLLING_RESULT_STATUS, false)
    }

    override suspend fun setPollingResultStatus(status: Boolean) {
        preferenceDataStore.put(KEY_POLLING_RESULT_STATUS, status)
    }

    override fun isSoloHybridFeatureEnabled(): Boolean {
        // True only when the feature flag is on, a Solo reader is saved, and that reader is not
        // saved with USB selected. Evaluation stops at the first false check, so the later helper
        // calls are then skipped.
        return featureInitializationContract.isSoloFirmwareUpdateFeatureEnabled() &&
                cardReaderHelper.isSoloReaderSaved() &&
                !cardReaderHelper.isSoloReaderSavedWithUsbSelected()
    }
}
