/*
 * Adds AuthStorage as an extra type, so Koin can also resolve the bean by that type.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import org.koin.core.definition.BeanDefinition

internal object AuthStorageBinding : Function1<BeanDefinition<*>, Unit> {
    override fun invoke(definition: BeanDefinition<*>) {
        // Appending keeps any secondary types set before.
        definition.secondaryTypes = definition.secondaryTypes + AuthStorage::class
    }
}
