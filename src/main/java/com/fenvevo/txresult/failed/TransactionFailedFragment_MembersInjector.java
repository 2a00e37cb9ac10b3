/*
 * Static helpers that write the failed fragment's injected fields directly, one method per
 * dependency: an optional sound player and the view-model factory.
 */
package com.fenvevo.txresult.failed;

import com.fenvevo.txresult.api.AndroidTerminalTransactionSoundPlayer;

import java.util.Optional;

public final class TransactionFailedFragment_MembersInjector {
  /**
   * The constructor is private, so only the static methods are used.
   */
  private TransactionFailedFragment_MembersInjector() {
  }

  public static void injectSoundPlayerOptional(TransactionFailedFragment instance,
      Optional<AndroidTerminalTransactionSoundPlayer> soundPlayerOptional) {
    instance.soundPlayerOptional = soundPlayerOptional;
  }

  public static void injectViewModelFactory(TransactionFailedFragment instance,
      TransactionFailedViewModel.TransactionFailedViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
