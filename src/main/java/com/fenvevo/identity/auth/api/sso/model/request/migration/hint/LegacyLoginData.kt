package com.fenvevo.identity.auth.api.sso.model.request.migration.hint

/**
 * Data class containing legacy authentication credentials and other information required for token migration.
 *
 * @property email user's email
 * @property password user's password
 * @property token token for migration
 */
data class LegacyLoginData(
    val email: String,
    val password: String,
    val token: String,
)
