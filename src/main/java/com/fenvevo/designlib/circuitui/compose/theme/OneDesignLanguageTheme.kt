/*
 * Builds the app-wide Material 3 theme from CircuitUi design tokens and renders the caller's
 * content inside it. OneDesignLanguageTheme maps token colors onto a light color scheme, picks one
 * of two typographies based on isBrandRefreshThemeApplied, and maps token shapes onto the five
 * Material shape sizes. It then composes the content inside M2Theme under that MaterialTheme.
 * CircuitUiTheme only forwards to OneDesignLanguageTheme, so both entry points give the same
 * result.
 */
package com.fenvevo.designlib.circuitui.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTypography
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * Compose version of the One Design Language theme
 */
@Composable
@Deprecated(
    message = "The 'UI5' has been deprecated and might get deleted in the future. Please migrate to ODL.",
    replaceWith = ReplaceWith(
        "OneDesignLanguageTheme {}",
        "com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme",
    )
)
/**
 * Adds nothing of its own, so replacing a call with OneDesignLanguageTheme and the same lambda
 * changes no output.
 */
public fun CircuitUiTheme(content: @Composable () -> Unit) {
    OneDesignLanguageTheme(content)
}

@Composable
public fun OneDesignLanguageTheme(content: @Composable () -> Unit) {
    // The scheme is always built with lightColorScheme, and no branch reads the system dark
    // setting, so dark mode gets these same colors. Several roles share one token: secondary,
    // tertiary and tertiaryContainer all take Backgrounds.normal. Any role not named here keeps
    // the lightColorScheme default.
    val colorScheme = lightColorScheme(
        primary = CircuitUi.Colors.Backgrounds.Accent.strong,
        onPrimary = CircuitUi.Colors.Foregrounds.onStrong,
        primaryContainer = CircuitUi.Colors.Backgrounds.accent,
        onPrimaryContainer = CircuitUi.Colors.Foregrounds.accent,
        inversePrimary = Color.Unspecified,
        background = CircuitUi.Colors.Backgrounds.normal,
        onBackground = CircuitUi.Colors.Foregrounds.normal,
        surface = CircuitUi.Colors.Backgrounds.normal,
        onSurface = CircuitUi.Colors.Foregrounds.normal,
        surfaceVariant = CircuitUi.Colors.Backgrounds.subtle,
        onSurfaceVariant = CircuitUi.Colors.Foregrounds.subtle,
        surfaceTint = Color.White,
        inverseSurface = CircuitUi.Colors.Backgrounds.strong,
        inverseOnSurface = CircuitUi.Colors.Foregrounds.onStrong,
        secondary = CircuitUi.Colors.Backgrounds.normal,
        onSecondary = CircuitUi.Colors.Foregrounds.normal,
        secondaryContainer = CircuitUi.Colors.Backgrounds.accent,
        onSecondaryContainer = CircuitUi.Colors.Foregrounds.normal,
        tertiary = CircuitUi.Colors.Backgrounds.normal,
        onTertiary = CircuitUi.Colors.Foregrounds.normal,
        tertiaryContainer = CircuitUi.Colors.Backgrounds.normal,
        onTertiaryContainer = CircuitUi.Colors.Foregrounds.normal,
        error = CircuitUi.Colors.Backgrounds.Danger.strong,
        onError = CircuitUi.Colors.Foregrounds.onStrong,
        errorContainer = CircuitUi.Colors.Backgrounds.danger,
        onErrorContainer = CircuitUi.Colors.Foregrounds.danger,
        outline = CircuitUi.Colors.Borders.normal,
        outlineVariant = CircuitUi.Colors.Borders.subtle,
        surfaceContainerHigh = CircuitUi.Colors.Backgrounds.subtle,
        surfaceContainerHighest = CircuitUi.Colors.Backgrounds.normal,
    )

    // Evaluated each time this function composes, and this one branch decides every Material 3
    // text style at once.
    val typography = if (isBrandRefreshThemeApplied()) {
        SumUpTypography.material3
    } else {
        // Each token style has its color cleared to Color.Unspecified, so Material 3 text takes
        // its color from the surrounding content color rather than a fixed token color. Only eight
        // slots are set; the rest, such as labelLarge or bodySmall, keep the Material 3 defaults.
        Typography(
            displayLarge = CircuitUi.Typography.headline1.copy(
                color = Color.Unspecified,
            ),
            displayMedium = CircuitUi.Typography.headline2.copy(
                color = Color.Unspecified,
            ),
            displaySmall = CircuitUi.Typography.headline3.copy(
                color = Color.Unspecified,
            ),
            headlineMedium = CircuitUi.Typography.headline4.copy(
                color = Color.Unspecified,
            ),
            titleMedium = CircuitUi.Typography.body1Subtle.copy(
                color = Color.Unspecified,
            ),
            titleSmall = CircuitUi.Typography.body2Subtle.copy(
                color = Color.Unspecified,
            ),
            bodyLarge = CircuitUi.Typography.body1.copy(
                color = Color.Unspecified,
            ),
            bodyMedium = CircuitUi.Typography.body2.copy(
                color = Color.Unspecified,
            ),
        )
    }

    // M2Theme runs inside the MaterialTheme content lambda, so everything it composes already sees
    // this color scheme, these shapes and this typography.
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = Shapes(
            extraSmall = CircuitUi.Shapes.extraSmall,
            small = CircuitUi.Shapes.small,
            medium = CircuitUi.Shapes.medium,
            large = CircuitUi.Shapes.large,
            extraLarge = CircuitUi.Shapes.extraLarge,
        ),
        typography = typography,
        content = { M2Theme(content) },
    )
}
