/*
 * Defines the three button prominence levels as a closed set of singleton objects. Each one
 * supplies theme colors for a button's container, content and border, a press offset for the
 * content, and the focus indicator's offset and color. Most color choices depend on
 * isBrandRefreshThemeApplied(), and every getter is @Composable, so they can only be called during
 * composition. Each color getter builds a new SumUpButtonColors with a regular and a destructive
 * value for six states: rest, disabled, pressed, focused, hovered and loading. A getter returns
 * null when a prominence has no color for that part: Primary has no border, and Tertiary has no
 * container or border.
 */
package com.fenvevo.designlib.circuitui.components.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

@Stable
sealed interface SumUpButtonProminence {
    /**
     * Integer pixel shift for the content while the button is pressed. It is vertical only: (0, 2)
     * for Primary and Secondary, and (0, 4) for Tertiary.
     */
    val contentPressIntOffset: IntOffset

    /**
     * Nullable because Tertiary draws no container and returns null.
     */
    @Composable
    fun getContainerColor(): SumUpButtonColors?

    @Composable
    fun getContentColor(): SumUpButtonColors

    /**
     * Nullable, and in this file only Secondary returns a value; Primary and Tertiary return null.
     */
    @Composable
    fun getBorderColor(): SumUpButtonColors?

    @Composable
    fun getFocusBorderOffset(): Offset

    /**
     * All three prominences return the same Borders.focus token, so only the offset differs
     * between them.
     */
    @Composable
    fun getFocusBorderColor(): Color

    /**
     * Filled, high-emphasis variant with a container, content colors and no border.
     */
    data object Primary : SumUpButtonProminence {
        override val contentPressIntOffset: IntOffset = IntOffset(0, 2)

