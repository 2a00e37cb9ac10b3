/*
 * Reports whether the configuration is in night mode, either from a composable through its local
 * context or from any Context.
 */
package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun isBrandRefreshThemeApplied(): Boolean = LocalContext.current.isBrandRefreshThemeApplied()

/**
 * Returns true if night mode configuration is applied.
 */
fun Context.isBrandRefreshThemeApplied(): Boolean {
    // Masking keeps only the night bits, so other uiMode flags don't affect the comparison.
    val currentNightMode =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}
