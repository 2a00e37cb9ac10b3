/*
 * Turns token-refresh outcomes and unexpected errors into observability output through
 * ObservabilityProvider. A refresh result produces a metric and an event with the same name and
 * shared parameters. The event also gets error details and a level chosen by whether any error was
 * passed. Unexpected errors go to the exception logger.
 */
package com.fenvevo.identity.login.observability

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.identity.auth.api.contracts.AuthFeatureFlagsContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.response.error.ImpersonationError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject

/**
 * Both dependencies are dagger.Lazy, so they are created only on the first get(), which the
 * logging calls perform.
 */
class AppAuthObservabilityLoggingContract @Inject constructor(
    private val observabilityProvider: dagger.Lazy<ObservabilityProvider>,
    private val authFeatureFlagsContract: dagger.Lazy<AuthFeatureFlagsContract>,
) : AuthLoggingContract {
    /**
     * Creates error parameters for tracking events.
     *
     * @param error The error to create parameters for
     * @return A map containing error_domain and error_reason
     */
    private fun createErrorParameters(error: Throwable?): Map<String, LogParameterValue> = mapOf(
        "error_domain" to error?.javaClass?.toString().observabilityStringValueOrEmpty(),
        "error_reason" to error?.cause?.toString().observabilityStringValueOrEmpty(),
    )

    override fun logTokenRefreshResult(
        isSuccess: Boolean,
        tokenError: TokenError?,
        errorDomain: Throwable?,
    ) {
        // No error gives Empty, and the three TokenError kinds give network, invalid_token and
        // other. ImpersonationRequiredError gives impersonation_required, and any other type
        // throws NoWhenBranchMatchedException.
        val tokenErrorType = when (tokenError) {
            null -> LogParameterValue.Empty
            is TokenError.NetworkError -> LogParameterValue.StringLiteral("network")
            is TokenError.UnrecoverableError -> LogParameterValue.StringLiteral("invalid_token")
            is TokenError.GenericError -> LogParameterValue.StringLiteral("other")
            else -> when (tokenError) {
                ImpersonationError.ImpersonationRequiredError -> LogParameterValue
                    .StringLiteral("impersonation_required")
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Shared by the metric and the event. The description records the DPoP flag read at call
        // time, for example dpopEnabled=true.
        val parameters = mapOf<String, LogParameterValue>(
            "success" to LogParameterValue.BooleanLiteral(isSuccess),
            "error_type" to tokenErrorType,
            "description" to LogParameterValue.StringLiteral(
                "dpopEnabled=${authFeatureFlagsContract.get().useDPoPRefreshTokens()}",
            ),
        )

        observabilityProvider.get().metricLogger.logMetricSupport(
            LogMetric(
                name = "mobile_identity_token_refresh",
                parameters = parameters,
            ),
        )

        // Log event for analytics
        val errorParameters = errorDomain?.let { createErrorParameters(it) }
        // Error parameters are added only when errorDomain is non-null. The level ignores
        // isSuccess: a call with isSuccess=true but a non-null tokenError is still logged at
        // ERROR.
        observabilityProvider.get().eventLogger.logEventSupport(
            LogEvent(
                name = "mobile_identity_token_refresh",
                parameters = parameters + (errorParameters ?: emptyMap()),
                level = if (errorDomain != null || tokenError != null) LogLevel.ERROR else LogLevel.INFO,
            ),
        )
    }

    /**
     * The name becomes the logged exception's name.
     */
    override fun logUnexpectedError(name: String, throwable: Throwable) {
        // Forwards the throwable to the exception logger, which token-refresh results never reach.
        observabilityProvider.get().exceptionLogger.logExceptionSupport(
            LogException(
                name = name,
                error = throwable,
            ),
        )
    }
}
