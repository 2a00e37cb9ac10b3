/*
 * Answers OIDC discovery, token, DPoP nonce and pre-auth hint requests over loopback HTTPS, one at
 * a time under a lock; tokens it issues are random and tracked as live, so each refresh token
 * works once and an exchange needs a live actor token.
 */
package com.fenvevo.stubs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for the identity (OIDC) server that the auth SDK talks to (the sign-in service itself is
 * not rebuilt), on https://127.0.0.1 with its own certificate ([clientCertificates] trusts it).
 * Written from what the SDK requests: discovery, the token endpoint (authorization_code, refresh_token,
 * RFC 8693 token exchange with the caller's current access token as actor), the DPoP nonce and the
 * legacy pre-auth hint. It hands out fresh random tokens, knows which are live, and records every
 * token-endpoint form in [tokenRequests].
 */
class SignInServer : AutoCloseable {
    private val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
    val clientCertificates: HandshakeCertificates =
        HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
    private val server = MockWebServer()
    private val liveAccessTokens = mutableSetOf<String>()
    private val liveRefreshTokens = mutableSetOf<String>()
    val tokenRequests = CopyOnWriteArrayList<Map<String, String>>()
    val nonceRequests = AtomicInteger()

    /** Seconds until an issued access token expires. */
    var expiresIn = 3600L

    /** When set, refresh requests are refused with this OAuth error code. */
    var refuseRefreshWith: String? = null

    val url: String get() = "https://127.0.0.1:${server.port}/"

    init {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@SignInServer) { answer(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    /**
     * The discovery document names a jwks_uri and an authorization endpoint that this stub answers
     * with 404, unlike an OIDC provider, which serves its signing keys at the jwks_uri.
     */
    private fun answer(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
        "/.well-known/openid-configuration" -> json(
            JSONObject()
                .put("issuer", url)
                .put("authorization_endpoint", "${url}oauth2/auth")
                .put("token_endpoint", "${url}oauth2/token")
                .put("jwks_uri", "${url}.well-known/jwks.json")
                .put("response_types_supported", listOf("code"))
                .put("subject_types_supported", listOf("public"))
                .put("id_token_signing_alg_values_supported", listOf("RS256")),
        )
        "/oauth2/token" -> token(form(request.body.readUtf8()))
        "/api/v1/nonce" -> {
            nonceRequests.incrementAndGet()
            if (JSONObject(request.body.readUtf8()).optString("type") != "dpop") error(400, "invalid_request")
            else json(JSONObject().put("nonce", UUID.randomUUID().toString()).put("expires_at", "2099-01-01T00:00:00Z"))
        }
        "/api/v1/compat/preauth" ->
            if (request.getHeader("Authorization")?.startsWith("Bearer ") == true) json(JSONObject().put("hint", UUID.randomUUID().toString()))
            else error(401, "unauthorized")
        else -> MockResponse().setResponseCode(404)
    }

    private fun token(form: Map<String, String>): MockResponse {
        tokenRequests += form
        // Any non-empty authorization code is accepted here, unlike RFC 6749, under which the
        // server checks that the code was issued to this client.
        return when (form["grant_type"]) {
            "authorization_code" -> if (form["code"].isNullOrEmpty()) error(400, "invalid_grant") else issue(withRefresh = true)
            "refresh_token" -> when {
                refuseRefreshWith != null -> error(400, refuseRefreshWith!!)
                liveRefreshTokens.remove(form["refresh_token"]) -> issue(withRefresh = true)
                else -> error(400, "invalid_grant")
            }
            "urn:ietf:params:oauth:grant-type:token-exchange" ->
                if (form["actor_token"] in liveAccessTokens && !form["subject_token"].isNullOrEmpty()) issue(withRefresh = false)
                else error(400, "invalid_grant")
            else -> error(400, "unsupported_grant_type")
        }
    }

    private fun issue(withRefresh: Boolean): MockResponse {
        val access = "at-" + UUID.randomUUID()
        liveAccessTokens += access
        val body = JSONObject().put("access_token", access).put("token_type", "Bearer").put("expires_in", expiresIn)
        if (withRefresh) body.put("refresh_token", ("rt-" + UUID.randomUUID()).also { liveRefreshTokens += it })
        return json(body)
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = it.split('=', limit = 2).plus("").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun json(body: JSONObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(code: Int, error: String) = json(JSONObject().put("error", error)).setResponseCode(code)

    override fun close() = server.shutdown()
}
