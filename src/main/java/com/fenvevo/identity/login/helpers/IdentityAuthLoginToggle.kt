package com.fenvevo.identity.login.helpers

/**
 * On: tokens come from the auth SDK (AppAuth); off: from the legacy login.
 */
fun interface IdentityAuthLoginToggle {
    fun isEnabled(): Boolean
}
