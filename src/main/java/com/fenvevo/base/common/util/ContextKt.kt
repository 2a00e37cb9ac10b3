/*
 * Walks the ContextWrapper chain through baseContext until it reaches an Activity. It throws
 * IllegalStateException if the chain ends with a non-wrapper context before finding one.
 */
package com.fenvevo.base.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

val Context.activity: Activity
    get() {
        var currentContext = this
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        error("no activity")
    }
