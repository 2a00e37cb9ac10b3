package com.fenvevo.identity.mfa.api.tokenexchange

import androidx.fragment.app.FragmentActivity
import com.fenvevo.identity.mfa.api.featurecontext.MfaFeatureContext
import com.fenvevo.observabilitylib.tracking.trace.Span
import okhttp3.Response

/**
 * Callers register a FragmentActivity before requesting tokens and clear it afterwards, so no
 * reference outlives the activity. By default, calls use acrValues "aal3", a fresh
 * MfaFeatureContext, no parent span and no cache info. Outcomes come back as a Result rather than
 * being thrown.
 */
interface TokenExchangeHandler {

    /**
     * Initializes the caller activity.
     */
    fun initCallerActivity(activity: FragmentActivity)

    /**
     * Clears all references to caller activity
     */
    fun clearCallerActivity()

    /**
     * Requests an elevated token for the specific action [actionType].
     */
    suspend fun requestElevatedTokenForAction(
        tokenScopes: List<String>,
        actionType: String,
        authorizationDetailsJsonString: String,
        acrValues: String = "aal3",
        featureContext: MfaFeatureContext  = MfaFeatureContext(),
        parentSpan: Span? = null
    ): Result<Unit>

    /**
     * Executes the request and, if an elevated token is required, exchanges the token for one suited for the scope [tokenScopes] and repeats it.
     * [executeRequest] receives the scopes and a [Session].
     */
    suspend fun <T> repeatRequestIfElevatedTokenRequired(
        tokenScopes: List<String>,
        cacheInfo: TokenExchangeCacheInfo? = null,
        featureContext: MfaFeatureContext  = MfaFeatureContext(),
        parentSpan: Span? = null,
        executeRequest: (scopes: List<String>, session: Session) -> T
    ): Result<T>

    /**
     * The same as [repeatRequestIfElevatedTokenRequired] but specific for okhttp
     */
    suspend fun repeatOkHttpRequestIfElevatedTokenRequired(
        tokenScopes: List<String>,
        cacheInfo: TokenExchangeCacheInfo? = null,
        featureContext: MfaFeatureContext  = MfaFeatureContext(),
        parentSpan: Span? = null,
        executeRequest: (scopes: List<String>, session: Session) -> Response
    ): Result<Response>
}
