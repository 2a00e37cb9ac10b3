/*
 * Sealed AuthError branch naming login-flow failures as singleton objects, matched by identity or
 * subtype.
 */
package com.fenvevo.identity.auth.api.sso.model.response.error

sealed class LoginFlowError : AuthError() {

    object NetworkError : LoginFlowError()

    object GenericError : LoginFlowError()

    object LocationPermissionDenied : LoginFlowError()

    object InvalidToken : LoginFlowError()
}
