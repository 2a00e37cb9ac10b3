package com.fenvevo.identity.auth.api.sso.model.response

import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException

/**
 * Sealed, so a when over InProgress, Succeeded and Failed is exhaustive without an else branch.
 */
sealed interface AuthRequestState {
    /**
     * Auth request is currently in progress.
     */
    object InProgress : AuthRequestState

    /**
     * Auth request has succeeded and returned a [token].
     *
     * @property token resulting token.
     */
    data class Succeeded(val token: String) : AuthRequestState

    /**
     * Auth request has failed with a given [exception].
     *
     * @property exception an error associated with this failure.
     */
    data class Failed(val exception: AuthRequestException) : AuthRequestState
}
