/*
 * Builds a lazy column that fills its space inside the given padding and whose item content is
 * empty.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The padding is applied before fillMaxSize, so the column fills the space left inside that
 * padding.
 */
private val LazyPaddingSample: @Composable (PaddingValues) -> Unit = {
    LazyColumn(modifier = Modifier.padding(it).then(Modifier.fillMaxSize())) {
        items {}
    }
}
