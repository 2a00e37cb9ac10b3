/*
 * Reports whether an offline session is active by asking the session repository on every call.
 */
package com.fenvevo.merchant.reader.offline.session.domain.usecase

import com.fenvevo.merchant.reader.offline.session.domain.contracts.OfflineSessionRepository
import javax.inject.Inject

class IsOfflineSessionActiveUseCase @Inject constructor(private val offlineSessionRepository: OfflineSessionRepository) {
    operator fun invoke() = offlineSessionRepository.isActive()
}
