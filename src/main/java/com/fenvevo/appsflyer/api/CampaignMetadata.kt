/*
 * Gson model that maps the JSON keys id and intent to String fields.
 */
package com.fenvevo.appsflyer.api

import com.google.gson.annotations.SerializedName

data class CampaignMetadata(
    @SerializedName("id")
    val id: String,
    @SerializedName("intent")
    val intent: String,
)
