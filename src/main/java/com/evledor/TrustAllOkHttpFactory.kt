/*
 * Builds the OkHttp client for React Native's network module, starting from the provider's default
 * builder and adding a dispatcher with wider concurrency, HTTP/1.1 only, fixed timeouts, a React
 * cookie jar and TLS configured from the platform trust manager.
 */
package com.evledor

import com.facebook.react.modules.network.OkHttpClientFactory
import com.facebook.react.modules.network.OkHttpClientProvider
import com.facebook.react.modules.network.ReactCookieJarContainer
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Protocol

class TrustAllOkHttpFactory : OkHttpClientFactory {
    override fun createNewNetworkModuleClient(): OkHttpClient {
        // Initialising with a null KeyStore loads the system default trust store; first() throws
        // if no X509 manager is returned.
        val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(trustManager), SecureRandom())
        }
        val sslSocketFactory = sslContext.socketFactory

        // Requests beyond these limits wait in the dispatcher's queue until a slot frees.
        val dispatcher = Dispatcher().apply {
            maxRequests = 64
            maxRequestsPerHost = 16
        }

        // Read gets a longer limit than connect and write, 45 against 15 seconds.
        return OkHttpClientProvider.createClientBuilder()
            .dispatcher(dispatcher)
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .cookieJar(ReactCookieJarContainer())
            .sslSocketFactory(sslSocketFactory, trustManager)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .build()
    }
}
