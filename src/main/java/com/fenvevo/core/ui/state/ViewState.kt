/*
 * Sealed view state in which every variant carries data, so dataOrNull returns it from any state;
 * only Error adds a message.
 */
package com.fenvevo.core.ui.state

sealed class ViewState<T> {

    class Success<T>(val data: T) : ViewState<T>()

    class Error<T>(val message: String, val data: T) : ViewState<T>()

    class Loading<T>(val data: T) : ViewState<T>()

    fun dataOrNull() = when (this) {
        is Success -> data
        is Error -> data
        is Loading -> data
    }
}
