/*
 * Hilt wiring for reader core observability in the singleton component. Requests for
 * ReaderCoreObservabilityAdapterApi get ReaderCoreObservabilityAdapter, and the
 * ReaderCoreObservability provider comes from ObservabilityFactory under the "hardware.reader"
 * topic. The provides method has no scope annotation, so Hilt calls it again for each injection
 * that asks for it.
 */
package com.fenvevo.reader.core.di

import com.fenvevo.base.analytics.observability.ObservabilityOwner
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapter
import com.fenvevo.reader.core.tracking.ReaderCoreObservabilityAdapterApi
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderCoreObservabilityModule {

    @Binds
    fun bindReaderCoreObservabilityAdapter(adapter: ReaderCoreObservabilityAdapter): ReaderCoreObservabilityAdapterApi

    companion object {
        /** Reader core events go to the card reader's topic, like the reader module's own. */
        @ReaderCoreObservability
        @Provides
        fun provideReaderCoreObservability(): ObservabilityProvider =
            ObservabilityFactory.getProvider("hardware.reader", ObservabilityOwner.hardwareTethys)
    }
}
