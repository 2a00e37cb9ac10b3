/*
 * Launches a suspend block in viewModelScope with the ViewModel as its receiver.
 */
package com.fenvevo.core.ui.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun <T : ViewModel> T.launch(block: suspend T.() -> Unit) {
    viewModelScope.launch { block() }
}
