/*
 * Adds an OkHttp logging interceptor to a client builder and sends each log line to `Log.d`. It
 * logs full bodies, and the Authorization header value is redacted.
 */
package com.fenvevo.base.network

import com.fenvevo.android.logging.Log

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptor {

    companion object {

        @JvmStatic
        fun addToBuilder(clientBuilder: OkHttpClient.Builder) {
            val interceptor = HttpLoggingInterceptor { message ->
                Log.d(message)
            }
            interceptor.apply {
                level = HttpLoggingInterceptor.Level.NONE
                // This second assignment overrides the first, so the level is BODY.
                level = HttpLoggingInterceptor.Level.BODY
                redactHeader("Authorization")
            }

            // It is added via `interceptors()` as an application interceptor, not a network one.
            clientBuilder.interceptors().add(interceptor)
        }
    }
}
