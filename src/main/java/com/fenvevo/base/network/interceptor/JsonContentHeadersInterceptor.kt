/*
 * Interceptor that replaces the outgoing request with a copy carrying JSON content headers, then
 * passes it down the chain.
 */
package com.fenvevo.base.network.interceptor

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks each request as sending and accepting JSON.
 */
class JsonContentHeadersInterceptor @Inject constructor() : Interceptor {
    /**
     * header() replaces any existing value of that name, so a caller's own Content-Type or Accept
     * is overwritten.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .build(),
        )
}
