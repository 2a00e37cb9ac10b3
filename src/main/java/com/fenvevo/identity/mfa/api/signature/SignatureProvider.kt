package com.fenvevo.identity.mfa.api.signature

import androidx.fragment.app.FragmentActivity

import okhttp3.Request

/**
 * This interface is responsible for signing of arbitrary data, requested from HttpClient.
 *
 * Use **signMyData** or **signMyRequest** to request signing.
 */

interface SignatureProvider {
    /**
     * Both sign calls return Any, so callers must check the result's type; action may be null.
     */
    suspend fun signMyData(data: RequestData, action: Action?, timestamp: Long): Any
    suspend fun signMyRequest(request: Request, action: Action?, timestamp: Long): Any
    fun clearCallerActivity()
    fun initCallerActivity(activity: FragmentActivity)
}
