/*
 * Hilt module installed in the singleton component. It provides one OrderModel that every
 * injection point in the app shares.
 */
package com.fenvevo.checkout.core.di

import com.fenvevo.base.common.util.ResourceProvider
import com.fenvevo.checkout.core.OrderModel
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider
import com.fenvevo.eventbus.integration.EventBusWrapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltCheckoutCoreModule {
    companion object {
        /** One order for the app: the checkout fills it, the payment steps read it. */
        @Provides
        @Singleton
        fun provideOrderModel(
            eventBusWrapper: EventBusWrapper,
            userDetailsProvider: UserDetailsProvider,
            resourceProvider: ResourceProvider,
        ): OrderModel = OrderModel()
    }
}
