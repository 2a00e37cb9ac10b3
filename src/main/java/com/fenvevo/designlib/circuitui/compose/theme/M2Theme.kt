/*
 * Builds a Material 2 theme from CircuitUi tokens and wraps the given content in it. Colors and
 * shapes always come from CircuitUi, while the typography depends on whether the brand refresh
 * theme is applied. All three values are built again on each composition and passed together to
 * MaterialTheme.
 */
package com.fenvevo.designlib.circuitui.compose.theme

import android.annotation.SuppressLint
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTypography
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * The CircuitUi themed augmentation of the MaterialTheme composable.
 * It could be used in order to create Jetpack Compose material views using the
 * CircuitUi palette colors, shapes and typography
 */
@Suppress("MagicNumber")
@SuppressLint("ComposeUnstableReceiver")
@Composable
public fun M2Theme(
    content: @Composable () -> Unit
) {
    // Primary, secondary and both variants share the strong accent background, and their on-colors
    // use the normal background; isLight is fixed to true.
    val colors: Colors = Colors(
        primary = CircuitUi.Colors.Backgrounds.Accent.strong,
        primaryVariant = CircuitUi.Colors.Backgrounds.Accent.strong,
        secondary = CircuitUi.Colors.Backgrounds.Accent.strong,
        secondaryVariant = CircuitUi.Colors.Backgrounds.Accent.strong,
        background = CircuitUi.Colors.Backgrounds.normal,
        surface = CircuitUi.Colors.Backgrounds.normal,
        error = CircuitUi.Colors.Backgrounds.Danger.strong,
        onPrimary = CircuitUi.Colors.Backgrounds.normal,
        onSecondary = CircuitUi.Colors.Backgrounds.normal,
        onBackground = CircuitUi.Colors.Foregrounds.normal,
        onSurface = CircuitUi.Colors.Foregrounds.normal,
        onError = CircuitUi.Colors.Foregrounds.onStrong,
        isLight = true
    )
    // When the brand refresh theme is applied, the ready-made Material 2 typography set is used as
    // it is.
    val typography = if (isBrandRefreshThemeApplied()) {
        SumUpTypography.material2
    } else {
        // Otherwise only the headline, body and subtitle slots are mapped, subtitles reuse the
        // subtle body styles, and the other slots keep Typography defaults.
        Typography(
            h1 = CircuitUi.Typography.headline1,
            h2 = CircuitUi.Typography.headline2,
            h3 = CircuitUi.Typography.headline3,
            h4 = CircuitUi.Typography.headline4,
            body1 = CircuitUi.Typography.body1,
            body2 = CircuitUi.Typography.body2,
            subtitle1 = CircuitUi.Typography.body1Subtle,
            subtitle2 = CircuitUi.Typography.body2Subtle
        )
    }
    // Each Material 2 shape size maps to the CircuitUi shape of the same name.
    val shapes = Shapes(
        small = CircuitUi.Shapes.small,
        medium = CircuitUi.Shapes.medium,
        large = CircuitUi.Shapes.large
    )
    // Composables inside content that read MaterialTheme get these colors, typography and shapes.
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
