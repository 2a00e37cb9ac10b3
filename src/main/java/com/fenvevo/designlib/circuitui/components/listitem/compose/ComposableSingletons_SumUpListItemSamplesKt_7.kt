/*
 * Fills a leading slot with an image drawn from a drawable resource, loaded during composition
 * through painterResource.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpLeadingScope
import com.fenvevo.designlib.circuitui.components.listitem.compose.leading.SumUpListItemLeadingImage

/**
 * Unlike the icon samples, this passes a Painter rather than an ImageVector, so the resource may
 * be either a raster or a vector drawable.
 */
internal val ComposableSingletons_SumUpListItemSamplesKt_7: @Composable SumUpLeadingScope.() -> Unit = {
    SumUpListItemLeadingImage(
        painter = painterResource(id = R.drawable.sumup_ic_flag_zw_24),
    )
}
