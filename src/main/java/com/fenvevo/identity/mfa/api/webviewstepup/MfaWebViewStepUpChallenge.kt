/*
 * Carries step-up challenge parameters, keeping the authorization details as unparsed JSON text.
 */
package com.fenvevo.identity.mfa.api.webviewstepup

data class MfaWebViewStepUpChallenge(
    val actionType: String,
    val authorizationDetailsJsonString: String,
    val acrValues: List<String>,
    val maxAge: Int?,
)
