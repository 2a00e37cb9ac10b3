/*
 * Supplies one EventBus for the whole singleton component, built with its own builder settings
 * rather than the library's default instance.
 */
package com.fenvevo.eventbus.integration.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

@Module
@InstallIn(SingletonComponent::class)
interface HiltEventBusModule {

    companion object {
        @Provides
        @Singleton
        fun provideEventBus(): EventBus {
            // Subscriber exceptions propagate to the poster, and events with no subscriber are
            // dropped without logging.
            return EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .throwSubscriberException(true)
                .build()
        }
    }
}
