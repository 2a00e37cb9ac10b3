package com.fenvevo.base.common.util

import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar

/**
 * @param headerBar The header bar configuration
 * @param managesOwnNavigation Indicates if the screen/wizard manages its own navigation.
 */
data class SumUpHeaderBarConfiguration(
    val headerBar: SumUpHeaderBar,
    val managesOwnNavigation: Boolean,
)
