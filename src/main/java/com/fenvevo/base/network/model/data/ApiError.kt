package com.fenvevo.base.network.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * If the API returns an error, this data class is used to parse the error body of the response.
 */
@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String?,
    @Json(name = "details") val details: String?
)
