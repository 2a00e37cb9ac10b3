package com.fenvevo.designlib.circuitui.models

// The enum attributes of the layouts hold entry indexes; an index out of range gives the first entry.

fun getButtonTypeFromIndex(index: Int): SumUpButtonType =
    SumUpButtonType.entries.getOrElse(index) { SumUpButtonType.entries.first() }

fun getSumUpContextualNavigationStyleFromIndex(index: Int): SumUpContextualNavigationStyle =
    SumUpContextualNavigationStyle.entries.getOrElse(index) { SumUpContextualNavigationStyle.entries.first() }

fun getSumUpSelectStateFromIndex(index: Int): SumUpSelectFieldState =
    SumUpSelectFieldState.entries.getOrElse(index) { SumUpSelectFieldState.entries.first() }
