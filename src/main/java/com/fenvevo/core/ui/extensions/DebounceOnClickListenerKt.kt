package com.fenvevo.core.ui.extensions

import android.view.View

/**
 * Default interval in milliseconds.
 */
const val DEBOUNCE_CLICK_INTERVAL: Long = 1000

/**
 * Set onClick listener to views preventing fast clicks.
 */
fun View.setOnClickListener(debounceInterval: Long, listenerBlock: (View) -> Unit) {
    // Replaces any earlier listener.
    setOnClickListener(DebounceOnClickListener(debounceInterval, listenerBlock))
}
