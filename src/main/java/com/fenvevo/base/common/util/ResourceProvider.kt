/*
 * Gives injected callers string resources through the held Context, so they never handle a Context
 * themselves.
 */
package com.fenvevo.base.common.util

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

class ResourceProvider @Inject constructor(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
