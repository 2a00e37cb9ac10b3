/*
 * Static helpers that write the success fragment's four injected fields directly: config provider,
 * loyalty widget factory, optional sound player and view-model factory. Each method is a plain
 * assignment without a null check.
 */
package com.fenvevo.txresult.success;

import com.fenvevo.core.system.config.ConfigProvider;
import com.fenvevo.loyalty.ui.LoyaltyWidgetFactory;
import com.fenvevo.txresult.api.AndroidTerminalTransactionSoundPlayer;

import java.util.Optional;

public final class TransactionSuccessFragment_MembersInjector {
  private TransactionSuccessFragment_MembersInjector() {
  }

  public static void injectConfigProvider(TransactionSuccessFragment instance,
      ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectLoyaltyWidgetFactory(TransactionSuccessFragment instance,
      LoyaltyWidgetFactory loyaltyWidgetFactory) {
    instance.loyaltyWidgetFactory = loyaltyWidgetFactory;
  }

  /**
   * The player comes wrapped in java.util.Optional, so it may be empty and has to be checked
   * before use.
   */
  public static void injectSoundPlayerOptional(TransactionSuccessFragment instance,
      Optional<AndroidTerminalTransactionSoundPlayer> soundPlayerOptional) {
    instance.soundPlayerOptional = soundPlayerOptional;
  }

  public static void injectViewModelFactory(TransactionSuccessFragment instance,
      TransactionSuccessViewModel.TransactionSuccessViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
