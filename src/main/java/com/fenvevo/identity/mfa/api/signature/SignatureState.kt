/*
 * Models a signing attempt's outcome: in progress, failed with an MFAException, or succeeded with
 * a signature or by delegation with a challenge ID.
 */
package com.fenvevo.identity.mfa.api.signature

import com.fenvevo.identity.mfa.api.tokenexchange.MFAException

sealed class SignatureState {
    data class Succeeded(val token: String, val signature: String) : SignatureState()
    data class Failed(val exception: MFAException) : SignatureState()
    data class SucceededByDelegation(val token: String, val challengeId: String) : SignatureState()
    object InProgress : SignatureState()
}
