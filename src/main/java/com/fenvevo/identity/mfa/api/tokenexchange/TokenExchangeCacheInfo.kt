/*
 * Holds an identifier of any type plus a cache-clear flag defaulting to false.
 */
package com.fenvevo.identity.mfa.api.tokenexchange

data class TokenExchangeCacheInfo(
    val requestIdentifier: Any,
    val clearCache: Boolean = false
)
