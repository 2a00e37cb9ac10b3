/*
 * Retrofit endpoint that posts a username and password, with a caller-supplied Authorization
 * header, to the pre-auth path. Because it returns a Response, error statuses come back as a value
 * instead of being thrown.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Login migration hint API.
 */
interface LoginMigrationHintApi {
    @POST("/api/v1/compat/preauth")
    suspend fun requestAuthenticationHint(
        @Header("Authorization") token: String,
        @Body preAuthRequest: PreAuthRequest,
    ): Response<PreAuthResponse>
}
