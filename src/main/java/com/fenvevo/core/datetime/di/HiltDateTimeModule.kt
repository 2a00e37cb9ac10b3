/*
 * Provides a Calendar to the singleton component; being unscoped, each injection gets a new
 * Calendar.getInstance() result.
 */
package com.fenvevo.core.datetime.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Calendar

@Module
@InstallIn(SingletonComponent::class)
interface HiltDateTimeModule {

    companion object {

        @Provides
        fun provideCalendar(): Calendar = Calendar.getInstance()
    }
}
