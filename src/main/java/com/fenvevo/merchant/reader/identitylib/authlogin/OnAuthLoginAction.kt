/*
 * Models the outcomes of an auth login attempt: cancelled, missing result data, a login-flow
 * error, or success carrying a token.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin

import com.fenvevo.identity.auth.api.sso.model.response.error.LoginFlowError

sealed interface OnAuthLoginAction {

    object AuthCancelled : OnAuthLoginAction

    object NullDataFailure : OnAuthLoginAction

    data class AuthRequestError(val loginFlowError: LoginFlowError) : OnAuthLoginAction

    data class Succeeded(val token: String) : OnAuthLoginAction
}
