/*
 * Both calls return at once and keep no state, so any call order is harmless.
 */
package com.fenvevo.fiscalizationeventjournal.contract

import javax.inject.Inject

internal class NetworkEventUseCaseStub @Inject constructor() : NetworkEventUseCase {
    override suspend fun startListeningToNetworkUpdates() = Unit
    override suspend fun stopListeningToNetworkUpdates() = Unit
}