        @Composable
        override fun getContainerColor(): SumUpButtonColors {
            // Read once and reused by every branch below, so all fields of one result come from
            // the same theme decision.
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            // Only the non-destructive fields depend on the theme. The destructive fields always
            // use Danger background tokens, whatever theme is active.
            return SumUpButtonColors(
                color = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.strong
                } else {
                    CircuitUi.Colors.Backgrounds.Accent.strong
                },
                disabledColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Strong.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.Highlight.disabled
                },
                pressedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Strong.pressed
                } else {
                    CircuitUi.Colors.Backgrounds.Accent.Strong.pressed
                },
                focusedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.strong
                } else {
                    CircuitUi.Colors.Backgrounds.Accent.strong
                },
                hoveredColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Strong.hovered
                } else {
                    CircuitUi.Colors.Backgrounds.Accent.Strong.hovered
                },
                loadingColor = if (isBrandRefreshThemeApplied) {
                    // Loading uses the same token as disabled in both themes, so a loading
                    // button's container looks like a disabled one.
                    CircuitUi.Colors.Backgrounds.Strong.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.Highlight.disabled
                },
                destructiveColor = CircuitUi.Colors.Backgrounds.Danger.strong,
                destructiveDisabledColor = CircuitUi.Colors.Backgrounds.Danger.disabled,
                destructivePressedColor = CircuitUi.Colors.Backgrounds.Danger.Strong.pressed,
                destructiveFocusedColor = CircuitUi.Colors.Backgrounds.Danger.strong,
                destructiveHoveredColor = CircuitUi.Colors.Backgrounds.Danger.Strong.hovered,
                destructiveLoadingColor = CircuitUi.Colors.Backgrounds.Danger.disabled,
            )
        }

        @Composable
        override fun getContentColor(): SumUpButtonColors {
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            // Both loading fields are Color.Transparent, so the content becomes invisible while
            // the button is loading.
            return SumUpButtonColors(
                color = CircuitUi.Colors.Foregrounds.onStrong,
                disabledColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.OnStrong.disabled
                } else {
                    // Outside the brand refresh theme, disabled content falls back to the Normal
                    // disabled foreground instead of an OnStrong token.
                    CircuitUi.Colors.Foregrounds.Normal.disabled
                },
                pressedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.OnStrong.pressed
                } else {
                    // In the older theme, pressing leaves the content color unchanged from rest
                    // (onStrong). The destructive pressed field below follows the same rule.
                    CircuitUi.Colors.Foregrounds.onStrong
                },
                focusedColor = CircuitUi.Colors.Foregrounds.onStrong,
                hoveredColor = CircuitUi.Colors.Foregrounds.OnStrong.hovered,
                loadingColor = Color.Transparent,
                destructiveColor = CircuitUi.Colors.Foregrounds.onStrong,
                destructiveDisabledColor = CircuitUi.Colors.Foregrounds.Danger.disabled,
                destructivePressedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.OnStrong.pressed
                } else {
                    CircuitUi.Colors.Foregrounds.onStrong
                },
                destructiveFocusedColor = CircuitUi.Colors.Foregrounds.onStrong,
                destructiveHoveredColor = CircuitUi.Colors.Foregrounds.OnStrong.hovered,
                destructiveLoadingColor = Color.Transparent,
            )
        }

        /**
         * Primary draws no border.
         */
        @Composable
        override fun getBorderColor(): SumUpButtonColors? = null

        @Composable
        override fun getFocusBorderOffset(): Offset {
            // The focus offsets are Dp defaults, so the current density is needed to turn them
            // into pixels for the returned Offset.
            val density = LocalDensity.current
            return with(density) {
                Offset(
                    x = SumUpButtonDefaults.focusIndicatorHorizontalOffset.toPx(),
                    y = SumUpButtonDefaults.focusIndicatorVerticalOffset.toPx()
                )
            }
        }

        /**
         * Same focus color as the other prominences.
         */
        @Composable
        override fun getFocusBorderColor(): Color = CircuitUi.Colors.Borders.focus
    }

    /**
     * Outlined variant: it is the only prominence that supplies a border color set as well as a
     * container.
     */
    data object Secondary : SumUpButtonProminence {
        override val contentPressIntOffset: IntOffset = IntOffset(0, 2)

        @Composable
        override fun getContainerColor(): SumUpButtonColors {
            // Read once so that the eight theme-dependent fields of this result agree.
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            return SumUpButtonColors(
                color = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.subtle
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                disabledColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Subtle.disabled
                } else {
                    // In the older theme, the disabled, loading and destructive background values
                    // all stay on Backgrounds.normal. Those states therefore differ from rest only
                    // through the content and border colors.
                    CircuitUi.Colors.Backgrounds.normal
                },
                pressedColor = CircuitUi.Colors.Backgrounds.Normal.pressed,
                focusedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.subtle
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                hoveredColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Subtle.hovered
                } else {
                    CircuitUi.Colors.Backgrounds.Normal.hovered
                },
                loadingColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Subtle.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                destructiveColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.subtle
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                destructiveDisabledColor = if (isBrandRefreshThemeApplied) {
                    // Under the brand refresh theme, the destructive disabled value uses
                    // Normal.disabled rather than the Subtle.disabled used by the regular disabled
                    // field.
                    CircuitUi.Colors.Backgrounds.Normal.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                destructivePressedColor = CircuitUi.Colors.Backgrounds.Danger.pressed,
                destructiveFocusedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.subtle
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
                destructiveHoveredColor = if (isBrandRefreshThemeApplied) {
                    // The Danger hover background applies only under the brand refresh theme. The
                    // older theme hovers destructive buttons the same way as regular ones.
                    CircuitUi.Colors.Backgrounds.Danger.hovered
                } else {
                    CircuitUi.Colors.Backgrounds.Normal.hovered
                },
                destructiveLoadingColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Backgrounds.Danger.disabled
                } else {
                    CircuitUi.Colors.Backgrounds.normal
                },
            )
        }

        @Composable
        override fun getContentColor(): SumUpButtonColors {
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            // Destructive content uses Danger foreground tokens in both themes. Only the regular
            // pressed color depends on the theme.
            return SumUpButtonColors(
                color = CircuitUi.Colors.Foregrounds.normal,
                disabledColor = CircuitUi.Colors.Foregrounds.Normal.disabled,
                pressedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.Normal.pressed
                } else {
                    CircuitUi.Colors.Foregrounds.normal
                },
                focusedColor = CircuitUi.Colors.Foregrounds.normal,
                hoveredColor = CircuitUi.Colors.Foregrounds.Normal.hovered,
                loadingColor = Color.Transparent,
                destructiveColor = CircuitUi.Colors.Foregrounds.danger,
                destructiveDisabledColor = CircuitUi.Colors.Foregrounds.Danger.disabled,
                destructivePressedColor = CircuitUi.Colors.Foregrounds.Danger.pressed,
                destructiveFocusedColor = CircuitUi.Colors.Foregrounds.danger,
                destructiveHoveredColor = CircuitUi.Colors.Foregrounds.Danger.hovered,
                destructiveLoadingColor = Color.Transparent,
            )
        }

        @Composable
        override fun getBorderColor(): SumUpButtonColors {
            // The theme is checked inline, and only for destructive hover. The destructive rest
            // and focused borders stay on the normal border; only pressed always turns Danger, and
            // hovered turns Danger under the brand refresh theme.
            return SumUpButtonColors(
                color = CircuitUi.Colors.Borders.normal,
                disabledColor = CircuitUi.Colors.Borders.Normal.disabled,
                pressedColor = CircuitUi.Colors.Borders.Normal.pressed,
                focusedColor = CircuitUi.Colors.Borders.normal,
                hoveredColor = CircuitUi.Colors.Borders.Normal.hovered,
                loadingColor = CircuitUi.Colors.Borders.Normal.disabled,
                destructiveColor = CircuitUi.Colors.Borders.normal,
                destructiveDisabledColor = CircuitUi.Colors.Borders.Normal.disabled,
                destructivePressedColor = CircuitUi.Colors.Borders.Danger.pressed,
                destructiveFocusedColor = CircuitUi.Colors.Borders.normal,
                destructiveHoveredColor = if (isBrandRefreshThemeApplied()) {
                    CircuitUi.Colors.Borders.Danger.hovered
                } else {
                    CircuitUi.Colors.Borders.Normal.hovered
                },
                destructiveLoadingColor = CircuitUi.Colors.Borders.Normal.disabled,
            )
        }

        @Composable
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
        override fun getFocusBorderColor(): Color = CircuitUi.Colors.Borders.focus
    }

    data object Tertiary : SumUpButtonProminence {
        /**
         * Tertiary has no container or border, and its press offset is twice as deep: 4 px instead
         * of 2.
         */
        override val contentPressIntOffset: IntOffset = IntOffset(0, 4)

        /**
         * There is no container, so the button's background shows through behind the content.
         */
        @Composable
        override fun getContainerColor(): SumUpButtonColors? = null

        @Composable
        override fun getContentColor(): SumUpButtonColors {
            // Read once so that the three theme-dependent fields below agree.
            val isBrandRefreshThemeApplied = isBrandRefreshThemeApplied()
            return SumUpButtonColors(
                color = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.normal
                } else {
                    // In the older theme, the rest and focused content use the accent foreground,
                    // and pressing switches it to subtle.
                    CircuitUi.Colors.Foregrounds.accent
                },
                disabledColor = CircuitUi.Colors.Foregrounds.Normal.disabled,
                pressedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.Normal.pressed
                } else {
                    CircuitUi.Colors.Foregrounds.subtle
                },
                focusedColor = if (isBrandRefreshThemeApplied) {
                    CircuitUi.Colors.Foregrounds.normal
                } else {
                    CircuitUi.Colors.Foregrounds.accent
                },
                hoveredColor = CircuitUi.Colors.Foregrounds.Normal.hovered,
                loadingColor = Color.Transparent,
                destructiveColor = CircuitUi.Colors.Foregrounds.danger,
                destructiveDisabledColor = CircuitUi.Colors.Foregrounds.Danger.disabled,
                destructivePressedColor = CircuitUi.Colors.Foregrounds.Danger.pressed,
                destructiveFocusedColor = CircuitUi.Colors.Foregrounds.danger,
                destructiveHoveredColor = CircuitUi.Colors.Foregrounds.Danger.hovered,
                destructiveLoadingColor = Color.Transparent,
            )
        }

        /**
         * Tertiary draws no border either, so only the content color marks its states.
         */
        @Composable
        override fun getBorderColor(): SumUpButtonColors? = null

        @Composable
        override fun getFocusBorderOffset(): Offset {
            val density = LocalDensity.current
            // Tertiary buttons use the extended horizontal offset for the focus indicator
            return with(density) {
                // Only x differs from Primary and Secondary; y uses the same vertical default.
                Offset(
                    x = SumUpButtonDefaults.focusIndicatorHorizontalExtendedOffset.toPx(),
                    y = SumUpButtonDefaults.focusIndicatorVerticalOffset.toPx()
                )
            }
        }

        /**
         * Same focus color as Primary and Secondary.
         */
        @Composable
        override fun getFocusBorderColor(): Color = CircuitUi.Colors.Borders.focus
    }
}
