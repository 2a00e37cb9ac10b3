package com.fenvevo.stubs

import android.security.keystore.KeyGenParameterSpec
import okhttp3.tls.HeldCertificate
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the device's "AndroidKeyStore" (hardware key storage, not rebuilt), as DPoPProvider
 * uses it: KeyStore.getInstance("AndroidKeyStore") with load(null) and getEntry(alias, null), and
 * KeyPairGenerator.getInstance("EC", "AndroidKeyStore") initialised with a KeyGenParameterSpec,
 * whose key pair is kept under the spec's alias. Keys live in memory (P-256, with a self-signed
 * certificate for the public key). [install] registers it, [uninstall] removes it and its keys.
 */
object AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "AndroidKeyStore stand-in") {
    private val storedKeys = ConcurrentHashMap<String, KeyStore.PrivateKeyEntry>()

    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.EC", Generator::class.java.name)
    }

    fun install() {
        Security.removeProvider(name)
        Security.addProvider(this)
    }

    fun uninstall() {
        Security.removeProvider(name)
        storedKeys.clear()
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = Unit

        /**
         * Only the spec's alias is read; the key is always P-256 whatever size or curve the spec
         * names, while the real AndroidKeyStore generator honours them.
         */
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        override fun generateKeyPair(): KeyPair {
            // Keys are plain software keys kept in memory, so the private key's getEncoded gives
            // its bytes, unlike the real AndroidKeyStore, where it gives null.
            val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
            val certificate = HeldCertificate.Builder().keyPair(pair).commonName(alias!!).build().certificate
            storedKeys[alias!!] = KeyStore.PrivateKeyEntry(pair.private, arrayOf(certificate))
            return pair
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? = storedKeys[alias]
        override fun engineGetKey(alias: String, password: CharArray?): Key? = storedKeys[alias]?.privateKey
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = storedKeys[alias]?.certificateChain
        override fun engineGetCertificate(alias: String): Certificate? = storedKeys[alias]?.certificate
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Importing keys or certificates throws here; the real AndroidKeyStore accepts them.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { storedKeys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(storedKeys.keys)
        override fun engineContainsAlias(alias: String) = storedKeys.containsKey(alias)
        override fun engineSize() = storedKeys.size
        override fun engineIsKeyEntry(alias: String) = storedKeys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
