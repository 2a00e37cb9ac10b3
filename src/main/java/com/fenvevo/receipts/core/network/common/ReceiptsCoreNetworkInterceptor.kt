package com.fenvevo.receipts.core.network.common

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every receipts request as JSON (the client builds its POST body without a media type).
 */
class ReceiptsCoreNetworkInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept", JSON)
            .header("Content-Type", JSON)
            .build(),
    )

    private companion object {
        const val JSON = "application/json"
    }
}
