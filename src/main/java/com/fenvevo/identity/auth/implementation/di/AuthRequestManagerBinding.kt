/*
 * Adds AuthRequestManager as an extra type, so Koin can also resolve the definition's bean by it.
 */
package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import org.koin.core.definition.BeanDefinition

internal object AuthRequestManagerBinding : Function1<BeanDefinition<*>, Unit> {
    override fun invoke(definition: BeanDefinition<*>) {
        // Appending keeps any secondary types set before.
        definition.secondaryTypes = definition.secondaryTypes + AuthRequestManager::class
    }
}
