/*
 * Hosts a view-based notification banner inside Compose. AndroidView builds the banner once from
 * the host context, and its update block then copies every parameter onto it through setters.
 */
package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

import com.fenvevo.designlib.circuitui.components.SumUpNotificationBanner
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType
import com.fenvevo.designlib.circuitui.models.SumUpNotificationBannerStyle

/**
 * With no arguments this shows a System-style, non-dismissible banner with a tertiary button type
 * and no title, description or button title.
 */
@Composable
fun SumUpNotificationBanner(
    modifier: Modifier = Modifier,
    bannerStyle: SumUpNotificationBannerStyle = SumUpNotificationBannerStyle.System,
    title: CharSequence? = null,
    description: CharSequence? = null,
    imageResourceId: Int = 0,
    tierIndicatorType: SumUpTierIndicatorType? = null,
    tierIndicatorSize: SumUpTierIndicatorSize = SumUpTierIndicatorSize.S,
    dismissible: Boolean = false,
    buttonTitle: String? = null,
    buttonType: SumUpNotificationBanner.ButtonType =
        SumUpNotificationBanner.ButtonType.TERTIARY,
    onButtonClick: () -> Unit = {},
    onDismissClick: () -> Unit = {},
    view: @Composable (() -> Unit)? = null,
) {
    // The factory runs once, but update runs after it and again whenever a read parameter changes.
    // The click lambdas are re-wrapped on each run, so the banner always invokes the latest
    // callbacks.
    AndroidView(
        factory = { SumUpNotificationBanner(it) },
        modifier = modifier,
        update = {
            it.setBannerStyle(bannerStyle)
            it.setDismissable(dismissible)
            it.setTitle(title)
            it.setDescription(description)
            it.setImage(imageResourceId)
            it.setTierIndicator(tierIndicatorType, tierIndicatorSize)
            it.setButtonTitle(buttonTitle)
            it.setButtonType(buttonType)
            it.setButtonAction { onButtonClick() }
            it.setDismissButtonAction { onDismissClick() }
            if (view != null) {
                // A fresh ComposeView is built on every update that has content. A null view skips
                // setView entirely.
                val composeView = ComposeView(it.context)
                composeView.setContent(view)
                it.setView(composeView)
            }
        },
    )
}
