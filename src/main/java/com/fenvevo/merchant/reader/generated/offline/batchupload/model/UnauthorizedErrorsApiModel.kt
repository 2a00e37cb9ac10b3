package com.fenvevo.merchant.reader.generated.offline.batchupload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type of problem that occured
 *
 * @param type
 *         The type of problem that occured
 * @param detail
 *         The detailed description of the problem type
 */
@JsonClass(generateAdapter = true)
data class UnauthorizedErrorsApiModel(
    @Json(name = "type")
    val type: Type,

    @Json(name = "detail")
    val detail: String? = null
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {

        /** Problem type: INVALID_ACCESS_TOKEN */
        @Json(name = "INVALID_ACCESS_TOKEN")
        ACCESS_TOKEN(value = "INVALID_ACCESS_TOKEN"),

        /** Problem type: INVALID_PASSWORD */
        @Json(name = "INVALID_PASSWORD")
        PASSWORD(value = "INVALID_PASSWORD")
    }
}
