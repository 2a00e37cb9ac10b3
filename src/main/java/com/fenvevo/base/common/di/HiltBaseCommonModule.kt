package com.fenvevo.base.common.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface HiltBaseCommonModule {
    companion object {
        /**
         * The app's old preferences file, the one the DataStores of HiltBaseDataStoreModule migrate
         * from.
         */
        @Provides
        fun provideSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("kaching_user_preferences", Context.MODE_PRIVATE)
    }
}
