/*
 * Moshi model written as a JSON object with one string field, "type".
 */
package com.fenvevo.identity.auth.implementation.sso.dpop

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NonceRequest(
    val type: String,
)
