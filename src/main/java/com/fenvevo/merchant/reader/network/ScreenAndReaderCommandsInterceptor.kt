package com.fenvevo.merchant.reader.network

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports each call to the hardware (reader) API, which hands out the screen and reader commands,
 * with its HTTP status; other calls pass through unreported.
 */
class ScreenAndReaderCommandsInterceptor(
    private val observabilityAdapter: ReaderObservabilityAdapterApi,
    private val hardwareUrl: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.url.toString().contains(hardwareUrl)) {
            observabilityAdapter.logEvent(
                EVENT_NAME,
                mapOf("path" to request.url.encodedPath, "http_status_code" to response.code.toString()),
            )
        }
        return response
    }

    private companion object {
        const val EVENT_NAME = "screen_and_reader_commands"
    }
}
