/*
 * Adds ImpersonationTokenProvider as an extra type, so Koin can also resolve the bean by that
 * type.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.token.provider.ImpersonationTokenProvider
import org.koin.core.definition.BeanDefinition

internal object ImpersonationTokenProviderBinding : Function1<BeanDefinition<*>, Unit> {
    override fun invoke(definition: BeanDefinition<*>) {
        // Appending keeps any secondary types already present.
        definition.secondaryTypes = definition.secondaryTypes + ImpersonationTokenProvider::class
    }
}
