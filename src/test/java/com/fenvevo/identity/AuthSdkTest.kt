/*
 * Robolectric tests of the auth SDK, started through its startup initializer and
 * AuthSdk.initialize against a local HTTPS sign-in server that records the form parameters of each
 * token request. Each test sets flags, starts the SDK and logs in through discovery, a built
 * authorization response and the code exchange. It then checks the grants, tokens and errors the
 * SDK produces. Suspend calls run on the IO dispatcher while the main looper is idled, because
 * AppAuth delivers its callbacks there. The Koin context, the default SSL factory and the key
 * store are reset after each test.
 */
package com.fenvevo.identity

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.activity.result.ActivityResult
import com.fenvevo.identity.auth.api.AuthDependencyInjectionInitializer
import com.fenvevo.identity.auth.api.AuthSdk
import com.fenvevo.identity.auth.api.AuthSdkParameters
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.AuthFeatureFlagsContract
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.contracts.InvalidTokenContract
import com.fenvevo.identity.auth.api.contracts.model.AuthEnvironment
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.ImpersonationError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenExchangeError
import com.fenvevo.identity.auth.api.token.exchanger.TokenExchanger
import com.fenvevo.identity.auth.api.token.extensions.getAccessToken
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.di.AuthKoinContextHolder
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthStorage
import com.fenvevo.identity.auth.implementation.sso.manager.AppAuthRequestManager
import com.fenvevo.identity.login.api.implementation.AppAuthEventHandler
import com.fenvevo.stubs.AndroidKeyStoreStandIn
import com.fenvevo.stubs.SignInServer
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.Jwts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Optional
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * The auth SDK as the app starts it (androidx.startup initializer, then AuthSdk.initialize) against
 * the sign-in server stand-in on https://127.0.0.1. The browser step cannot run: login is driven
 * from the authorization response that the browser would return.
 */
@RunWith(RobolectricTestRunner::class)
class AuthSdkTest {
    private val server = SignInServer()
    private var useDPoP = false
    private var useImpersonation = false
    private var invalidTokenCalls = 0
    private lateinit var defaultSslFactory: SSLSocketFactory

    private val lockAppManager = CountingLockAppManager()

    @Before
    fun setUp() {
        // The default SSL socket factory is process-wide, so it is saved here and restored in
        // tearDown; without that, the next test would keep trusting this server.
        defaultSslFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        // AppAuth reaches the server through HttpsURLConnection: the run trusts the stand-in's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientCertificates.sslSocketFactory())
        // Installed before the SDK starts, so any key created during login goes to it; it is
        // removed in tearDown.
        AndroidKeyStoreStandIn.install()
    }

    private fun startSdk() {
        // Builds the Koin context that AuthKoinContextHolder exposes and tearDown destroys.
        AuthDependencyInjectionInitializer().create(RuntimeEnvironment.getApplication())
        AuthSdk.initialize(
            AuthSdkParameters(
                authEnvironmentContract = object : AuthEnvironmentContract {
                    override val authEnvironment = AuthEnvironment(server.url)
                },
                authLoggingContract = object : AuthLoggingContract {
                    override fun logUnexpectedError(name: String, throwable: Throwable) = Unit
                    override fun logTokenRefreshResult(isSuccess: Boolean, tokenError: TokenError?, errorDomain: Throwable?) = Unit
                },
                invalidTokenContract = object : InvalidTokenContract {
                    override fun onInvalidToken() { invalidTokenCalls++ }
                },
                authFeatureFlagsContract = object : AuthFeatureFlagsContract {
                    // These flags read the fields on every call, so a test sets useImpersonation
                    // or useDPoP before startSdk.
                    override fun useImpersonationSessions() = useImpersonation
                    override fun useDPoPRefreshTokens() = useDPoP
                },
                eventHandlers = listOf(AppAuthEventHandler { Optional.of(lockAppManager) }),
                okHttpClient = OkHttpClient.Builder()
                    .sslSocketFactory(server.clientCertificates.sslSocketFactory(), server.clientCertificates.trustManager)
                    .build(),
            ),
        )
    }

