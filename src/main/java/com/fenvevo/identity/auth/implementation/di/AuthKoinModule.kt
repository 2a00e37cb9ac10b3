/*
 * Sets up the Koin dependency wiring for authentication. authKoinModules merges four submodules
 * into one, and each submodule is built by its own block function. The two get…Provider helpers
 * pick an implementation from a feature flag. They read the flag when a definition calls them, not
 * when the module is declared. buildApiService and createRetrofit together turn an interface into
 * a Retrofit service bound to the auth base URL.
 */
package com.fenvevo.identity.auth.implementation.di

import com.squareup.moshi.Moshi
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthFeatureFlagsContract
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.sso.dpop.DPoPTokenExchangeRequestProvider
import com.fenvevo.identity.auth.implementation.sso.manager.DefaultTokenExchangeRequestProvider
import com.fenvevo.identity.auth.implementation.sso.manager.TokenExchangeRequestProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthImpersonationTokenProvider
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.ArrayDeque

internal val commonModule = module { commonModuleBlock() }
internal val networkModule = module { networkModuleBlock() }
internal val dpopModule = module { dpopModuleBlock() }
internal val authModule = module { authModuleBlock() }

fun authKoinModules() = module {
    // Callers load only this module. Koin flattens the four included modules into it when it
    // loads.
    includes(commonModule, networkModule, dpopModule, authModule)
}

internal fun getTokenProvider(
    featureFlagsContract: AuthFeatureFlagsContract,
    defaultAuthTokenProvider: AppAuthTokenProvider,
    impersonationTokenProvider: AppAuthImpersonationTokenProvider,
): TokenProvider = if (featureFlagsContract.useImpersonationSessions()) {
    impersonationTokenProvider
} else {
    defaultAuthTokenProvider
}

internal fun getTokenExchangeRequestProvider(
    featureFlagsContract: AuthFeatureFlagsContract,
    defaultRequestProvider: DefaultTokenExchangeRequestProvider,
    dpopRequestProvider: DPoPTokenExchangeRequestProvider,
): TokenExchangeRequestProvider = if (featureFlagsContract.useDPoPRefreshTokens()) {
    dpopRequestProvider
} else {
    defaultRequestProvider
}

/**
 * Throws IllegalArgumentException before Retrofit is touched if apiClazz is not an interface or
 * any interface in its hierarchy is generic.
 */
internal fun <T> buildApiService(retrofit: Retrofit, apiClazz: Class<T>): T {
    require(apiClazz.isInterface) { "API declarations must be interfaces." }
    // Reject type parameters on the API interface and on every interface it extends.
    val queue = ArrayDeque<Class<*>>(1)
    queue.add(apiClazz)
    while (!queue.isEmpty()) {
        // removeFirst makes the walk breadth-first. An interface reached through two parents is
        // checked twice, which only repeats the check.
        val candidate = queue.removeFirst()
        require(candidate.typeParameters.size == 0) {
            buildString {
                append("Type parameters are unsupported on ")
                append(candidate.name)
                // For example, if Api extends Base<T>, the message reads "Type parameters are
                // unsupported on Base which is an interface of Api".
                if (candidate != apiClazz) {
                    append(" which is an interface of ")
                    append(apiClazz.name)
                }
            }
        }
        // Queuing the super-interfaces makes the check cover the whole hierarchy, not just the
        // declared interface.
        candidate.interfaces.forEach { queue.add(it) }
    }
    return retrofit.create(apiClazz)
}

/**
 * Retrofit's builder throws if authUrl isn't a valid URL or its path doesn't end with "/".
 */
internal fun createRetrofit(
    httpClient: OkHttpClient,
    moshi: Moshi?,
    authEnvironmentContract: AuthEnvironmentContract,
) = Retrofit.Builder()
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .baseUrl(authEnvironmentContract.authEnvironment.authUrl)
    .client(httpClient)
    .build()
