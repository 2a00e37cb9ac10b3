/*
 * Wires the transaction result screens for dependency injection with Dagger: a factory takes an
 * Android Context and a parent TxResultComponent, and the resulting component fills the injectable
 * members of the success and failed fragments. Each inject call builds its object graph afresh
 * from the parent component's accessors, so nothing is cached between calls or shared between the
 * two fragments. Parent accessors are checked as they are read, so a null from the parent shows up
 * as an exception during fragment injection, not at component creation. Print, drawer and timeout
 * use cases are put together here for the success view model factory, while the failed screen
 * needs only the result API and the optional coffeeshop API.
 */
package com.fenvevo.txresult.di.dagger;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.util.ResourceProvider;
import com.fenvevo.coffeeshop.api.CoffeeshopApi;
import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider;
import com.fenvevo.core.system.config.ConfigProvider;
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider;
import com.fenvevo.eventbus.integration.EventBusWrapper;
import com.fenvevo.fiscalizationeventjournal.contract.LogNoOriginalReceiptPrintedEventUseCase;
import com.fenvevo.loyalty.ui.LoyaltyWidgetFactory;
import com.fenvevo.loyalty.usecase.GetLoyaltySchemeUseCase;
import com.fenvevo.loyalty.usecase.GetLoyaltySignUpUrlUseCase;
import com.fenvevo.loyalty.usecase.IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.receipt.contract.CurrentSaleProvider;
import com.fenvevo.receipt.contract.ReceiptQrCodeAvailableUseCase;
import com.fenvevo.txresult.api.AndroidTerminalTransactionSoundPlayer;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.api.di.dagger.SoundPlayerModule;
import com.fenvevo.txresult.api.di.dagger.SoundPlayerModule_ProvideTransactionSoundPlayerFactory;
import com.fenvevo.txresult.api.di.dagger.TxResultComponent;
import com.fenvevo.txresult.failed.TransactionFailedFragment;
import com.fenvevo.txresult.failed.TransactionFailedFragment_MembersInjector;
import com.fenvevo.txresult.failed.TransactionFailedViewModel;
import com.fenvevo.txresult.success.TransactionSuccessFragment;
import com.fenvevo.txresult.success.TransactionSuccessFragment_MembersInjector;
import com.fenvevo.txresult.success.TransactionSuccessViewModel;
import com.fenvevo.txresult.usecase.GetSuccessScreenTimeoutMillisUseCase;
import com.fenvevo.txresult.usecase.OpenDrawerIfNeededUseCase;
import com.fenvevo.txresult.usecase.PrintGiftCardsUseCase;
import com.fenvevo.txresult.usecase.PrintReceiptUseCase;
import com.fenvevo.txresult.usecase.SetupPrintingUseCase;

import dagger.internal.Preconditions;

import java.util.Optional;

public final class DaggerTxResultInternalComponent {
  private DaggerTxResultInternalComponent() {
  }

  /**
   * Entry point for callers; each call returns a new stateless factory.
   */
  public static TxResultInternalComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements TxResultInternalComponent.Factory {
    private Factory() {
    }

    @Override
    public TxResultInternalComponent create(Context context, TxResultComponent txResultComponent) {
      // Only these two arguments are checked at creation; results of the parent's accessors are
      // checked later, when each dependency is built.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(txResultComponent);
      // A new SoundPlayerModule is created for each component, so its sound player is always
      // resolved with this component's own context.
      return new TxResultInternalComponentImpl(new SoundPlayerModule(), txResultComponent, context);
    }
  }

  /**
   * Keeps the parent component, context and sound module for its lifetime and reads dependencies
   * from them on demand, so one instance can inject any number of fragments.
   */
  public static final class TxResultInternalComponentImpl implements TxResultInternalComponent {
    private final TxResultComponent txResultComponent;

    private final Context context;

    private final SoundPlayerModule soundPlayerModule;

