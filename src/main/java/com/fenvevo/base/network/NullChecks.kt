package com.fenvevo.base.network

/**
 * Called by view bindings when a required view or argument is missing.
 */
object NullChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
