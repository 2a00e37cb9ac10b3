// Plain stand-in for the Chucker HTTP inspector (com.chuckerteam, not served by any registry): the
// members the tree calls. It records nothing and shows no notification; the interceptor passes
// each call through unchanged.
package com.chuckerteam.chucker.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerCollector(
    context: Context,
    showNotification: Boolean,
    retentionPeriod: RetentionManager.Period,
)

class RetentionManager {
    enum class Period { ONE_HOUR }
}

class ChuckerInterceptor private constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class Builder(context: Context) {
        fun collector(collector: ChuckerCollector) = this
        fun maxContentLength(length: Long) = this
        fun redactHeaders(vararg headerNames: String) = this
        fun alwaysReadResponseBody(enable: Boolean) = this
        fun createShortcut(enable: Boolean) = this
        fun build(): ChuckerInterceptor = ChuckerInterceptor()
    }
}
