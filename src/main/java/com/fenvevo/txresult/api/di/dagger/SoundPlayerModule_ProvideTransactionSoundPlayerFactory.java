/*
 * A static helper that calls SoundPlayerModule's provider with a context and fails at once if that
 * provider returns null.
 */
package com.fenvevo.txresult.api.di.dagger;

import android.content.Context;

import com.fenvevo.txresult.api.AndroidTerminalTransactionSoundPlayer;

import dagger.internal.Preconditions;

import java.util.Optional;

public final class SoundPlayerModule_ProvideTransactionSoundPlayerFactory {
  private SoundPlayerModule_ProvideTransactionSoundPlayerFactory() {
  }

  public static Optional<AndroidTerminalTransactionSoundPlayer> provideTransactionSoundPlayer(
      SoundPlayerModule instance, Context context) {
    // checkNotNullFromProvides throws on null, so callers always receive an Optional, which may be
    // empty.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionSoundPlayer(context));
  }
}
