package com.fenvevo.identity.mfa.api.webviewstepup

/**
 * Entry point for WebView step-up. performStepUpAndFetchCookie suspends, so call it from a
 * coroutine. Its result type covers success, failure and a disabled environment.
 */
interface MfaWebViewStepUpOrchestrator {
    /**
     * Returns whether MFA WebView step-up is enabled for the current environment.
     */
    fun isWebViewStepUpEnabled(): Boolean

    /**
     * Runs the MFA WebView step-up flow for the given request and fetches the session cookie.
     *
     * @param request The step-up request.
     * @param sessionCookieProvider Provides the session cookie after step-up.
     */
    suspend fun performStepUpAndFetchCookie(
        request: MfaWebViewStepUpRequest,
        sessionCookieProvider: SessionCookieProvider
    ): MfaWebViewStepUpExecutionResult
}
