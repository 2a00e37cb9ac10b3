/*
 * Fills a leading slot with an icon built from a vector drawable resource.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingIcon

/**
 * vectorResource is a composable call, so the vector is loaded from resources during composition.
 * That is why the loading happens inside this lambda and not at declaration.
 */
internal val ComposableSingletons_SumUpListItemSamplesKt_62: @Composable SumUpLeadingScope.() -> Unit = {
    SumUpListItemLeadingIcon(
        icon = ImageVector.vectorResource(id = R.drawable.sumup_ic_flash_on_24),
    )
}
