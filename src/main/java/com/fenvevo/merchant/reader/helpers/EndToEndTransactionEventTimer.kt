/*
 * Measures time since one start point with the monotonic elapsed-realtime clock; -1 marks the
 * unstarted state, so start() succeeds again only after resetTimer().
 */
package com.fenvevo.merchant.reader.helpers

import android.os.SystemClock
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EndToEndTransactionEventTimer @Inject constructor(
) {
    private var startTime: Long = -1

    @Throws(IllegalStateException::class)
    fun start() {
        if (startTime == -1L) {
            startTime = SystemClock.elapsedRealtime()
        } else {
            throw IllegalStateException("Timer already started")
        }
    }

    fun resetTimer() {
        startTime = -1
    }

    val elapsedTime: Long get() = SystemClock.elapsedRealtime() - startTime
}
