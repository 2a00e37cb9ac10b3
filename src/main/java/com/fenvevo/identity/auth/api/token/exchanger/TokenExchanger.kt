/*
 * Suspending callable that exchanges a typed subject token; the outcome is Success, or Failure
 * with a default message and optional cause.
 */
package com.fenvevo.identity.auth.api.token.exchanger

interface TokenExchanger {
    sealed interface Result {
        data object Success : Result
        data class Failure(
            val message: String = "Token exchange failed",
            val exception: Throwable? = null,
        ) : Result
    }
    suspend operator fun invoke(subjectTokenType: String, subjectToken: String): Result
}
