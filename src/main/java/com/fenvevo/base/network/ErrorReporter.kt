package com.fenvevo.base.network

/**
 * Called by view bindings when a required view or argument is missing.
 */
object ErrorReporter {
    @JvmStatic
    fun report(message: String): Nothing = throw NullPointerException(message)
}
