/*
 * Wires reader monitoring into the app-wide Hilt graph. ReaderObservabilityAdapterApi resolves to
 * ReaderObservabilityAdapter, which receives the hardware.reader ObservabilityProvider built here
 * through its ReaderObservability qualifier.
 */
package com.fenvevo.merchant.reader.monitoring.reader

import com.fenvevo.base.analytics.observability.ObservabilityOwner
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderObservabilityModule {

    @Binds
    fun bindReaderObservabilityAdapter(readerObservabilityAdapter: ReaderObservabilityAdapter): ReaderObservabilityAdapterApi

    companion object {
        /**
         * This provider is not scoped, so the factory is called again each time it is injected.
         */
        @ReaderObservability
        @Provides
        fun provideReaderObservability(): ObservabilityProvider {
            return ObservabilityFactory.getProvider(
                forDomain = "hardware.reader",
                owner = ObservabilityOwner.hardwareTethys,
            )
        }
    }
}
