package com.fenvevo.merchant.reader.generated.offline.batchupload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Whether offline mode is switched on for the country
 *
 * @param status ON while the payment backend is unavailable
 */
@JsonClass(generateAdapter = true)
data class OfflineHealthCheckResponseApiModel(
    @Json(name = "status")
    val status: Status
) {
    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        @Json(name = "ON")
        ON(value = "ON"),

        @Json(name = "OFF")
        OFF(value = "OFF")
    }
}
