/*
 * Reports the outcome of JSON-RPC cube calls as cube_call_result events, but only for URLs that
 * contain the current environment's API URL. Callers that hold a raw JSON response go through
 * logCubeResultFromJsonResponse. It pulls the JSON-RPC error code out of the body and passes it to
 * logCubeResult as the error reason. logCubeResult builds the parameter map and picks the log
 * level.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import com.google.gson.Gson
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.network.serverdriven.cube.model.Error
import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.identity.login.helpers.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.di.dagger.qualifiers.LegacyJavaCompatGson
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import java.net.HttpURLConnection.HTTP_OK
import javax.inject.Inject
import org.json.JSONObject

class JsonRpcLoggerImpl @Inject constructor(
    @CubeObservability
    private val observabilityProvider: ObservabilityProvider,
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    @LegacyJavaCompatGson
    private val gson: Gson,
    private val environmentHandler: EnvironmentHandler,
) : JsonRpcLogger {

    /**
     * Only keep logging cube calls that contain the URL of the environment configured in the manager
     */
    private fun shouldLogCubeCallResult(url: String) =
        url.contains(environmentHandler.currentEnvironment.apiUrl)

    override fun logCubeResult(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception?>?,
        errorReason: Int?,
    ) {
        // The environment is read on every call, so switching environment changes which calls get
        // logged from then on.
        if (!shouldLogCubeCallResult(apiUrl)) {
            return
        }

        // A call counts as successful only with HTTP 200, no exception class and no error code.
        // For example, a 200 response whose body holds an error code still logs success=false at
        // ERROR level.
        val success =
            httpResponseCode != null && httpResponseCode == HTTP_OK && errorDomain == null && errorReason == null
        // optString does not throw when the request has no method field; it falls back to an empty
        // string instead.
        val method = jsonRequest.optString("method").observabilityStringValueOrEmpty()
        val params = mapOf(
            LOG_METHOD to method,
            LOG_SUCCESS to LogParameterValue.BooleanLiteral(success),
            LOG_HTTP_STATUS_CODE to httpResponseCode?.toString().observabilityStringValueOrEmpty(),
            LOG_ERROR_DOMAIN to errorDomain?.simpleName.observabilityStringValueOrEmpty(),
            LOG_ERROR_REASON to errorReason?.toString().observabilityStringValueOrEmpty(),
            LOG_LOGIN_VERSION to LogParameterValue.StringLiteral(
                if (identityAuthLoginToggle.isEnabled()) {
                    // The login flavour is read from the toggle at log time, so the same kind of
                    // call is tagged differently once the toggle flips.
                    IDENTITY_AUTH_VERSION
                } else {
                    LOGIN_VERSION
                },
            ),
        )

        observabilityProvider.eventLogger.logEventSupport(
            logEvent = LogEvent(
                name = CUBE_RESULT_EVENT_NAME,
                parameters = params,
                level = if (success) LogLevel.INFO else LogLevel.ERROR,
            ),
        )
    }

    override fun logCubeResultFromJsonResponse(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception?>?,
        jsonResponse: JSONObject?,
    ) {
        if (!shouldLogCubeCallResult(apiUrl)) {
            return
        }

        // Only a body with an error key can yield a code. Any failure reading it as an object or
        // parsing it with the legacy Gson is swallowed by runCatching and leaves the reason null.
        val errorCode: Int? =
            if (jsonResponse?.has("error") == true) {
                runCatching {
                    val jsonError = jsonResponse.getJSONObject("error")
                    gson.fromJson(jsonError.toString(), Error::class.java).code
                }.getOrNull()
            } else {
                null
            }
        logCubeResult(
            apiUrl = apiUrl,
            httpResponseCode = httpResponseCode,
            jsonRequest = jsonRequest,
            errorDomain = errorDomain,
            errorReason = errorCode,
        )
    }

    companion object {
        /**
         * The event name and parameter keys below make up the logged event's shape, so renaming
         * any of them changes what is emitted.
         */
        private const val CUBE_RESULT_EVENT_NAME: String = "cube_call_result"
        private const val LOG_METHOD: String = "method"
        private const val LOG_SUCCESS: String = "success"
        private const val LOG_HTTP_STATUS_CODE: String = "http_status_code"
        private const val LOG_ERROR_DOMAIN: String = "error_domain"
        private const val LOG_ERROR_REASON: String = "error_reason"

        private const val LOGIN_VERSION = "cube"
        private const val IDENTITY_AUTH_VERSION = "app_auth"
        private const val LOG_LOGIN_VERSION: String = "login_version"
    }
}
