/*
 * Closed set of three connection states; data objects give readable toString output and singleton
 * equality.
 */
package com.fenvevo.coffeeshop.api.model

public sealed class CfdConnectionState {
    public data object Connected : CfdConnectionState()
    public data object Disconnected : CfdConnectionState()
    public data object Transitioning : CfdConnectionState()
}
