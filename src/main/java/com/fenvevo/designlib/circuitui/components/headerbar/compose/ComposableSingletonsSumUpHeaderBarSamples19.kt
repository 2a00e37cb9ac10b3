package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.vectorResource
import com.fenvevo.designlib.circuitui.R

/**
 * A composable lambda that returns [Unit].
 */
val searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = vectorResource(R.drawable.sumup_ic_search_24),
        contentDescription = null,
    )
}
