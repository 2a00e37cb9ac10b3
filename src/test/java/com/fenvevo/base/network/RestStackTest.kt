package com.fenvevo.base.network

import android.os.SystemClock
import com.fenvevo.base.TestConfig
import com.fenvevo.base.TestRemoteConfig
import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.localEnvironment
import com.fenvevo.base.network.di.HiltBaseMoshiModule
import com.fenvevo.base.network.di.HiltBaseNetworkModule
import com.fenvevo.base.network.di.HiltBaseRetrofitModule
import com.fenvevo.base.network.helper.BypassSSLHelper
import com.fenvevo.base.network.helper.getResponseFromBody
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.core.featureflag.local.FeatureFlagPreferenceManager
import com.fenvevo.core.featureflag.local.FeatureFlagProvider
import com.fenvevo.core.featureflag.local.FeatureUtils
import com.fenvevo.core.localstorage.PreferencesDataStoreProvider
import com.fenvevo.identity.login.network.LoginInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class RestStackTest {
    /**
     * Moshi fills this from the mock body; the field names match the JSON keys.
     */
    data class Merchant(val code: String, val name: String)

    interface MerchantApi {
        @GET("v1/me")
        suspend fun me(): Response<Merchant>
    }

    /**
     * Started in the field initializer. JUnit makes a new instance per test, so each test gets its
     * own server, which stop() shuts down.
     */
    private val server = MockWebServer().apply { start(java.net.InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    private fun api(): MerchantApi {
        val app = RuntimeEnvironment.getApplication()
        val config = TestConfig(isInternalBuild = true)
        // server.url("/") ends in a slash, so Retrofit resolves the relative "v1/me" to /v1/me, as
        // the first test asserts.
        val environment = localEnvironment(app, config) { it.copy(apiGateway = server.url("/").toString()) }
        // Flags are kept in a separate store, flags_test, read by both BypassSSLHelper and the
        // Chucker provider.
        val featureUtils = FeatureUtils(
            FeatureFlagPreferenceManager(PreferencesDataStoreProvider(app).provide("flags_test", PreferencesDataStoreProvider.InitializationStrategy.Migration(from = "none"))),
            FeatureFlagProvider(config),
        )
        // A no-op configuration, so the client is built without OpenTelemetry interceptors.
        val otelOff = object : OtelOkhttpFactory {
            override fun configureOtelInterceptor(clientBuilder: OkHttpClient.Builder) = Unit
        }
        val client = HiltBaseNetworkModule.provideOkHttpClient(
            BypassSSLHelper(config, featureUtils), otelOff, LoggingInterceptorContractImpl(),
            ChuckerConfigurationProviderImpl(app, featureUtils),
        )
        // newBuilder keeps the base client and base URL from the app's module and adds the Moshi
        // converter needed to parse Merchant.
        return HiltBaseRetrofitModule.provideBaseRetrofit(client, environment).newBuilder()
            .addConverterFactory(MoshiConverterFactory.create(HiltBaseMoshiModule.provideBaseMoshi()))
            .build().create(MerchantApi::class.java)
    }

    @Test
    fun restCallThroughTheBaseStackGivesTheParsedBody() {
        server.enqueue(MockResponse().setBody("""{"code":"M1","name":"Cafe"}"""))
        val response = runBlocking { api().me() }.getResponseFromBody("Merchant")
        assertEquals("Cafe", (response as ApiResponse.Success).data.name)
        assertEquals("/v1/me", server.takeRequest().path)
    }

    @Test
    fun errorResponsesCarryTheServerMessageAndStatus() {
        // The server answers queued responses in order, so the first call gets the 422 and the
        // second gets the 500.
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"message":"invalid merchant"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("oops"))
        val api = api()
        val error = runBlocking { api.me() }.getResponseFromBody("Merchant") as ApiResponse.Error
        assertEquals("invalid merchant" to 422, error.message to error.responseCode)
        val unparsed = runBlocking { api.me() }.getResponseFromBody("Merchant") as ApiResponse.Error
        // "oops" is not JSON, so the status is kept but the message is a fixed text.
        assertEquals("Parsing server error response failed" to 500, unparsed.message to unparsed.responseCode)
    }

    @Test
    fun loginInterceptorDelaysCubeErrorsAndKeepsTheBody() {
        // A plain client with only LoginInterceptor, outside the base stack, so the delay comes
        // from that interceptor alone.
        val client = OkHttpClient.Builder().addInterceptor(LoginInterceptor()).build()
        fun call(body: String): Pair<String, Long> {
            server.enqueue(MockResponse().setBody(body).setHeader("Content-Type", "application/json"))
            // Elapsed time is taken from SystemClock uptime, the same clock Robolectric controls.
            val before = SystemClock.uptimeMillis()
            val text = client.newCall(Request.Builder().url(server.url("/rpc")).build()).execute().body!!.string()
            return text to SystemClock.uptimeMillis() - before
        }
        // The non-ASCII message lets the equality check below catch any change to the body's
        // characters on the way through the interceptor.
        val cubeError = """{"error":{"code":-32003,"message":"é"}}"""
        val (text, delay) = call(cubeError)
        assertEquals(cubeError, text)
        assertTrue(delay >= 10_000)
        // A different error code comes back in under 10 000 ms, so the delay applies only to code
        // -32003.
        assertTrue(call("""{"error":{"code":-1}}""").second < 10_000)
    }
}
