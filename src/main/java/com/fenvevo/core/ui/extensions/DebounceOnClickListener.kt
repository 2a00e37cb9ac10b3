/*
 * Forwards a click only when at least interval milliseconds have passed since the last forwarded
 * one. Clicks inside that window are dropped, not delayed.
 */
package com.fenvevo.core.ui.extensions

import android.view.View

class DebounceOnClickListener(
    private val interval: Long,
    private val listenerBlock: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()

        // With interval 1000, clicks at t and t+400 give one call, and t+1000 passes again.
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            listenerBlock.invoke(v)
        }
    }
}
