/*
 * Looks up the terminal's transaction sound player through the application's Hilt entry point,
 * returning an empty Optional when that lookup throws.
 */
package com.fenvevo.txresult.api.di.dagger

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.txresult.api.AndroidTerminalTransactionSoundPlayer
import dagger.hilt.android.EntryPointAccessors
import java.util.Optional

class SoundPlayerModule {

    fun provideTransactionSoundPlayer(
        context: Context,
    ): Optional<AndroidTerminalTransactionSoundPlayer> = runCatching {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            AndroidTerminalEntryPoint::class.java
        ).transactionSoundPlayer()
    }.onFailure {
        // The failure is logged without its exception, then swallowed by getOrElse.
        Log.e("Cannot retrieve AndroidTerminalTransactionSoundPlayer from Hilt EntryPoint")
    }.getOrElse { Optional.empty() }
}
