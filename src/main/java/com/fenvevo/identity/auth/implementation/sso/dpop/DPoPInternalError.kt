package com.fenvevo.identity.auth.implementation.sso.dpop

/**
 * Why a DPoP proof could not be made: no key store, no connection, or the nonce was refused.
 */
internal sealed class DPoPInternalError : Exception() {
    object Unavailable : DPoPInternalError()
    object NetworkError : DPoPInternalError()
    object NonceError : DPoPInternalError()
}
