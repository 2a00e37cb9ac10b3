/*
 * Supplies an OrderModel on each get() by taking an EventBusWrapper, a UserDetailsProvider and a
 * ResourceProvider from the three injected providers and passing them to
 * HiltCheckoutCoreModule.Companion.provideOrderModel. The static provideOrderModel does the same
 * work from ready instances. This class keeps no result, so every get() asks the module again.
 */
package com.fenvevo.checkout.core.di;

import com.fenvevo.base.common.util.ResourceProvider;
import com.fenvevo.checkout.core.OrderModel;
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider;
import com.fenvevo.eventbus.integration.EventBusWrapper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiltCheckoutCoreModule_Companion_ProvideOrderModelFactory implements Provider<OrderModel> {
  private final javax.inject.Provider<EventBusWrapper> eventBusWrapperProvider;

  private final javax.inject.Provider<UserDetailsProvider> userDetailsProvider;

  private final javax.inject.Provider<ResourceProvider> resourceProvider;

  public HiltCheckoutCoreModule_Companion_ProvideOrderModelFactory(
      javax.inject.Provider<EventBusWrapper> eventBusWrapperProvider,
      javax.inject.Provider<UserDetailsProvider> userDetailsProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    this.eventBusWrapperProvider = eventBusWrapperProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public OrderModel get() {
    // Dependencies are fetched on every call, so whether they are shared depends on the injected
    // providers, not on this factory.
    return provideOrderModel(eventBusWrapperProvider.get(), userDetailsProvider.get(), resourceProvider.get());
  }

  public static HiltCheckoutCoreModule_Companion_ProvideOrderModelFactory create(
      javax.inject.Provider<EventBusWrapper> eventBusWrapperProvider,
      javax.inject.Provider<UserDetailsProvider> userDetailsProvider,
      javax.inject.Provider<ResourceProvider> resourceProvider) {
    return new HiltCheckoutCoreModule_Companion_ProvideOrderModelFactory(eventBusWrapperProvider, userDetailsProvider, resourceProvider);
  }

  public static OrderModel provideOrderModel(EventBusWrapper eventBusWrapper,
      UserDetailsProvider userDetailsProvider, ResourceProvider resourceProvider) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null OrderModel.
    return Preconditions.checkNotNullFromProvides(HiltCheckoutCoreModule.Companion.provideOrderModel(eventBusWrapper, userDetailsProvider, resourceProvider));
  }
}
