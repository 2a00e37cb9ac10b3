/*
 * JSON shapes for one transaction taken offline, each listed in a batch upload's terminals. It has
 * the start time and timezone, the amount, the reader responses and the result, with optional tip,
 * checks, location and signing data. @Json maps properties to snake_case keys, and nullable fields
 * default to null so they may be left out of the JSON.
 */
package com.fenvevo.merchant.reader.generated.offline.batchupload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One transaction taken offline
 */
@JsonClass(generateAdapter = true)
data class TerminalApiModel(
    @Json(name = "time_of_start")
    val timeOfStart: String,

    @Json(name = "client_timezone")
    val clientTimezone: String,

    @Json(name = "total_amount")
    val totalAmount: MoneyApiModel,

    @Json(name = "reader_responses")
    val readerResponses: String,

    @Json(name = "foreign_transaction_id")
    val foreignTransactionId: TerminalAffiliateApiModel? = null,

    @Json(name = "installments")
    val installments: Int? = null,

    @Json(name = "client_checks")
    val clientChecks: List<ClientChecks>? = null,

    @Json(name = "customer_message")
    val customerMessage: String? = null,

    @Json(name = "client_sign")
    val clientSign: String? = null,

    @Json(name = "transaction_local_info")
    val transactionLocalInfo: LocationApiModel? = null,

    @Json(name = "card_holder_cvm")
    val cardHolderCvm: String? = null,

    @Json(name = "tip_amount")
    val tipAmount: MoneyApiModel? = null,

    @Json(name = "transaction_result")
    val transactionResult: OfflineResult
) {
    @JsonClass(generateAdapter = false)
    enum class ClientChecks(val value: String) {
        @Json(name = "bin_check_failed")
        bin_check_failed(value = "bin_check_failed")
    }

    /**
     * A result string other than these three fails parsing, since the enum adapter accepts only
     * the listed names.
     */
    @JsonClass(generateAdapter = false)
    enum class OfflineResult(val value: String) {
        @Json(name = "success")
        success(value = "success"),

        @Json(name = "failure")
        failure(value = "failure"),

        @Json(name = "canceled")
        canceled(value = "canceled")
    }
}

/**
 * All three keys are required when parsing, because none has a default or is nullable.
 */
@JsonClass(generateAdapter = true)
data class MoneyApiModel(
    @Json(name = "currency_code")
    val currencyCode: String,

    @Json(name = "minor_unit")
    val minorUnit: Int,

    @Json(name = "value")
    val value: Long
)

/**
 * Only transactionId is required; data may be absent.
 */
@JsonClass(generateAdapter = true)
data class TerminalAffiliateApiModel(
    @Json(name = "transaction_id")
    val transactionId: String,

    @Json(name = "data")
    val data: String? = null
)

/**
 * BigDecimal coordinates go through BigDecimalAdapter when Serializer.moshi is used, so they
 * travel as plain decimal strings.
 */
@JsonClass(generateAdapter = true)
data class LocationApiModel(
    @Json(name = "latitude")
    val latitude: java.math.BigDecimal,

    @Json(name = "longitude")
    val longitude: java.math.BigDecimal
)
