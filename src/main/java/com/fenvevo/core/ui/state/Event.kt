package com.fenvevo.core.ui.state

/**
 * A value handed to one observer: the first getContentIfNotHandled gets it, later calls get null.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
