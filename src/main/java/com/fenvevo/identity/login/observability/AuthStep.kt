package com.fenvevo.identity.login.observability

/**
 * Authentication steps in the login flow.
 */
enum class AuthStep(val stepName: String) {
    /**
     * The string values are fixed labels; renaming a constant does not change them.
     */
    SSO("sso"),
    CUBE("cube"),
}
