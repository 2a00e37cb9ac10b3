/*
 * Request body holding credentials, which Moshi serializes through PreAuthRequestJsonAdapter.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreAuthRequest(
    val username: String,
    val password: String,
)
