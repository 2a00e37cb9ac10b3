/*
 * Produces DPoP proofs signed by an EC key kept in the Android Keystore under a fixed alias.
 * generateProof reuses the stored key or creates one, and it always creates one when rotateKey is
 * true. It then fetches a fresh nonce from IdentityNonceAPI and builds a DPoPProof from both. The
 * keystore is opened once at construction and held as a Result, so an open failure is only thrown
 * when a stored key is next looked up. Nonce failures surface as NetworkError or NonceError.
 */
package com.fenvevo.identity.auth.implementation.sso.dpop

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchProviderException
import java.security.interfaces.ECPublicKey

internal class DPoPProvider(
    private val identityNonceAPI: IdentityNonceAPI,
) {

    /**
     * load(null) initialises the Android Keystore, which has no file to read. KeyStoreException
     * and NoSuchProviderException map to Unavailable, and any other error is kept as it is.
     */
    private val keystore: Result<KeyStore> = try {
        Result.success(
            KeyStore.getInstance(ANDROID_KEYSTORE).apply {
                load(null)
            },
        )
    } catch (exc: Exception) {
        when (exc) {
            is NoSuchProviderException -> Result.failure(DPoPInternalError.Unavailable)
            is KeyStoreException -> Result.failure(DPoPInternalError.Unavailable)
            else -> Result.failure(exc)
        }
    }

    /**
     * Generating under the same alias replaces the existing key, which is how rotation takes
     * effect for later calls.
     */
    private fun generateKeypair(): DPoPKeyPair {
        val spec = KeyGenParameterSpec.Builder(
            KEYSTORE_KEY,
            KeyProperties.PURPOSE_SIGN,
        ).run {
            setDigests(KeyProperties.DIGEST_SHA256)
            build()
        }

        val kpg = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            ANDROID_KEYSTORE,
        ).apply {
            initialize(spec)
        }

        val kp = kpg.genKeyPair()
        return DPoPKeyPair(
            privateKey = kp.private,
            publicKey = kp.public as ECPublicKey,
        )
    }

    private fun getKeypairFromStore(): DPoPKeyPair? {
        val entry = keystore.getOrThrow().getEntry(KEYSTORE_KEY, null) ?: return null
        // The cast throws if the alias holds some other kind of entry, and the public key is taken
        // from the entry's certificate.
        val keyEntry = entry as KeyStore.PrivateKeyEntry

        return DPoPKeyPair(
            privateKey = keyEntry.privateKey,
            publicKey = keyEntry.certificate.publicKey as ECPublicKey,
        )
    }

    suspend fun generateProof(
        httpMethod: String,
        httpURL: String,
        rotateKey: Boolean = false,
    ): String {
        val keypair = if (rotateKey) {
            generateKeypair()
        } else {
            getKeypairFromStore() ?: run {
                generateKeypair()
            }
        }

        // A new nonce is requested for every proof, so each call makes one network request, and
        // getOrThrow passes its failure on to the caller.
        val nonce = getNonce().getOrThrow()
        return DPoPProof(
            httpMethod,
            httpURL,
            nonce,
            keypair,
        ).build()
    }

    private suspend fun getNonce(): Result<String> {
        return runCatching {
            val nonceResponse = try {
                identityNonceAPI.requestNonce(NonceRequest(NONCE_TYPE_DPOP))
            } catch (ex: Exception) {
                Log.d("error", ex.message ?: "no exception message")

                throw DPoPInternalError.NetworkError
            }

            if (!nonceResponse.raw().isSuccessful) {
                throw DPoPInternalError.NonceError
            }

            nonceResponse.body()?.nonce.toString()
        }
    }

    /**
     * Only checks for an entry under the alias, and it throws if the keystore failed to open.
     */
    fun hasEnrolledKey(): Boolean {
        return getKeypairFromStore() != null
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val KEYSTORE_KEY = "com.fenvevo.identity.auth.DPOP_KEY"
        private const val NONCE_TYPE_DPOP = "dpop"
    }
}
