/*
 * Adds AuthRepository as an extra type, so Koin can also resolve the bean by that type.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import org.koin.core.definition.BeanDefinition

internal object AuthRepositoryBinding : Function1<BeanDefinition<*>, Unit> {
    override fun invoke(definition: BeanDefinition<*>) {
        // Appending keeps any secondary types the definition already has.
        definition.secondaryTypes = definition.secondaryTypes + AuthRepository::class
    }
}
