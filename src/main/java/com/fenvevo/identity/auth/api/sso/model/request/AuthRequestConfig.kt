package com.fenvevo.identity.auth.api.sso.model.request

import android.net.Uri

/**
 * Configuration of an auth request.
 *
 * @property clientId Client ID for OAuth
 * @property redirectUri Uri of redirection after OAuth is completed
 * @property scopes List of scopes required by client application
 * @property showAsTrustedWebActivity default true
 */
data class AuthRequestConfig(
    val clientId: String,
    val redirectUri: Uri,
    val scopes: List<String>? = null,
    val params: Map<String, String>? = null,
    val showAsTrustedWebActivity: Boolean = true,
) {
    /**
     * Key names for entries a caller may place in params; params and scopes are nullable and
     * default to null, so neither needs an empty value.
     */
    companion object {
        /**
         * Key for the login hint param
         */
        const val LOGIN_HINT_PARAM_KEY = "login_hint"
        /**
         * Key for the kiosk mode param
         */
        const val KIOSK_MODE_PARAM_KEY = "kiosk_mode"
        /**
         * Key for param used to pass device uuid
         */
        const val DEVICE_UUID_PARAM_KEY = "device_id"
        /**
         * Key for the UI locales param
         */
        const val UI_LOCALES_PARAM_KEY = "ui_locales"
    }
}
