/*
 * Holds one tab's title, optional status dot flag and composable content.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.runtime.Composable

public data class SumUpTab(
    val title: CharSequence,
    val showStatusDot: Boolean = false,
    val content: @Composable () -> Unit,
)
