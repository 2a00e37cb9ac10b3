package com.fenvevo.identity.auth.implementation.di

import com.fenvevo.identity.auth.api.token.provider.RefreshTokenProvider
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AppAuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthPreferencesManager
import com.fenvevo.identity.auth.implementation.sso.manager.AppAuthRequestManager
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthForceRefreshTokenProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthImpersonationTokenProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider
import com.fenvevo.identity.auth.implementation.token.exchanger.TokenExchangerImpl

import kotlin.jvm.internal.Lambda

import net.openid.appauth.AuthorizationService

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Registers the auth module's definitions into the Koin module it receives. Every definition uses
 * the root scope qualifier, so each one resolves from the root scope with no named qualifier.
 */
internal object AuthModuleInit : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(`$this$module`: Module) {
        // Secondary types are written straight into this map, keyed by indexKey(type, null,
        // scope). Plain map assignment replaces any factory already stored under that key.
        val mappings = `$this$module`.mappings

        // Kind.Factory builds a new LoginMigrationHintApi on every resolution. Only its own class
        // is indexed and no binds are applied.
        val loginMigrationHintApiDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            LoginMigrationHintApi::class,
            LoginMigrationHintApiDefinition,
            Kind.Factory,
        )
        FactoryInstanceFactory(loginMigrationHintApiDefinition).also { `$this$module`.indexPrimaryType(it) }

        val authRepositoryDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AppAuthRepository::class,
            AppAuthRepositoryDefinition(),
            Kind.Singleton,
        )
        // The factory is kept in a val because every secondary type below must map to this same
        // SingleInstanceFactory object. That way all bound types share the one cached instance.
        val authRepositoryFactory = SingleInstanceFactory(authRepositoryDefinition).also {
            `$this$module`.indexPrimaryType(it)
        }
        // the binds lambda fills the secondary types, each of which is mapped to the same instance factory
        AppAuthRepositoryBinds(authRepositoryDefinition)
        // If the binds call added no secondary types, only the primary class can be resolved.
        if (!authRepositoryDefinition.secondaryTypes.isEmpty()) {
            val value = authRepositoryDefinition.secondaryTypes.iterator()
            while (value.hasNext()) {
                val bind = value.next()
                val instanceFactory = authRepositoryFactory
                // The qualifier is null, so a bound type resolves only when it is requested
                // without a qualifier.
                mappings[indexKey(bind, null, authRepositoryDefinition.scopeQualifier)] = instanceFactory
            }
        }

        val authPreferencesManagerDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AuthPreferencesManager::class,
            AuthPreferencesManagerDefinition(),
            Kind.Singleton,
        )
        // Same pattern as the repository: one singleton factory, shared by the primary class and
        // every bound type.
        val authPreferencesManagerFactory = SingleInstanceFactory(authPreferencesManagerDefinition).also {
            `$this$module`.indexPrimaryType(it)
        }
        AuthPreferencesManagerBinds(authPreferencesManagerDefinition)
        if (!authPreferencesManagerDefinition.secondaryTypes.isEmpty()) {
            val value = authPreferencesManagerDefinition.secondaryTypes.iterator()
            while (value.hasNext()) {
                val bind = value.next()
                val instanceFactory = authPreferencesManagerFactory
                mappings[indexKey(bind, null, authPreferencesManagerDefinition.scopeQualifier)] = instanceFactory
            }
        }

        val authRequestManagerDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AppAuthRequestManager::class,
            AppAuthRequestManagerDefinition(),
            Kind.Singleton,
        )
        val authRequestManagerFactory = SingleInstanceFactory(authRequestManagerDefinition).also {
            `$this$module`.indexPrimaryType(it)
        }
        AppAuthRequestManagerBinds(authRequestManagerDefinition)
        if (!authRequestManagerDefinition.secondaryTypes.isEmpty()) {
            val value = authRequestManagerDefinition.secondaryTypes.iterator()
            while (value.hasNext()) {
                val bind = value.next()
                val instanceFactory = authRequestManagerFactory
                mappings[indexKey(bind, null, authRequestManagerDefinition.scopeQualifier)] = instanceFactory
            }
        }

        // A factory with no binds. Each request gets a fresh AppAuthMigrationHelper, reachable
        // only by its concrete class.
        val migrationHelperDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AppAuthMigrationHelper::class,
            AppAuthMigrationHelperDefinition(),
            Kind.Factory,
        )
        FactoryInstanceFactory(migrationHelperDefinition).also { `$this$module`.indexPrimaryType(it) }

        val authRequestProviderDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AppAuthRequestProvider::class,
            AppAuthRequestProviderDefinition(),
            Kind.Singleton,
        )
        val authRequestProviderFactory = SingleInstanceFactory(authRequestProviderDefinition).also {
            `$this$module`.indexPrimaryType(it)
        }
        AppAuthRequestProviderBinds(authRequestProviderDefinition)
        if (!authRequestProviderDefinition.secondaryTypes.isEmpty()) {
            val value = authRequestProviderDefinition.secondaryTypes.iterator()
            while (value.hasNext()) {
                val bind = value.next()
                val instanceFactory = authRequestProviderFactory
                mappings[indexKey(bind, null, authRequestProviderDefinition.scopeQualifier)] = instanceFactory
            }
        }

        val appAuthTokenProviderDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AppAuthTokenProvider::class,
            AppAuthTokenProviderDefinition(),
            Kind.Singleton,
        )
        // Indexed under AppAuthTokenProvider only. A request for TokenProvider goes through the
        // separate TokenProviderDefinition entry further down, not this one.
        SingleInstanceFactory(appAuthTokenProviderDefinition).also { `$this$module`.indexPrimaryType(it) }

        val appAuthForceRefreshTokenProviderDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AppAuthForceRefreshTokenProvider::class,
            AppAuthForceRefreshTokenProviderDefinition(),
            Kind.Singleton,
        )
        SingleInstanceFactory(appAuthForceRefreshTokenProviderDefinition).also { `$this$module`.indexPrimaryType(it) }

        val appAuthImpersonationTokenProviderDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AppAuthImpersonationTokenProvider::class,
            AppAuthImpersonationTokenProviderDefinition(),
            Kind.Singleton,
        )
        // Like the others, the factory is kept so the bound types map to the same impersonation
        // provider instance.
        val appAuthImpersonationTokenProviderFactory = SingleInstanceFactory(appAuthImpersonationTokenProviderDefinition).also {
            `$this$module`.indexPrimaryType(it)
        }
        AppAuthImpersonationTokenProviderBinds(appAuthImpersonationTokenProviderDefinition)
        if (!appAuthImpersonationTokenProviderDefinition.secondaryTypes.isEmpty()) {
            val value = appAuthImpersonationTokenProviderDefinition.secondaryTypes.iterator()
            while (value.hasNext()) {
                val bind = value.next()
                val instanceFactory = appAuthImpersonationTokenProviderFactory
                mappings[indexKey(bind, null, appAuthImpersonationTokenProviderDefinition.scopeQualifier)] = instanceFactory
            }
        }

        // TokenProvider and RefreshTokenProvider are registered as interfaces with their own
        // definition lambdas. Whether they reuse the concrete singletons above depends on those
        // lambdas.
        val tokenProviderDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            TokenProvider::class,
            TokenProviderDefinition,
            Kind.Singleton,
        )
        SingleInstanceFactory(tokenProviderDefinition).also { `$this$module`.indexPrimaryType(it) }

        val refreshTokenProviderDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            RefreshTokenProvider::class,
            RefreshTokenProviderDefinition,
            Kind.Singleton,
        )
        SingleInstanceFactory(refreshTokenProviderDefinition).also { `$this$module`.indexPrimaryType(it) }

        val authorizationServiceDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            AuthorizationService::class,
            AuthorizationServiceDefinition,
            Kind.Singleton,
        )
        // No factory reference is kept because no secondary types are bound for
        // AuthorizationService.
        `$this$module`.indexPrimaryType(SingleInstanceFactory(authorizationServiceDefinition))

        val tokenExchangeRequestProviderDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            TokenExchangeRequestProvider::class,
            TokenExchangeRequestProviderDefinition,
            Kind.Factory,
        )
        FactoryInstanceFactory(tokenExchangeRequestProviderDefinition).also { `$this$module`.indexPrimaryType(it) }

        val tokenExchangerImplDefinition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            TokenExchangerImpl::class,
            TokenExchangerImplDefinition(),
            Kind.Factory,
        )
        // This is a factory with binds. Every bound type maps to the same FactoryInstanceFactory,
        // so each lookup through any of them still creates a new TokenExchangerImpl.
        val tokenExchangerImplFactory = FactoryInstanceFactory(tokenExchangerImplDefinition).also {
            `$this$module`.indexPrimaryType(it)
        }
        TokenExchangerImplBinds(tokenExchangerImplDefinition)
        if (!tokenExchangerImplDefinition.secondaryTypes.isEmpty()) {
            val value = tokenExchangerImplDefinition.secondaryTypes.iterator()
            while (value.hasNext()) {
                val bind = value.next()
                val instanceFactory = tokenExchangerImplFactory
                mappings[indexKey(bind, null, tokenExchangerImplDefinition.scopeQualifier)] = instanceFactory
            }
        }
    }
}
