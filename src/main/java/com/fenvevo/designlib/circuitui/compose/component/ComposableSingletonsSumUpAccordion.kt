package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.runtime.Composable

// Empty composable content.
@field:kotlin.jvm.JvmField
internal val sumUpAccordion1: @Composable () -> Unit = {}
