package com.fenvevo.merchant.reader.generated.offline.batchupload.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Offline transaction limits and the BIN ranges blocked offline
 *
 * @param limits
 * @param maxSessionDurationMin how long an offline session and the BIN block list stay valid
 * @param binBlockList each range as [first BIN, last BIN]
 */
@JsonClass(generateAdapter = true)
data class OfflineLimitsResponseApiModel(
    @Json(name = "limits")
    val limits: OfflineLimitsApiModel,

    @Json(name = "max_session_duration_min")
    val maxSessionDurationMin: Int,

    @Json(name = "bin_block_list")
    val binBlockList: List<List<Int>>
)

/**
 * Amounts in major units of the merchant's currency
 */
@JsonClass(generateAdapter = true)
data class OfflineLimitsApiModel(
    @Json(name = "max_amount_per_session")
    val maxAmountPerSession: Int,

    @Json(name = "max_amount_per_transaction")
    val maxAmountPerTransaction: Int,

    @Json(name = "min_amount_per_transaction")
    val minAmountPerTransaction: Int,

    @Json(name = "max_transactions_per_session")
    val maxTransactionsPerSession: Int
)
