/*
 * Parcelable snapshot of an HTTP request's method, URL, headers and body, so it can travel in
 * Android bundles.
 */
package com.fenvevo.identity.mfa.api.signature

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestData(
    val method: String,
    val url: String,
    val requestHeaders: Map<String, String>,
    val requestBody: String,
) : Parcelable
