package com.fenvevo.identity.auth.api.sso.model.response.error

/**
 * Base of the SDK's errors; they are thrown and passed to callbacks as exceptions.
 */
sealed class AuthError : Exception()
