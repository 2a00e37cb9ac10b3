/*
 * Request and response bodies for uploading offline transactions in one batch. The request wraps a
 * data object naming the app, the phone, the reader and the list of terminals, with an optional
 * affiliate and host app. The answer may carry a new crypto header for the reader. Non-null fields
 * without defaults are required keys when Moshi reads them.
 */
package com.fenvevo.merchant.reader.generated.offline.batchupload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The request body is this single "data" key around the payload.
 */
@JsonClass(generateAdapter = true)
data class TerminalsBatchUploadRequestApiModel(
    @Json(name = "data")
    val data: TerminalsBatchUploadRequestDataApiModel
)

/**
 * terminals may hold several transactions; an empty list still serializes as [].
 */
@JsonClass(generateAdapter = true)
data class TerminalsBatchUploadRequestDataApiModel(
    @Json(name = "mobile_app")
    val mobileApp: MobileAppApiModel,

    @Json(name = "mobile_device")
    val mobileDevice: MobileDeviceApiModel,

    @Json(name = "reader")
    val reader: ReaderApiModel,

    @Json(name = "terminals")
    val terminals: List<TerminalApiModel>,

    @Json(name = "affiliate")
    val affiliate: AffiliateApiModel? = null,

    @Json(name = "mobile_host_app")
    val mobileHostApp: MobileHostAppApiModel? = null
)

/**
 * Answer to a batch upload
 *
 * @param cryptoHeader the reader's new offline crypto header
 */
@JsonClass(generateAdapter = true)
data class TerminalsBatchUploadResponseApiModel(
    @Json(name = "crypto_header")
    val cryptoHeader: String? = null
)

@JsonClass(generateAdapter = true)
data class ReaderApiModel(
    @Json(name = "serial_number")
    val serialNumber: String,

    @Json(name = "battery_level")
    val batteryLevel: Int,

    @Json(name = "connection_type")
    val connectionType: ConnectionType
) {
    /**
     * Only btle and usb are accepted; other strings fail to parse.
     */
    @JsonClass(generateAdapter = false)
    enum class ConnectionType(val value: String) {
        @Json(name = "btle")
        btle(value = "btle"),

        @Json(name = "usb")
        usb(value = "usb")
    }
}

/**
 * version and versionName are separate strings, and both are required.
 */
@JsonClass(generateAdapter = true)
data class MobileAppApiModel(
    @Json(name = "id")
    val id: String,

    @Json(name = "version")
    val version: String,

    @Json(name = "version_name")
    val versionName: String
)

@JsonClass(generateAdapter = true)
data class MobileDeviceApiModel(
    @Json(name = "id")
    val id: String,

    @Json(name = "model")
    val model: String,

    @Json(name = "system_name")
    val systemName: String,

    @Json(name = "system_version")
    val systemVersion: String
)

/**
 * targetSdkVersion may be left out, but withGoogleLocationServices must be present.
 */
@JsonClass(generateAdapter = true)
data class MobileHostAppApiModel(
    @Json(name = "id")
    val id: String,

    @Json(name = "version")
    val version: String,

    @Json(name = "target_sdk_version")
    val targetSdkVersion: String? = null,

    @Json(name = "with_google_location_services")
    val withGoogleLocationServices: Boolean
)

@JsonClass(generateAdapter = true)
data class AffiliateApiModel(
    @Json(name = "key")
    val key: String?,

    @Json(name = "app_id")
    val appId: String?,

    @Json(name = "foreign_transaction_id")
    val foreignTransactionId: String? = null,

    @Json(name = "additional_info")
    val additionalInfo: Map<String, String>? = null
)
