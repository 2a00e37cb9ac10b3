package com.fenvevo.receipts.core.network.model

import com.google.gson.annotations.SerializedName

// SerializedName maps the underscore-prefixed keys of the response to the fields
data class RequestReceiptResponseApiModel(
    @SerializedName("_serverVersion") val serverVersion: String? = null,
    @SerializedName("_requestId") val requestId: String? = null,
    @SerializedName("_statusCode") val statusCode: Int? = null,
    @SerializedName("_status") val status: String? = null,
)
