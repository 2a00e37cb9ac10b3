package com.fenvevo.reader.core.tracking

import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import javax.inject.Inject

/** Tracks the steps of a Bluetooth reader's pairing (connected, bonded, lost). */
class SecurePairingTracking @Inject constructor(private val tracker: Analytics) {
    fun trackPairingStep(step: String, address: String?) {
        tracker.trackEvent(EVENT, Bundle().apply {
            putString("step", step)
            putString("reader", address)
        })
    }

    private companion object {
        const val EVENT = "card_reader_secure_pairing"
    }
}
