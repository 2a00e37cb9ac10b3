package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty tooltip content.
private val SumUpTooltipContent1: @Composable (BoxScope, () -> Unit) -> Unit = { _, _ -> }

// Empty tooltip content.
private val SumUpTooltipContent2: @Composable (BoxScope, () -> Unit) -> Unit = { _, _ -> }
