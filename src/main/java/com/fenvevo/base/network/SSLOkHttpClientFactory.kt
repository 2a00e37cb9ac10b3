/*
 * Assembles one OkHttpClient from four injected collaborators. The SSL helper decides the TLS
 * setup first. Logging, an optional Chucker interceptor and the OpenTelemetry configuration are
 * then applied to the same builder, and build() produces the client.
 */
package com.fenvevo.base.network

import android.annotation.SuppressLint
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.network.helper.BypassSSLHelper
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Builds the app-wide client: certificate checks are off only where [BypassSSLHelper] allows it
 * (internal builds), then logging, Chucker when enabled, and the OpenTelemetry interceptors.
 */
object SSLOkHttpClientFactory {
    fun get(
        bypassSSLHelper: BypassSSLHelper,
        otelOkhttpFactory: OtelOkhttpFactory,
        loggingInterceptorContract: LoggingInterceptorContract,
        chuckerConfigurationProvider: ChuckerConfigurationProvider,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (bypassSSLHelper.shouldBypassSSL()) {
            val trustAll = TrustAllManager()
            // The same TrustAllManager instance backs both the SSLContext and the sslSocketFactory
            // call, because OkHttp requires the trust manager that the factory actually uses.
            val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
            builder.sslSocketFactory(sslContext.socketFactory, trustAll)
            // Returns true for every host, so a certificate issued for a different hostname also
            // passes.
            builder.hostnameVerifier { _, _ -> true }
        }
        // Each of the next three steps mutates the same builder. Chucker is added only when the
        // provider returns a non-null interceptor.
        loggingInterceptorContract.addToBuilder(builder)
        chuckerConfigurationProvider.getChuckerInterceptor()?.let { builder.addInterceptor(it) }
        otelOkhttpFactory.configureOtelInterceptor(builder)
        return builder.build()
    }

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private class TrustAllManager : X509TrustManager {
        /**
         * Neither check throws, so any certificate chain is accepted. The empty accepted-issuers
         * array names no issuers.
         */
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
}
