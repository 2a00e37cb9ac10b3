/*
 * Pairs a step-up challenge with a dashboard URL string.
 */
package com.fenvevo.identity.mfa.api.webviewstepup

data class MfaWebViewStepUpRequest(
    val challenge: MfaWebViewStepUpChallenge,
    val dashboardUrl: String,
)
