package com.fenvevo.identity.mfa.api.signature

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Will be used in order to distinguish types of MFA sign challenges.
 */
@Parcelize
data class Action(
    @SerializedName("action_id")
    val actionType: String,
    @SerializedName("params")
    val params: Map<String, String>? = null,
) : Parcelable
