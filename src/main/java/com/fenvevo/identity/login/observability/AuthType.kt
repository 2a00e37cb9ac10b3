package com.fenvevo.identity.login.observability

/**
 * Authentication types for the login flow.
 */
enum class AuthType(val typeName: String) {
    LOGIN("login"),
    /**
     * This label has no underscore, unlike the one for AUTO_LOGIN.
     */
    SIGN_UP("signup"),
    AUTO_LOGIN("auto_login"),
}
