/*
 * Carries support chat metadata for MFA features, an empty map by default.
 */
package com.fenvevo.identity.mfa.api.featurecontext

data class MfaFeatureContext(
    val supportChatMetadata: Map<String, Any> = mapOf(),
)
