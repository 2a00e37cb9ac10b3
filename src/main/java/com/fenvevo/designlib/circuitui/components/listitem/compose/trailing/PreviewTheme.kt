package com.fenvevo.designlib.circuitui.components.listitem.compose.trailing

import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

/** The design theme that the trailing slot previews are drawn in. */
@Composable
internal fun PreviewTheme(content: @Composable () -> Unit) = OneDesignLanguageTheme(content)