    @After
    fun tearDown() {
        // Destroying the Koin context lets the next test initialize the SDK from scratch.
        AuthKoinContextHolder.destroy()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSslFactory)
        AndroidKeyStoreStandIn.uninstall()
        server.close()
    }

    /** Runs [block] off the main thread while the main looper (AppAuth's callbacks) keeps turning. */
    private fun <T> await(block: suspend () -> T): T {
        // The IO dispatcher keeps the main thread free to idle its looper; the poll sleeps 5 ms
        // per turn and stops with "timed out" after 30 seconds.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 30_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The job has completed by now, so await returns at once or rethrows the exception the
        // block threw.
        return runBlocking { job.await() }
    }

    /** Discovery, the browser's authorization response, code exchange: returns the final state. */
    private fun login(): AuthRequestState {
        val koin = AuthKoinContextHolder.safeKoin
        val manager = koin.get<AppAuthRequestManager>()
        val config = await { koin.get<AuthRepository>().fetchConfiguration(server.url) }
        // The configuration comes from discovery, and the authorization code "code-1" is exchanged
        // at the token endpoint.
        val request = AuthorizationRequest.Builder(config, "pos", "code", Uri.parse("pos:/callback")).setScopes("openid").build()
        // The response copies the request's state, so it matches the request it answers.
        val response = AuthorizationResponse.Builder(request).setAuthorizationCode("code-1").setState(request.state).build()
        // The flow is reset to InProgress first, so the wait below takes the result of this login
        // and not a value left from an earlier one.
        manager.initAuthRequestResultStateFlow(AuthRequestState.InProgress)
        await { manager.handleAuthRequestResult(ActivityResult(Activity.RESULT_OK, response.toIntent())) }
        return await { manager.getAuthRequestResultStateFlow().first { it != AuthRequestState.InProgress } }
    }

    /**
     * Turns the callback into a value: the token string on success or the TokenError on error,
     * both resumed as success, so tests compare errors with assertEquals.
     */
    private fun tokenResult(provider: TokenProvider): Any? = await {
        kotlinx.coroutines.suspendCancellableCoroutine<Any?> { c ->
            provider.getToken(object : TokenProvider.TokenCallback {
                override fun onSuccess(accessToken: String?) = c.resumeWith(Result.success(accessToken))
                override fun onError(tokenError: TokenError?) = c.resumeWith(Result.success(tokenError))
            })
        }
    }

    @Test
    fun loginExchangesTheCodeForATokenThatTheTokenProviderHandsOut() {
        startSdk()
        val state = login() as AuthRequestState.Succeeded
        // single() also checks that the login made exactly one token request.
        assertEquals("authorization_code", server.tokenRequests.single()["grant_type"])
        assertTrue(AuthSdk.authRequestProvider.isAuthorized())
        assertEquals(state.token, await { AuthSdk.defaultTokenProvider.getAccessToken() })
    }

    @Test
    fun expiredTokenIsRefreshedOnceForConcurrentCallers() {
        startSdk()
        // With expiresIn 0 every issued token is already expired, so the next getAccessToken has
        // to refresh.
        server.expiresIn = 0
        val first = (login() as AuthRequestState.Succeeded).token
        val tokens = await {
            // Two callers ask at the same time; both must get the same new token while the server
            // sees one refresh_token request.
            val a = CoroutineScope(Dispatchers.IO).async { AuthSdk.defaultTokenProvider.getAccessToken() }
            val b = CoroutineScope(Dispatchers.IO).async { AuthSdk.defaultTokenProvider.getAccessToken() }
            listOf(a.await(), b.await())
        }
        assertNotEquals(first, tokens[0])
        assertEquals(tokens[0], tokens[1])
        assertEquals(1, server.tokenRequests.count { it["grant_type"] == "refresh_token" })
    }

    @Test
    fun refusedRefreshMapsToTokenErrorsAndOnlyInvalidRequestInvalidatesTheSession() {
        startSdk()
        server.expiresIn = 0
        login()
        server.refuseRefreshWith = "invalid_grant"
        // A refused refresh with invalid_grant maps to GenericError and leaves the session alone.
        assertEquals(TokenError.GenericError, tokenResult(AuthSdk.defaultTokenProvider))
        assertEquals(0, invalidTokenCalls)
        server.refuseRefreshWith = "invalid_request"
        // invalid_request maps to UnrecoverableError and calls onInvalidToken exactly once.
        assertEquals(TokenError.UnrecoverableError, tokenResult(AuthSdk.defaultTokenProvider))
        assertEquals(1, invalidTokenCalls)
    }

    private fun verifiedProof(proof: String) =
        Jwts.parser().keyLocator { (it as JwsHeader).jwk.toKey() }.build().parseSignedClaims(proof)

    @Test
    fun withDPoPTheCodeExchangeSetsAKeyWhoseProofsVerifyAndRefreshesProveIt() {
        useDPoP = true
        startSdk()
        server.expiresIn = 0
        login() as AuthRequestState.Succeeded
        // The code exchange carries a proof in refresh_token_dpop_set; its key id must equal the
        // thumbprint of its embedded key, and it must bind POST to the token endpoint with a
        // non-empty nonce.
        val set = verifiedProof(server.tokenRequests.single()["refresh_token_dpop_set"]!!)
        assertEquals("dpop+jwt", set.header.type)
        assertEquals(set.header.jwk.thumbprint().toString(), set.header.jwk.id)
        assertEquals("POST", set.payload["htm"])
        assertEquals("${server.url}oauth2/token", set.payload["htu"])
        assertTrue((set.payload["nonce"] as String).isNotEmpty())

        await { AuthSdk.defaultTokenProvider.getAccessToken() }
        // The refresh proof must use the same key as the code exchange but a new nonce.
        val refresh = verifiedProof(server.tokenRequests.last()["refresh_token_dpop"]!!)
        assertEquals(set.header.jwk.id, refresh.header.jwk.id)
        assertNotEquals(set.payload["nonce"], refresh.payload["nonce"])
    }

    @Test
    fun tokenExchangeUsesTheSessionTokenAsActorAndNeedsASession() {
        startSdk()
        // Before any login the exchange must fail with NoActiveSession instead of calling the
        // server.
        val noSession = await { AuthSdk.tokenExchanger("urn:ietf:params:oauth:token-type:access_token", "subject-1") }
        assertEquals(TokenExchangeError.NoActiveSession, (noSession as TokenExchanger.Result.Failure).exception)
        val token = (login() as AuthRequestState.Succeeded).token
        val result = await { AuthSdk.tokenExchanger("urn:ietf:params:oauth:token-type:access_token", "subject-1") }
        assertEquals(TokenExchanger.Result.Success, result)
        val exchange = server.tokenRequests.last()
        assertEquals("urn:ietf:params:oauth:grant-type:token-exchange", exchange["grant_type"])
        // The logged-in session's access token is sent as actor_token and the given subject as
        // subject_token.
        assertEquals(token, exchange["actor_token"])
        assertEquals("subject-1", exchange["subject_token"])
    }

    @Test
    fun impersonationStartsAndEndsAndALostSessionShowsTheLockScreen() {
        useImpersonation = true
        startSdk()
        val main = (login() as AuthRequestState.Succeeded).token
        val provider = AuthSdk.impersonationTokenProvider
        await { provider.startImpersonation("urn:ietf:params:oauth:token-type:access_token", "staff-1") }
        val impersonated = await { AuthSdk.defaultTokenProvider.getAccessToken() }
        assertNotEquals(main, impersonated)
        // Starting impersonation sends the main session token as actor, and the impersonated token
        // replaces it in the default provider.
        assertEquals(main, server.tokenRequests.last()["actor_token"])
        provider.endImpersonation()
        // After endImpersonation the default provider hands out the main token again.
        assertEquals(main, await { AuthSdk.defaultTokenProvider.getAccessToken() })

        // The stored flag says impersonating, but this process holds no impersonation session.
        AuthKoinContextHolder.safeKoin.get<AuthStorage>().setImpersonationStatus(true)
        // The stored flag without a matching session must give ImpersonationRequiredError and ask
        // for the lock screen exactly once.
        assertEquals(ImpersonationError.ImpersonationRequiredError, tokenResult(AuthSdk.defaultTokenProvider))
        assertEquals(1, lockAppManager.lockScreens)
    }
}
