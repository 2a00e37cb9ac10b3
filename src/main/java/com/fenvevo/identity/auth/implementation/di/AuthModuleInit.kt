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

import net.openid.appauth.AuthorizationService

import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions

/**
 * Registers the auth module's definitions into the Koin module it receives. Every definition uses
 * the root scope with no named qualifier; singletons with binds share one instance across all
 * their bound types.
 */
internal object AuthModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // A new LoginMigrationHintApi on every resolution, reachable only by its own class.
        module.factory<LoginMigrationHintApi>(definition = LoginMigrationHintApiDefinition)

        module.single<AppAuthRepository> { AppAuthRepositoryFactory()(this, it) as AppAuthRepository }
            .withOptions(AuthRepositoryBinding)

        module.single<AuthPreferencesManager> { AuthPreferencesManagerFactory()(this, it) as AuthPreferencesManager }
            .withOptions(AuthStorageBinding)

        module.single<AppAuthRequestManager> { AppAuthRequestManagerFactory()(this, it) as AppAuthRequestManager }
            .withOptions(AuthRequestManagerBinding)

        // Each request gets a fresh AppAuthMigrationHelper, reachable only by its concrete class.
        module.factory<AppAuthMigrationHelper> { AppAuthMigrationHelperFactory()(this, it) as AppAuthMigrationHelper }

        module.single<AppAuthRequestProvider> { AppAuthRequestProviderFactory()(this, it) as AppAuthRequestProvider }
            .withOptions(AuthRequestProviderBinding)

        // Indexed under AppAuthTokenProvider only. A request for TokenProvider goes through the
        // separate TokenProviderDefinition entry further down, not this one.
        module.single<AppAuthTokenProvider> { AppAuthTokenProviderFactory()(this, it) as AppAuthTokenProvider }

        module.single<AppAuthForceRefreshTokenProvider> {
            AppAuthForceRefreshTokenProviderFactory()(this, it) as AppAuthForceRefreshTokenProvider
        }

        module.single<AppAuthImpersonationTokenProvider> {
            AppAuthImpersonationTokenProviderFactory()(this, it) as AppAuthImpersonationTokenProvider
        }.withOptions(ImpersonationTokenProviderBinding)

        // TokenProvider and RefreshTokenProvider are registered as interfaces with their own
        // definitions, which pick among the concrete singletons above.
        module.single<TokenProvider>(definition = TokenProviderDefinition)
        module.single<RefreshTokenProvider>(definition = RefreshTokenProviderDefinition)
        module.single<AuthorizationService>(definition = AuthorizationServiceDefinition)
        module.factory<TokenExchangeRequestProvider>(definition = TokenExchangeRequestProviderDefinition)

        // A factory with binds: every lookup through any bound type still creates a new
        // TokenExchangerImpl.
        module.factory<TokenExchangerImpl>(definition = TokenExchangerImplDefinition())
            .withOptions(TokenExchangerBinding)
    }
}

internal fun Module.authModuleBlock() = AuthModuleInit(this)
