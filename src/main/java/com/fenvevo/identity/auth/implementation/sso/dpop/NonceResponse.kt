/*
 * Moshi model for a nonce string and its expiry date, mapped from the JSON keys "nonce" and
 * "expires_at".
 */
package com.fenvevo.identity.auth.implementation.sso.dpop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class NonceResponse(
    @param:Json(name = "nonce")
    val nonce: String,
    @param:Json(name = "expires_at")
    val expiresAt: Date,
)
