/*
 * Adds AuthRequestProvider as an extra type, so Koin can also resolve the bean through it.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import org.koin.core.definition.BeanDefinition

internal object AuthRequestProviderBinding : Function1<BeanDefinition<*>, Unit> {
    override fun invoke(definition: BeanDefinition<*>) {
        // Appending keeps any secondary types set before.
        definition.secondaryTypes = definition.secondaryTypes + AuthRequestProvider::class
    }
}