    private final TxResultInternalComponentImpl txResultInternalComponentImpl =
        this;

    private TxResultInternalComponentImpl(SoundPlayerModule soundPlayerModuleParam,
        TxResultComponent txResultComponentParam, Context contextParam) {
      this.txResultComponent = txResultComponentParam;
      this.context = contextParam;
      this.soundPlayerModule = soundPlayerModuleParam;
    }

    @Override
    public void inject(final TransactionSuccessFragment transactionSuccessFragment) {
      injectTransactionSuccessFragment(transactionSuccessFragment);
    }

    @Override
    public void inject(final TransactionFailedFragment transactionFailedFragment) {
      injectTransactionFailedFragment(transactionFailedFragment);
    }

    /**
     * Reads the config provider and remote config from the parent on every call; a null from
     * either accessor makes checkNotNullFromComponent throw a NullPointerException.
     */
    private GetSuccessScreenTimeoutMillisUseCase getSuccessScreenTimeoutMillisUseCase() {
      return new GetSuccessScreenTimeoutMillisUseCase((ConfigProvider) Preconditions.checkNotNullFromComponent(txResultComponent.configProvider()), (RemoteConfig) Preconditions.checkNotNullFromComponent(txResultComponent.remoteConfig()));
    }

    private Optional<AndroidTerminalTransactionSoundPlayer> optionalOfAndroidTerminalTransactionSoundPlayer(
        ) {
      // Delegates to the sound module with this component's context; the result is an Optional, so
      // fragments receive the player wrapped rather than as a required dependency.
      return SoundPlayerModule_ProvideTransactionSoundPlayerFactory.provideTransactionSoundPlayer(soundPlayerModule, context);
    }

    /**
     * Sets the four success-screen members in a fixed order and returns the same fragment; the
     * view model factory is built fresh here, so each injected fragment gets its own print and
     * drawer use cases.
     */
    private TransactionSuccessFragment injectTransactionSuccessFragment(
        TransactionSuccessFragment instance) {
      TransactionSuccessFragment_MembersInjector.injectLoyaltyWidgetFactory(instance, (LoyaltyWidgetFactory) Preconditions.checkNotNullFromComponent(txResultComponent.getLoyaltyWidgetFactory()));
      TransactionSuccessFragment_MembersInjector.injectViewModelFactory(instance, transactionSuccessViewModelFactory());
      TransactionSuccessFragment_MembersInjector.injectSoundPlayerOptional(instance, optionalOfAndroidTerminalTransactionSoundPlayer());
      TransactionSuccessFragment_MembersInjector.injectConfigProvider(instance, (ConfigProvider) Preconditions.checkNotNullFromComponent(txResultComponent.configProvider()));
      return instance;
    }

    /**
     * The failed screen gets only a view model factory and the optional sound player, with no
     * printing, loyalty or config members.
     */
    private TransactionFailedFragment injectTransactionFailedFragment(
        TransactionFailedFragment instance) {
      TransactionFailedFragment_MembersInjector.injectViewModelFactory(instance, transactionFailedViewModelFactory());
      TransactionFailedFragment_MembersInjector.injectSoundPlayerOptional(instance, optionalOfAndroidTerminalTransactionSoundPlayer());
      return instance;
    }

    private TransactionFailedViewModel.TransactionFailedViewModelFactory transactionFailedViewModelFactory() {
      // checkNotNullFromComponent rejects only a null reference, so an empty
      // Optional<CoffeeshopApi> from the parent is passed on as is.
      return new TransactionFailedViewModel.TransactionFailedViewModelFactory((TxResultApi) Preconditions.checkNotNullFromComponent(txResultComponent.txResultApi()), (Optional<CoffeeshopApi>) Preconditions.checkNotNullFromComponent(txResultComponent.coffeeshopApi()));
    }

