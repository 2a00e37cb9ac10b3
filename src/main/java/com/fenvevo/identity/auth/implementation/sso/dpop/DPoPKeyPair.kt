/*
 * Holds a DPoP signing private key together with its elliptic-curve public key.
 */
package com.fenvevo.identity.auth.implementation.sso.dpop

import java.security.PrivateKey
import java.security.interfaces.ECPublicKey

data class DPoPKeyPair(val privateKey: PrivateKey, val publicKey: ECPublicKey)
