/*
 * Builds a signed DPoP proof JWT that binds an HTTP method, a URL and a server nonce to a key
 * pair. The header carries typ dpop+jwt and the public key as a JWK, and the token is signed with
 * the matching private key.
 */
package com.fenvevo.identity.auth.implementation.sso.dpop

import com.fenvevo.identity.auth.implementation.jose.ES256PublicKey
import io.jsonwebtoken.Jwts

class DPoPProof(
    private val httpMethod: String,
    private val httpURL: String,
    private val nonce: String,
    private val keypair: DPoPKeyPair,
) {

    private val publicJWK = ES256PublicKey.from(keypair.publicKey)

    private fun jwtHeader(): Map<String, Any> {
        return mapOf(
            "typ" to DPOP_JWT_TYP,
            "jwk" to publicJWK.jwkMap(),
        )
    }

    /**
     * Only the htm, htu and nonce claims are set, so the proof has no jti or iat claim.
     */
    fun build(): String {
        return Jwts.builder()
            .setClaims(
                mapOf(
                    DPOP_JWT_HTTP_METHOD_CLAIM to httpMethod,
                    DPOP_JWT_HTTP_URL_CLAIM to httpURL,
                    DPOP_JWT_NONCE_CLAIM to nonce,
                ),
            )
            .setHeader(jwtHeader())
            .signWith(keypair.privateKey)
            .compact()
    }

    companion object {
        private const val DPOP_JWT_TYP = "dpop+jwt"

        private const val DPOP_JWT_HTTP_METHOD_CLAIM = "htm"

        private const val DPOP_JWT_HTTP_URL_CLAIM = "htu"

        private const val DPOP_JWT_NONCE_CLAIM = "nonce"
    }
}
