package com.fenvevo.designlib.circuitui.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * Sealed, so a `when` over prominences is exhaustive. Adding a subtype makes every such `when`
 * fail to compile until it is handled.
 */
@Stable
sealed interface SumUpButtonProminence {
    /**
     * Tertiary uses twice the vertical value of Primary and Secondary (0,4 against 0,2), so its
     * content moves further. Values are integer pixels, not dp, so they do not scale with density.
     */
    val contentPressIntOffset: IntOffset

    @Composable
    @ReadOnlyComposable
    fun getContainerColor(): SumUpButtonColors?

    @Composable
    @ReadOnlyComposable
    fun getContentColor(): SumUpButtonColors?

    @Composable
    @ReadOnlyComposable
    fun getBorderColor(): SumUpButtonColors?

    @Composable
    @ReadOnlyComposable
    fun getFocusBorderOffset(): Offset

    @Composable
    @ReadOnlyComposable
    fun getFocusBorderColor(): Color

    /**
     * As a data object, equals matches only this singleton, and toString returns the plain name
     * "Primary".
     */
    data object Primary : SumUpButtonProminence {
        override val contentPressIntOffset: IntOffset = IntOffset(0, 2)

        @Composable
        override fun getContainerColor(): SumUpButtonColors {
            // The theme flag is read once, so every field of the returned colors comes from the
            // same theme decision.
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            return SumUpButtonColors(
                useCaseSenior = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.strong
                } else {
                    CircuitUi.Colors.Backgrounds.Accent.strong
                },
                useCaseSeniorDisabled = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Strong.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.Highlight.disabled
                },
                useCaseSeniorPressed = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Strong.pressed
                } else {
                    CircuitUi.Colors.Backgrounds.Accent.Strong.pressed
                },
                useCaseJunior = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.strong
                } else {
                    CircuitUi.Colors.Backgrounds.Accent.strong
                },
                useCaseJuniorHovered = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Strong.hovered
                } else {
                    CircuitUi.Colors.Backgrounds.Accent.Strong.hovered
                },
                useCaseJuniorDisabled = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Strong.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.Highlight.disabled
                },
                dangerUseCaseSenior = CircuitUi.Colors.Backgrounds.Danger.strong,
                dangerUseCaseSeniorDisabled = CircuitUi.Colors.Backgrounds.Danger.disabled,
                dangerUseCaseSeniorPressed = CircuitUi.Colors.Backgrounds.Danger.Strong.pressed,
                dangerUseCaseJunior = CircuitUi.Colors.Backgrounds.Danger.strong,
                dangerUseCaseJuniorHovered = CircuitUi.Colors.Backgrounds.Danger.Strong.hovered,
                dangerUseCaseJuniorDisabled = CircuitUi.Colors.Backgrounds.Danger.disabled,
            )
        }

        /**
         * Resting content is onStrong in both themes. Only the pressed and disabled states switch
         * on the theme flag.
         */
        @Composable
        override fun getContentColor(): SumUpButtonColors {
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            return SumUpButtonColors(
                useCaseSenior = CircuitUi.Colors.Foregrounds.onStrong,
                useCaseSeniorDisabled = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.OnStrong.disabled
                } else {
                    CircuitUi.Colors.Foregrounds.Normal.disabled
                },
                useCaseSeniorPressed = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.OnStrong.pressed
                } else {
                    // Without the brand refresh theme, pressed content keeps the resting onStrong
                    // color, so only the container signals the press.
                    CircuitUi.Colors.Foregrounds.onStrong
                },
                useCaseJunior = CircuitUi.Colors.Foregrounds.onStrong,
                useCaseJuniorHovered = CircuitUi.Colors.Foregrounds.OnStrong.hovered,
                useCaseJuniorDisabled = Color.Transparent,
                dangerUseCaseSenior = CircuitUi.Colors.Foregrounds.onStrong,
                dangerUseCaseSeniorDisabled = CircuitUi.Colors.Foregrounds.Danger.disabled,
                dangerUseCaseSeniorPressed = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.OnStrong.pressed
                } else {
                    CircuitUi.Colors.Foregrounds.onStrong
                },
                dangerUseCaseJunior = CircuitUi.Colors.Foregrounds.onStrong,
                dangerUseCaseJuniorHovered = CircuitUi.Colors.Foregrounds.OnStrong.hovered,
                dangerUseCaseJuniorDisabled = Color.Transparent,
            )
        }

        /**
         * Only Secondary returns border colors. Callers must treat null as drawing no border.
         */
        @Composable
        override fun getBorderColor(): SumUpButtonColors? = null

        @Composable
        @ReadOnlyComposable
        override fun getFocusBorderOffset(): Offset {
            // LocalDensity is read here, so this must run inside composition. The result is in
            // pixels. At density 2, for example, 4.dp becomes 8f.
            val density = LocalDensity.current
            // Inside `with(density)`, the dp offsets from SumUpButtonDefaults convert to px at the
            // current screen density.
            return with(density) {
                Offset(
                    x = SumUpButtonDefaults.focusIndicatorHorizontalOffset.toPx(),
                    y = SumUpButtonDefaults.focusIndicatorVerticalOffset.toPx()
                )
            }
        }

        /**
         * All three prominences use the same focus border color, regardless of theme.
         */
        @Composable
        @ReadOnlyComposable
        override fun getFocusBorderColor(): Color = CircuitUi.Colors.Borders.focus
    }

    data object Secondary : SumUpButtonProminence {
        override val contentPressIntOffset: IntOffset = IntOffset(0, 2)

        @Composable
        override fun getContainerColor(): SumUpButtonColors {
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            return SumUpButtonColors(
                useCaseSenior = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.subtle
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                useCaseSeniorDisabled = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Subtle.disabled
                } else {
                    // Without the brand refresh theme, disabled Secondary keeps its resting
                    // background, so the disabled look depends on content and border colors.
                    CircuitUi.Colors.Backgrounds.normal
                },
                useCaseSeniorPressed = CircuitUi.Colors.Backgrounds.Normal.pressed,
                useCaseJunior = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.subtle
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                useCaseJuniorHovered = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Subtle.hovered
                } else {
                    CircuitUi.Colors.Backgrounds.Normal.hovered
                },
                useCaseJuniorDisabled = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Subtle.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                dangerUseCaseSenior = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.subtle
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                dangerUseCaseSeniorDisabled = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Normal.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                dangerUseCaseSeniorPressed = CircuitUi.Colors.Backgrounds.Danger.pressed,
                dangerUseCaseJunior = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.subtle
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                dangerUseCaseJuniorHovered = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Danger.hovered
                } else {
                    CircuitUi.Colors.Backgrounds.Normal.hovered
                },
                dangerUseCaseJuniorDisabled = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Danger.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
            )
        }

        /**
         * Danger content uses Danger foreground tokens in both themes. Only neutral pressed
         * content depends on the flag.
         */
        @Composable
        override fun getContentColor(): SumUpButtonColors {
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            return SumUpButtonColors(
                useCaseSenior = CircuitUi.Colors.Foregrounds.normal,
                useCaseSeniorDisabled = CircuitUi.Colors.Foregrounds.Normal.disabled,
                useCaseSeniorPressed = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.Normal.pressed
                } else {
                    CircuitUi.Colors.Foregrounds.normal
                },
                useCaseJunior = CircuitUi.Colors.Foregrounds.normal,
                useCaseJuniorHovered = CircuitUi.Colors.Foregrounds.Normal.hovered,
                useCaseJuniorDisabled = Color.Transparent,
                dangerUseCaseSenior = CircuitUi.Colors.Foregrounds.danger,
                dangerUseCaseSeniorDisabled = CircuitUi.Colors.Foregrounds.Danger.disabled,
                dangerUseCaseSeniorPressed = CircuitUi.Colors.Foregrounds.Danger.pressed,
                dangerUseCaseJunior = CircuitUi.Colors.Foregrounds.danger,
                dangerUseCaseJuniorHovered = CircuitUi.Colors.Foregrounds.Danger.hovered,
                dangerUseCaseJuniorDisabled = Color.Transparent,
            )
        }

        /**
         * Borders here outline the subtle or normal Secondary background, giving the button its
         * visible edge.
         */
        @Composable
        override fun getBorderColor(): SumUpButtonColors {
            return SumUpButtonColors(
                useCaseSenior = CircuitUi.Colors.Borders.normal,
                useCaseSeniorDisabled = CircuitUi.Colors.Borders.Normal.disabled,
                useCaseSeniorPressed = CircuitUi.Colors.Borders.Normal.pressed,
                useCaseJunior = CircuitUi.Colors.Borders.normal,
                useCaseJuniorHovered = CircuitUi.Colors.Borders.Normal.hovered,
                useCaseJuniorDisabled = CircuitUi.Colors.Borders.Normal.disabled,
                dangerUseCaseSenior = CircuitUi.Colors.Borders.normal,
                dangerUseCaseSeniorDisabled = CircuitUi.Colors.Borders.Normal.disabled,
                dangerUseCaseSeniorPressed = CircuitUi.Colors.Borders.Danger.pressed,
                dangerUseCaseJunior = CircuitUi.Colors.Borders.normal,
                dangerUseCaseJuniorHovered = if (isBrandRefreshThemeApplied()) {
                    CircuitUi.Colors.Borders.Danger.hovered
                } else {
                    CircuitUi.Colors.Borders.Normal.hovered
                },
                dangerUseCaseJuniorDisabled = CircuitUi.Colors.Borders.Normal.disabled,
            )
        }

        @Composable
        @ReadOnlyComposable
        override fun getFocusBorderOffset(): Offset {
            val density = LocalDensity.current
            return with(density) {
                Offset(
                    x = SumUpButtonDefaults.focusIndicatorHorizontalOffset.toPx(),
                    y = SumUpButtonDefaults.focusIndicatorVerticalOffset.toPx()
                )
            }
        }

        @Composable
        @ReadOnlyComposable
        override fun getFocusBorderColor(): Color = CircuitUi.Colors.Borders.focus
    }

    data object Tertiary : SumUpButtonProminence {
        override val contentPressIntOffset: IntOffset = IntOffset(0, 4)

        /**
         * Null means Tertiary draws no container background in any state or theme.
         */
        @Composable
        override fun getContainerColor(): SumUpButtonColors? = null

        @Composable
        override fun getContentColor(): SumUpButtonColors {
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            return SumUpButtonColors(
                useCaseSenior = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.normal
                } else {
                    CircuitUi.Colors.Foregrounds.accent
                },
                useCaseSeniorDisabled = CircuitUi.Colors.Foregrounds.Normal.disabled,
                useCaseSeniorPressed = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.Normal.pressed
                } else {
                    CircuitUi.Colors.Foregrounds.subtle
                },
                useCaseJunior = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.normal
                } else {
                    CircuitUi.Colors.Foregrounds.accent
                },
                useCaseJuniorHovered = CircuitUi.Colors.Foregrounds.Normal.hovered,
                useCaseJuniorDisabled = Color.Transparent,
                dangerUseCaseSenior = CircuitUi.Colors.Foregrounds.danger,
                dangerUseCaseSeniorDisabled = CircuitUi.Colors.Foregrounds.Danger.disabled,
                dangerUseCaseSeniorPressed = CircuitUi.Colors.Foregrounds.Danger.pressed,
                dangerUseCaseJunior = CircuitUi.Colors.Foregrounds.danger,
                dangerUseCaseJuniorHovered = CircuitUi.Colors.Foregrounds.Danger.hovered,
                dangerUseCaseJuniorDisabled = Color.Transparent,
            )
        }

        @Composable
        override fun getBorderColor(): SumUpButtonColors? = null

        @Composable
        @ReadOnlyComposable
        override fun getFocusBorderOffset(): Offset {
            val density = LocalDensity.current
            // Tertiary buttons use the extended horizontal offset for the focus indicator
            return with(density) {
                // Only x differs from Primary and Secondary. The vertical offset is the same
                // shared default.
                Offset(
                    x = SumUpButtonDefaults.focusIndicatorHorizontalExtendedOffset.toPx(),
                    y = SumUpButtonDefaults.focusIndicatorVerticalOffset.toPx()
                )
            }
        }

        @Composable
        @ReadOnlyComposable
        override fun getFocusBorderColor(): Color = CircuitUi.Colors.Borders.focus
    }
}
