/*
 * Paired suspend calls that begin and end listening for network updates.
 */
package com.fenvevo.fiscalizationeventjournal.contract

public interface NetworkEventUseCase {
    public suspend fun startListeningToNetworkUpdates()

    public suspend fun stopListeningToNetworkUpdates()
}
