/*
 * Wires analytics and observability types for Hilt in the singleton component. Three @Binds
 * methods map FirebaseWrapper, ObservabilityWrapper and UserPropertiesHandler to their
 * implementation classes, so injecting an interface yields that class. The companion's provider
 * puts eleven modifier instances into a multibound Set<Modifier>, which ObservabilityWrapperImpl
 * receives as its modifiers constructor argument and passes on to the observability library.
 */
package com.fenvevo.base.analytics.di

import com.fenvevo.base.analytics.observability.FirebaseWrapper
import com.fenvevo.base.analytics.observability.FirebaseWrapperImpl
import com.fenvevo.base.analytics.observability.ObservabilityWrapper
import com.fenvevo.base.analytics.observability.ObservabilityWrapperImpl
import com.fenvevo.base.analytics.observability.modifiers.AppExceptionModifier
import com.fenvevo.base.analytics.observability.modifiers.AppMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.AppModifier
import com.fenvevo.base.analytics.observability.modifiers.DeviceMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.DeviceModifier
import com.fenvevo.base.analytics.observability.modifiers.LocaleModifier
import com.fenvevo.base.analytics.observability.modifiers.MerchantEnvironmentMetricModifier
import com.fenvevo.base.analytics.observability.modifiers.MerchantEnvironmentModifier
import com.fenvevo.base.analytics.observability.modifiers.NetworkModifier
import com.fenvevo.base.analytics.observability.modifiers.RegisterModifier
import com.fenvevo.base.analytics.observability.modifiers.RemoteConfigModifier
import com.fenvevo.base.analytics.tracking.AnalyticsUserPropertiesHandler
import com.fenvevo.base.analytics.tracking.UserPropertiesHandler
import com.fenvevo.observabilitylib.core.modifier.Modifier
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ElementsIntoSet

/**
 * The app's observability and analytics bindings, and the modifiers every signal carries.
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface HiltBaseObservabilityModule {

    @Binds
    fun bindFirebaseWrapper(firebaseWrapper: FirebaseWrapperImpl): FirebaseWrapper

    @Binds
    fun bindObservabilityWrapper(observabilityWrapper: ObservabilityWrapperImpl): ObservabilityWrapper

    @Binds
    fun bindUserPropertiesHandler(userPropertiesHandler: AnalyticsUserPropertiesHandler): UserPropertiesHandler

    companion object {
        @Provides
        @ElementsIntoSet
        fun provideModifiers(
            appModifier: AppModifier,
            appExceptionModifier: AppExceptionModifier,
            appMetricModifier: AppMetricModifier,
            deviceModifier: DeviceModifier,
            deviceMetricModifier: DeviceMetricModifier,
            localeModifier: LocaleModifier,
            merchantEnvironmentModifier: MerchantEnvironmentModifier,
            merchantEnvironmentMetricModifier: MerchantEnvironmentMetricModifier,
            networkModifier: NetworkModifier,
            registerModifier: RegisterModifier,
            remoteConfigModifier: RemoteConfigModifier,
        ): Set<Modifier> = setOf(
            appModifier,
            appExceptionModifier,
            appMetricModifier,
            deviceModifier,
            deviceMetricModifier,
            localeModifier,
            merchantEnvironmentModifier,
            merchantEnvironmentMetricModifier,
            networkModifier,
            registerModifier,
            remoteConfigModifier,
        )
    }
}
