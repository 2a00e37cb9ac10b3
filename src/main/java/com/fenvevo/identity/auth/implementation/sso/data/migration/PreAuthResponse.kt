/*
 * Response body with one required hint string, parsed by PreAuthResponseJsonAdapter.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreAuthResponse(
    val hint: String,
)
