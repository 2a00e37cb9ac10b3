package com.fenvevo.identity.auth.implementation.sso.dpop

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Nonce endpoint of the identity server; a DPoP proof carries the nonce it returns.
 */
internal interface IdentityNonceAPI {
    @POST("/api/v1/nonce")
    suspend fun requestNonce(@Body nonceRequest: NonceRequest): Response<NonceResponse>
}
