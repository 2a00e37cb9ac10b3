/*
 * Contract that exposes phone call status as a Flow of three states: Idle, Active or Unknown.
 */
package com.fenvevo.calldetection

import kotlinx.coroutines.flow.Flow

interface GetPhoneCallStatusUseCase {

    fun statusFlow(): Flow<PhoneCallStatus>

    sealed interface PhoneCallStatus {
        object Idle : PhoneCallStatus
        object Active : PhoneCallStatus
        object Unknown : PhoneCallStatus
    }
}
