package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes

/** What the tablet side navigation shows: a null icon keeps the one already shown. */
data class SumUpTabletSideNavigationConfig(
    @DrawableRes val topIconDrawable: Int? = null,
    val isBackChevronVisible: Boolean = false,
    val isContextualNavigationVisible: Boolean = true,
    val menuItems: List<String> = emptyList(),
    @DrawableRes val bottomIconDrawable: Int? = null,
)
