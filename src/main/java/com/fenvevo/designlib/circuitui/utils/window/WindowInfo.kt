/*
 * Reads the current window bounds in pixels through Jetpack WindowManager, using the composition's
 * context and density, and turns them into width and height size classes.
 */
package com.fenvevo.designlib.circuitui.utils.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.window.layout.WindowMetricsCalculator

/**
 * Returns WindowSize class for the current activity
 */
@Composable
public fun currentWindowSize(): WindowSize {
    val localDensity = LocalDensity.current
    val currentWindowMetrics = WindowMetricsCalculator.getOrCreate()
        .computeCurrentWindowMetrics(LocalContext.current)
    val width = currentWindowMetrics.bounds.width()
    val height = currentWindowMetrics.bounds.height()

    // Pixels are divided by density to get dp, e.g. 1080 px at density 2.75 is about 393 dp, which
    // is compact.
    return WindowSize.compute(width, height, localDensity.density)
}
