package com.fenvevo.identity.auth.implementation.jose

import android.util.Base64
import java.security.MessageDigest
import java.security.interfaces.ECPublicKey

/**
 * The thumbprint is computed once at construction and reused as the "kid" in jwkMap.
 */
internal class ES256PublicKey constructor(private val publicKey: ECPublicKey) {

    val thumbprint: String
    init {
        thumbprint = calculateThumbprint()
    }

    /**
     * Calculates the public key's thumbprint as a SHA-256 digest of its JWK Thumbprint JSON.
     * @return The calculated thumbprint in a string.
     */
    private fun calculateThumbprint(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val input = thumbprintJSON().toByteArray()
        return b64Encode(digest.digest(input))
    }

    /**
     * Produces the JSON object form required by the JWK Thumbprint algorithm.
     */
    private fun thumbprintJSON(): String {
        // Built by hand with no whitespace and members in the fixed order from thumbprintMap. Any
        // added space or reordering changes the digest. Values are base64url, so they need no
        // escaping.
        val json = StringBuilder("{")
        val iterator = thumbprintMap().entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            json
                .append("\"")
                .append(entry.key)
                .append("\":\"")
                .append(entry.value)
                .append("\"")
            if (iterator.hasNext()) {
                json.append(",")
            }
        }
        return json.append('}').toString()
    }

    /**
     * Returns the JWK Thumbprint properties map for the JWK's public key.
     */
    private fun thumbprintMap(): Map<String, String> {
        val curve = publicKey.params.curve
        val publicKeyPoint = publicKey.w
        val xb64 = JWKUtils.encodeCoordinate(curve, publicKeyPoint.affineX)
        val yb64 = JWKUtils.encodeCoordinate(curve, publicKeyPoint.affineY)
        // Always in this specific order
        return mapOf(
            "crv" to "P-256",
            "kty" to "EC",
            "x" to xb64,
            "y" to yb64
        )
    }

    /**
     * Key names do not overlap with thumbprintMap, so nothing is overwritten by the +.
     */
    fun jwkMap(): Map<String, String> {
        return mapOf(
            "alg" to "ES256",
            "use" to "sig",
            "kid" to thumbprint
        ) + thumbprintMap()
    }

    companion object {
        fun b64Encode(byteArray: ByteArray): String {
            // NO_PADDING already omits '=', so substringBefore leaves the output unchanged unless
            // padding appears.
            return Base64.encodeToString(
                byteArray,
                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            ).substringBefore("=")
        }

        fun from(publicKey: ECPublicKey): ES256PublicKey {
            return ES256PublicKey(publicKey)
        }
    }
}