    private OpenDrawerIfNeededUseCase openDrawerIfNeededUseCase() {
      return new OpenDrawerIfNeededUseCase(context, (ReceiptPrintingHelperApi) Preconditions.checkNotNullFromComponent(txResultComponent.printerApi()));
    }

    private PrintGiftCardsUseCase printGiftCardsUseCase() {
      return new PrintGiftCardsUseCase((ReceiptPrintingHelperApi) Preconditions.checkNotNullFromComponent(txResultComponent.printerApi()));
    }

    private PrintReceiptUseCase printReceiptUseCase() {
      // Builds a new PrintReceiptUseCase on each call, reading the printer API, permission
      // utilities, event bus and dispatcher provider from the parent.
      return new PrintReceiptUseCase(context, (ReceiptPrintingHelperApi) Preconditions.checkNotNullFromComponent(txResultComponent.printerApi()), (PermissionUtils) Preconditions.checkNotNullFromComponent(txResultComponent.permissionUtils()), (EventBusWrapper) Preconditions.checkNotNullFromComponent(txResultComponent.getEventBus()), (CoroutinesDispatcherProvider) Preconditions.checkNotNullFromComponent(txResultComponent.coroutinesDispatcherProvider()));
    }

    private SetupPrintingUseCase setupPrintingUseCase() {
      // Calls printReceiptUseCase() for its own instance, so the setup use case and the success
      // view model factory each hold a separate PrintReceiptUseCase.
      return new SetupPrintingUseCase((ReceiptPrintingHelperApi) Preconditions.checkNotNullFromComponent(txResultComponent.printerApi()), printReceiptUseCase(), (CoroutinesDispatcherProvider) Preconditions.checkNotNullFromComponent(txResultComponent.coroutinesDispatcherProvider()));
    }

    private TransactionSuccessViewModel.TransactionSuccessViewModelFactory transactionSuccessViewModelFactory() {
      // Argument order must match the view model factory constructor; the setup printing, print
      // receipt, gift card, timeout and drawer use cases are new instances on each call, while the
      // remaining arguments come straight from the parent's accessors.
      return new TransactionSuccessViewModel.TransactionSuccessViewModelFactory((TxResultApi) Preconditions.checkNotNullFromComponent(txResultComponent.txResultApi()), setupPrintingUseCase(), printReceiptUseCase(), printGiftCardsUseCase(), (FailureReasonStringMapper) Preconditions.checkNotNullFromComponent(txResultComponent.failureReasonStringMapper()), getSuccessScreenTimeoutMillisUseCase(), (ReceiptQrCodeAvailableUseCase) Preconditions.checkNotNullFromComponent(txResultComponent.receiptQrCodeAvailableUseCase()), (LogNoOriginalReceiptPrintedEventUseCase) Preconditions.checkNotNullFromComponent(txResultComponent.logNoOriginalReceiptPrintedEventUseCase()), (UserDetailsProvider) Preconditions.checkNotNullFromComponent(txResultComponent.getUserDetailsProvider()), (CurrentSaleProvider) Preconditions.checkNotNullFromComponent(txResultComponent.currentSaleProvider()), (ResourceProvider) Preconditions.checkNotNullFromComponent(txResultComponent.getResourceProvider()), (IsLoyaltyOnCheckoutSuccessScreenEnabledUseCase) Preconditions.checkNotNullFromComponent(txResultComponent.isLoyaltyOnCheckoutSuccessScreenEnabledUseCase()), (GetLoyaltySchemeUseCase) Preconditions.checkNotNullFromComponent(txResultComponent.getLoyaltySchemeUseCase()), (GetLoyaltySignUpUrlUseCase) Preconditions.checkNotNullFromComponent(txResultComponent.getLoyaltySignUpUrlUseCase()), (Optional<CoffeeshopApi>) Preconditions.checkNotNullFromComponent(txResultComponent.coffeeshopApi()), openDrawerIfNeededUseCase());
    }
  }
}
