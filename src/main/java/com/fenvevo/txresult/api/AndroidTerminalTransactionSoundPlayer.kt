package com.fenvevo.txresult.api

/**
 * Result sounds of an Android payment terminal; apps without one provide none.
 */
interface AndroidTerminalTransactionSoundPlayer {
    fun playSuccessSound()

    fun playErrorSound()

    fun playCancelledSound()
}
