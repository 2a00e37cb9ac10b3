/*
 * Turns each identity logging call into a named LogEvent, or into a LogException, and hands it to
 * the lazily injected observability provider. Most methods go through the shared event helper,
 * which adds an error_domain parameter to every event and picks its level. Only logException uses
 * the exception logger instead.
 */
package com.fenvevo.identity.login.observability

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import javax.inject.Inject

/**
 * The identity library's login events, sent through the identity observability provider (resolved
 * when a log method runs). A failed step or attempt logs at ERROR, with the error's class when there is one.
 */
class AppIdentityObservabilityLogger @Inject constructor(
    private val observabilityProvider: dagger.Lazy<ObservabilityProvider>,
) : IdentityObservabilityLogger {

    /**
     * failed defaults to whether an error was given, so the level is ERROR only when there is an
     * error, unless a caller overrides it. error_domain is the error's Class.toString, for example
     * "class java.io.IOException", and it replaces any error_domain entry already in parameters.
     */
    private fun event(name: String, parameters: Map<String, LogParameterValue> = emptyMap(), error: Throwable? = null, failed: Boolean = error != null) =
        observabilityProvider.get().eventLogger.logEventSupport(
            LogEvent(
                name = name,
                parameters = parameters + ("error_domain" to error?.javaClass?.toString().observabilityStringValueOrEmpty()),
                level = if (failed) LogLevel.ERROR else LogLevel.INFO,
            ),
        )

    /**
     * The level follows isSuccess and not the error. A failed step with no error still logs at
     * ERROR, and a successful step that carries an error logs at INFO.
     */
    override fun logLoginMobileSteps(isAutoLogin: Boolean, step: String, country: String, isSuccess: Boolean, isNewAuthLogin: Boolean, error: Throwable?) =
        event(
            "mobile_identity_login_step",
            mapOf(
                "auto_login" to LogParameterValue.BooleanLiteral(isAutoLogin),
                "step" to LogParameterValue.StringLiteral(step),
                "country" to LogParameterValue.StringLiteral(country),
                "success" to LogParameterValue.BooleanLiteral(isSuccess),
                "new_auth_login" to LogParameterValue.BooleanLiteral(isNewAuthLogin),
            ),
            error,
            failed = !isSuccess,
        )

    override fun logException(name: String, throwable: Throwable) =
        observabilityProvider.get().exceptionLogger.logExceptionSupport(LogException(name = name, error = throwable))

    override fun logOpenLoginForInvalidToken() = event("mobile_identity_open_login_invalid_token")

    override fun logInvalidTokenCallback() = event("mobile_identity_invalid_token_callback")

    override fun logLogout() = event("mobile_identity_logout")

    /**
     * Always logs at ERROR, even when errorDomain is null.
     */
    override fun logFailedAuth(errorDomain: Throwable?) = event("mobile_identity_failed_auth", error = errorDomain, failed = true)

    /**
     * No error is passed, so this logs at INFO even when isSuccessful is false.
     */
    override fun logAccessTokenCheck(isSuccessful: Boolean) =
        event("mobile_identity_access_token_check", mapOf("success" to LogParameterValue.BooleanLiteral(isSuccessful)))
}
