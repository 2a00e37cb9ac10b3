/*
 * A Hilt entry point that lets code outside injection read the singleton graph's optional terminal
 * sound player. An app that has no terminal gets an empty Optional.
 */
package com.fenvevo.txresult.api.di.dagger

import com.fenvevo.txresult.api.AndroidTerminalTransactionSoundPlayer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Optional

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AndroidTerminalEntryPoint {
    fun transactionSoundPlayer(): Optional<AndroidTerminalTransactionSoundPlayer>
}
