package com.fenvevo.identity.mfa.api.webviewstepup

/**
 * Outcome of performStepUpAndFetchCookie. It is sealed with three cases, so an exhaustive when
 * needs no else branch.
 */
sealed interface MfaWebViewStepUpExecutionResult {
    /**
     * Execution completed and returned a usable WebView cookie.
     */
    data class Success(val cookie: String) : MfaWebViewStepUpExecutionResult

    /**
     * Execution completed but no cookie could be produced; [reason] is a diagnostic string.
     */
    data class Failed(val reason: String) : MfaWebViewStepUpExecutionResult

    /** MFA WebView step-up is disabled or unavailable in the current environment. */
    data object Unavailable : MfaWebViewStepUpExecutionResult
}
