/*
 * Defines the design tokens for a Jetpack Compose UI kit as one nested object tree: fixed shapes
 * and spacings, theme-resolved corner radii, border widths and colours, and a set of legacy text
 * styles. Shapes and Spaces are plain constants. Every other token is a @Composable getter with no
 * backing field, so it must be read during composition and is recomputed on each read. Colour,
 * radius and width getters each pass one R.attr token to colorFromAttr or dimensionFromAttr.
 * Typography builds its styles from a private defaultText base, branches on
 * isBrandRefreshThemeApplied() for font, size and padding, and takes its colours from
 * Colors.Foregrounds.
 */
package com.fenvevo.designlib.circuitui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.typography.sumUpNanHoloBlackFontFamily
import com.fenvevo.designlib.circuitui.compose.typography.sumUpNanHoloNarrowFontFamily
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr
import com.fenvevo.designlib.circuitui.compose.util.dimensionFromAttr
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * Holds no mutable state. Each value is either a constant, set when its nested object is first
 * touched, or a getter that computes its result again on every read, so callers may keep a
 * reference to CircuitUi without worrying about staleness.
 */
public object CircuitUi {

    /**
     * Each shape rounds all four corners by the same radius. These radii are hard-coded dp values
     * and do not follow the theme attributes that CornerRadius reads, so a theme that changes its
     * corner tokens leaves these shapes unchanged.
     */
    public object Shapes {
        /**
         * Only small uses 8dp; extraSmall, medium, large and extraLarge all share 16dp.
         */
        public val extraSmall: RoundedCornerShape = RoundedCornerShape(16.dp)
        public val small: RoundedCornerShape = RoundedCornerShape(8.dp)
        public val medium: RoundedCornerShape = RoundedCornerShape(16.dp)
        public val large: RoundedCornerShape = RoundedCornerShape(16.dp)
        public val extraLarge: RoundedCornerShape = RoundedCornerShape(16.dp)
        /**
         * cardShape is the same instance as small (8dp), and chipShape is the same instance as
         * cardShape, so changing small changes all three. Object property initializers run top to
         * bottom, so small must stay declared above these aliases.
         */
        public val cardShape: RoundedCornerShape = small
        public val chipShape: RoundedCornerShape = cardShape
    }

    public object Typography {

        // region Legacy
        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.headline1 instead.")
        public val headline1: TextStyle
            /**
             * Worked example. With the flag set, headline starts as defaultText (15sp/20sp, narrow
             * family, no font padding) made Bold, and is then overridden to 32sp/34sp with the
             * black font family. This is the only style in this object that replaces fontFamily
             * after defaultText. Without the flag, the result is the platform default family,
             * Bold, 32sp/36sp, with font padding on.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                headline.copy(
                    fontSize = 32.sp,
                    lineHeight = 34.sp,
                    fontFamily = sumUpNanHoloBlackFontFamily
                )
            } else {
                headline.copy(
                    fontSize = 32.sp,
                    lineHeight = 36.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.headline1.inverse() instead.")
        public val headline1Inverse: TextStyle
            /**
             * inverted() replaces only the colour with Foregrounds.onStrong, so size, weight and
             * family follow headline1 in whichever branch it takes.
             */
            @Composable get() = headline1.inverted()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.headline2 instead.")
        public val headline2: TextStyle
            /**
             * Both branches use 24sp; they differ only in line height (26sp against 28sp). The
             * family is inherited from defaultText: the narrow family with the flag set, the
             * platform default otherwise.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                headline.copy(
                    fontSize = 24.sp,
                    lineHeight = 26.sp
                )
            } else {
                headline.copy(
                    fontSize = 24.sp,
                    lineHeight = 28.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.headline2.inverse() instead.")
        public val headline2Inverse: TextStyle
            /**
             * Same pattern as headline1Inverse: headline2 metrics with the onStrong colour.
             */
            @Composable get() = headline2.inverted()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.headline3 instead.")
        public val headline3: TextStyle
            /**
             * With the flag set, the size drops to 19sp/22sp. Otherwise it is 20sp/24sp, still
             * Bold from headline.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                headline.copy(
                    fontSize = 19.sp,
                    lineHeight = 22.sp
                )
            } else {
                headline.copy(
                    fontSize = 20.sp,
                    lineHeight = 24.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.headline3.inverse() instead.")
        public val headline3Inverse: TextStyle
            /**
             * Colour swap only; metrics come from headline3.
             */
            @Composable get() = headline3.inverted()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.headline4 instead.")
        public val headline4: TextStyle
            /**
             * With the flag set, this gives the same 19sp/22sp as headline3, so the two render
             * alike under that branch. Otherwise it is 18sp/24sp, which sets it apart from
             * headline3's 20sp/24sp.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                headline.copy(
                    fontSize = 19.sp,
                    lineHeight = 22.sp
                )
            } else {
                headline.copy(
                    fontSize = 18.sp,
                    lineHeight = 24.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.headline4.inverse() instead.")
        public val headline4Inverse: TextStyle
            @Composable get() = headline4.inverted()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.subHeadline instead.")
        public val subHeadline: TextStyle
            /**
             * The two branches start from different bases. With the flag set, it copies headline
             * (Bold) at 19sp/22sp. Otherwise it copies defaultText, keeps its 14sp size, and sets
             * a 20sp line height with weight W700. FontWeight.Bold and W700 are the same weight in
             * Compose, so only the metrics and family differ. Both branches use
             * Foregrounds.subtle.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                headline.copy(
                    color = Colors.Foregrounds.subtle,
                    fontSize = 19.sp,
                    lineHeight = 22.sp
                )
            } else {
                defaultText.copy(
                    lineHeight = 20.sp,
                    color = Colors.Foregrounds.subtle,
                    fontWeight = FontWeight.W700
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1 instead.")
        public val body1: TextStyle
            /**
             * body already carries Foregrounds.normal. With the flag set this yields 17sp/24sp in
             * the narrow family; otherwise 16sp/24sp in the default family. The line height is
             * 24sp in both.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                body.copy(
                    fontSize = 17.sp,
                    lineHeight = 24.sp
                )
            } else {
                body.copy(
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1.inverse() instead.")
        public val body1Inverse: TextStyle
            @Composable get() = body1.inverted()

        /**
         * With the flag set, the result is body1 at W600, which is lighter than the W700 that
         * highlight() applies. Worked example for the other branch: body (14sp, normal colour)
         * becomes 16sp/24sp through body1, and highlight() then sets W700, giving 16sp/24sp/W700.
         */
        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1.highlight() instead.")
        public val body1Highlight: TextStyle
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    body1.copy(fontWeight = FontWeight.W600)
                } else {
                    body1.highlight()
                }
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1.inverse().highlight() instead.")
        public val body1HighlightInverse: TextStyle
            /**
             * inverted() runs after the weight change. The two steps touch different fields, so
             * swapping their order would give the same style.
             */
            @Composable get() = body1Highlight.inverted()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1.subtle() instead.")
        public val body1Subtle: TextStyle
            /**
             * Only the colour changes, to Foregrounds.subtle; the size follows body1's branch.
             */
            @Composable get() = body1.subtle()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1.subtle().strikethrough() instead.")
        public val body1SubtleStrikethrough: TextStyle
            /**
             * defaultText sets no text decoration, so the result carries only LineThrough, on top
             * of the subtle colour.
             */
            @Composable get() = body1.subtle().copy(textDecoration = TextDecoration.LineThrough)

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1.error() instead.")
        public val body1Alert: TextStyle
            /**
             * error() sets Foregrounds.danger as the colour; body1Confirm below uses success() in
             * the same way.
             */
            @Composable get() = body1.error()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1.success() instead.")
        public val body1Confirm: TextStyle
            @Composable get() = body1.success()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2 instead.")
        public val body2: TextStyle
            /**
             * Without the flag, only the line height is set, so the size stays at defaultText's
             * 14sp, giving 14sp/20sp. With the flag set, 15sp/20sp matches defaultText's own
             * metrics in that branch.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                body.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp
                )
            } else {
                body.copy(lineHeight = 20.sp)
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2.inverse() instead.")
        public val body2Inverse: TextStyle
            @Composable get() = body2.inverted()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2.highlight() instead.")
        public val body2Highlight: TextStyle
            /**
             * Same split as body1Highlight. With the flag set, it is body2 at W600 (15sp/20sp).
             * Otherwise highlight() gives 14sp/20sp at W700.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    body2.copy(fontWeight = FontWeight.W600)
                } else {
                    body2.highlight()
                }
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2.subtle() instead.")
        public val body2Subtle: TextStyle
            @Composable get() = body2.subtle()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2.subtle().strikethrough() instead.")
        public val body2SubtleStrikethrough: TextStyle
            /**
             * Subtle colour plus LineThrough over body2's metrics; the decoration replaces any
             * earlier one, and body2 has none.
             */
            @Composable get() = body2.subtle().copy(textDecoration = TextDecoration.LineThrough)

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2.error() instead.")
        public val body2Alert: TextStyle
            @Composable get() = body2.error()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2.success() instead.")
        public val body2Confirm: TextStyle
            @Composable get() = body2.success()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.caption instead.")
        public val caption: TextStyle
            /**
             * Built from body, so the colour is Foregrounds.normal. With the flag set, it is
             * 16sp/17sp, which is larger than body2 in that branch. Otherwise it is 12sp/16sp.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    body.copy(
                            fontSize = 16.sp,
                            lineHeight = 17.sp
                        )
                } else {
                    body.copy(
                            fontSize = 12.sp,
                            lineHeight = 16.sp
                        )
                }
            }

        @Deprecated("Use CircuitUi.Typography.caption.subtle() instead.")
        public val captionSubtle: TextStyle
            /**
             * Only the colour changes, to subtle; the caption metrics stay for each branch.
             */
            @Composable get() = caption.subtle()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.caption.link() instead.")
        public val captionLink: TextStyle
            /**
             * Sets the accent colour and Underline directly on caption instead of copying link, so
             * caption's size and line height are kept. The private link base carries the accent
             * colour but no underline.
             */
            @Composable get() = caption.copy(
                color = Colors.Foregrounds.accent,
                textDecoration = TextDecoration.Underline
            )

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.interactiveLabel1 instead.")
        public val interactiveLabel1: TextStyle
            /**
             * interactiveLabel is defaultText in the subtle colour. With the flag set, the weight
             * is W400 at 16sp/17sp. Otherwise, through the brace-less else expression, it is W500
             * at 16sp/24sp.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                interactiveLabel.copy(
                    fontWeight = FontWeight.W400,
                    fontSize = 16.sp,
                    lineHeight = 17.sp
                )
            } else interactiveLabel.copy(
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.W500
            )

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.interactiveLabel1.highlight() instead.")
        public val interactiveLabel1Highlight: TextStyle
            /**
             * Both branches switch the colour to accent. With the flag set, the weight rises from
             * interactiveLabel1's W400 to W500. Worked example for the other branch: 16sp/24sp
             * W500 becomes accent, and highlight() then raises it to W700.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    interactiveLabel1.copy(
                        color = Colors.Foregrounds.accent, fontWeight = FontWeight.W500
                    )
                } else {
                    interactiveLabel1
                        .copy(color = Colors.Foregrounds.accent)
                        .highlight()
                }
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.interactiveLabel2 instead.")
        public val interactiveLabel2: TextStyle
            /**
             * With the flag set, 14sp/15sp; otherwise 12sp/16sp. The weight is not set here, so it
             * stays whatever defaultText leaves, unlike interactiveLabel1, which sets it in both
             * branches.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                interactiveLabel.copy(
                    fontSize = 14.sp,
                    lineHeight = 15.sp
                )
            } else {
                interactiveLabel.copy(
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.interactiveLabel2.highlight() instead.")
        public val interactiveLabel2Highlight: TextStyle
            /**
             * Same two paths as interactiveLabel1Highlight. With the flag set, accent at W500.
             * Otherwise accent at W700 through highlight(), keeping 12sp/16sp.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    interactiveLabel2.copy(
                        color = Colors.Foregrounds.accent, fontWeight = FontWeight.W500
                    )
                } else {
                    interactiveLabel2
                        .copy(color = Colors.Foregrounds.accent)
                        .highlight()
                }
            }

        @Deprecated("Will be removed during 2.0.0 release.")
        public val badgeLabel: TextStyle
            /**
             * Copies defaultText, not a colour-specific base, so the colour is Foregrounds.normal.
             * With the flag set, it is W700 at 14sp/15sp, with letterSpacing 0sp inherited from
             * defaultText. Otherwise the 14sp size is inherited, the line height is 20sp, and
             * letterSpacing is set to 0.25sp.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                defaultText.copy(
                    fontWeight = FontWeight.W700,
                    fontSize = 14.sp,
                    lineHeight = 15.sp
                )
            } else {
                defaultText.copy(
                    fontWeight = FontWeight.W700,
                    lineHeight = 20.sp,
                    letterSpacing = 0.25.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release.")
        public val badgeLabelInverse: TextStyle
            /**
             * onStrong colour over badgeLabel's metrics and letter spacing.
             */
            @Composable get() = badgeLabel.inverted()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.?")
        public val placeholder: TextStyle
            /**
             * Both branches are W700 in Foregrounds.placeholder with a 24sp line height; only the
             * size differs, 17sp against 14sp.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    defaultText.copy(
                        fontWeight = FontWeight.W700,
                        fontSize = 17.sp,
                        lineHeight = 24.sp,
                        color = Colors.Foregrounds.placeholder
                    )
                } else {
                    defaultText.copy(
                        fontWeight = FontWeight.W700,
                        fontSize = 14.sp,
                        lineHeight = 24.sp,
                        color = Colors.Foregrounds.placeholder
                    )
                }
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1.highlight() instead")
        public val ctaLabel1: TextStyle
            /**
             * With the flag set, it derives from body1 (17sp/24sp) and adds W700 and Underline.
             * Otherwise it is built straight from defaultText at 16sp/24sp, W700, Underline. That
             * branch matches body1's metrics without reading body1.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    body1.copy(fontWeight = FontWeight.W700, textDecoration = TextDecoration.Underline)
                } else {
                    defaultText.copy(
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        textDecoration = TextDecoration.Underline
                    )
                }
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2.highlight() instead")
        public val ctaLabel2: TextStyle
            /**
             * Without the flag, it copies ctaLabel1 and only shrinks the metrics to 14sp/20sp, so
             * W700 and Underline carry over; changing ctaLabel1 therefore also changes this style.
             * With the flag set, it adds W700 and Underline to body2 (15sp/20sp).
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                body2.copy(fontWeight = FontWeight.W700, textDecoration = TextDecoration.Underline)
            } else {
                ctaLabel1.copy(
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.largeAmount instead.")
        public val largeAmount: TextStyle
            /**
             * Both branches are W700 from defaultText. With the flag set, 40sp/40sp, so the line
             * height equals the font size. Otherwise 48sp/56sp.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    defaultText.copy(
                        fontSize = 40.sp,
                        lineHeight = 40.sp,
                        fontWeight = FontWeight.W700
                    )
                } else {
                    defaultText.copy(
                        fontWeight = FontWeight.W700,
                        fontSize = 48.sp,
                        lineHeight = 56.sp
                    )
                }
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.largeAmount.strikethrough() instead.")
        public val largeAmountStrikethrough: TextStyle
            /**
             * Only adds LineThrough; the metrics come from largeAmount's branch.
             */
            @Composable get() = largeAmount.copy(textDecoration = TextDecoration.LineThrough)

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.largeAmount instead")
        public val largeAmountInput: TextStyle
            /**
             * With the flag set, this is identical to largeAmount (40sp/40sp, W700). Without it,
             * it is larger than largeAmount, at 60sp/64sp against 48sp/56sp.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    defaultText.copy(
                        fontSize = 40.sp,
                        lineHeight = 40.sp,
                        fontWeight = FontWeight.W700
                    )
                } else {
                    defaultText.copy(
                        fontWeight = FontWeight.W700,
                        fontSize = 60.sp,
                        lineHeight = 64.sp
                    )
                }
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.largeAmount instead")
        public val keyboardButtonLabel: TextStyle
            /**
             * Overrides both size and line height, so only the W700 weight, family, colour and
             * font-padding setting come from largeAmountInput. Worked example: in either branch
             * the result is 28sp/32sp W700; only the family and padding follow the flag.
             */
            @Composable
            get() = largeAmountInput.copy(
                fontSize = 28.sp,
                lineHeight = 32.sp
            )

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.interactiveLabel1 instead")
        public val primaryButtonLabel: TextStyle
            /**
             * Depends on secondaryButtonLabel and only swaps the colour to onStrong, so any change
             * to the secondary style also changes this one.
             */
            @Composable get() = secondaryButtonLabel.inverted()

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.interactiveLabel1 instead")
        public val secondaryButtonLabel: TextStyle
            /**
             * With the flag set, it is body1 (17sp/24sp) at W500. Otherwise it is built from
             * defaultText at 16sp/24sp, W700. Both keep Foregrounds.normal.
             */
            @Composable get() {
                return if (isBrandRefreshThemeApplied()) {
                    body1.copy(fontWeight = FontWeight.W500)
                } else {
                    defaultText.copy(
                        fontWeight = FontWeight.W700,
                        fontSize = 16.sp,
                        lineHeight = 24.sp
                    )
                }
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.interactiveLabel1 instead")
        public val tertiaryButtonLabel: TextStyle
            /**
             * secondaryButtonLabel's metrics and weight, recoloured to accent.
             */
            @Composable
            get() = secondaryButtonLabel.copy(color = Colors.Foregrounds.accent)

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body1 instead too")
        public val link1: TextStyle
            /**
             * link is defaultText in the accent colour with no underline. With the flag set,
             * 17sp/24sp; otherwise 16sp/24sp, which matches body1's metrics in each branch.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                link.copy(
                    fontSize = 17.sp,
                    lineHeight = 24.sp
                )
            } else {
                link.copy(
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                )
            }

        @Deprecated("Will be removed during 2.0.0 release. Use CircuitUi.Typography.body2 instead too")
        public val link2: TextStyle
            /**
             * 15sp/20sp with the flag set, 14sp/20sp otherwise, which mirrors body2's metrics in
             * the accent colour.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                link.copy(
                    fontSize = 15.sp,
                    lineHeight = 20.sp
                )
            } else {
                link.copy(
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
        // endregion

        // region Default
        private val defaultText
            /**
             * Root of every legacy style above, so changing a field here shifts all of them unless
             * they override it. With the flag set, it uses the narrow family at 15sp/20sp with
             * letterSpacing 0sp and includeFontPadding off, which removes the platform's extra
             * font padding so the set line height governs the vertical size more closely.
             * Otherwise it uses the default family at 14sp with font padding on and no line height
             * or letter spacing set, leaving those unspecified until a derived style sets them.
             */
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                TextStyle(
                    fontSize = 15.sp,
                    lineHeight = 20.sp,
                    letterSpacing = 0.sp,
                    fontFamily = sumUpNanHoloNarrowFontFamily,
                    color = Colors.Foregrounds.normal,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            } else {
                TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Default,
                    color = Colors.Foregrounds.normal,
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                )
            }
        // endregion

        // region Private
        @Composable
        private fun TextStyle.inverted() =
            copy(color = Colors.Foregrounds.onStrong)

        @Composable
        private fun TextStyle.subtle() = copy(color = Colors.Foregrounds.subtle)

        /**
         * Maps to Foregrounds.danger; body1Alert and body2Alert go through this helper.
         */
        @Composable
        private fun TextStyle.error() = copy(color = Colors.Foregrounds.danger)

        /**
         * Maps to Foregrounds.success; used by the Confirm styles.
         */
        @Composable
        private fun TextStyle.success() = copy(color = Colors.Foregrounds.success)

        private fun TextStyle.highlight() =
            copy(fontWeight = FontWeight.W700)

        /**
         * Bold over defaultText. The headline1 to headline4 and subHeadline styles, when the flag
         * is set, start here.
         */
        private val headline
            @Composable
            get() = defaultText
                .copy(fontWeight = FontWeight.Bold)

        /**
         * Base for link1 and link2. It sets only the accent colour and adds no underline;
         * captionLink adds the underline itself.
         */
        private val link
            @Composable
            get() = defaultText
                .copy(color = Colors.Foregrounds.accent)

        /**
         * Sets the same Foregrounds.normal token that defaultText already uses, so body matches
         * defaultText in every field, whichever branch defaultText takes.
         */
        private val body
            @Composable
            get() = defaultText.copy(color = Colors.Foregrounds.normal)

        /**
         * Subtle colour over defaultText; the highlight variants of the interactive labels later
         * replace it with accent.
         */
        private val interactiveLabel
            @Composable
            get() = defaultText.copy(color = Colors.Foregrounds.subtle)
        // endregion
    }

    /**
     * Plain Dp constants, not theme lookups, so unlike CornerRadius and BorderWidth they can be
     * read outside composition and do not vary by theme. The steps are 4dp up to 16dp (bit, byte,
     * kilo, mega), then 8dp up to 64dp.
     */
    public object Spaces {
        /**
         * Equivalent to 4dp
         */
        public val bit: Dp = 4.dp

        /**
         * Equivalent to 8dp
         */
        public val byte: Dp = 8.dp

        /**
         * Equivalent to 12dp
         */
        public val kilo: Dp = 12.dp

        /**
         * Equivalent to 16dp
         */
        public val mega: Dp = 16.dp

        /**
         * Equivalent to 24dp
         */
        public val giga: Dp = 24.dp

        /**
         * Equivalent to 32dp
         */
        public val tera: Dp = 32.dp

        /**
         * Equivalent to 40dp
         */
        public val peta: Dp = 40.dp

        /**
         * Equivalent to 48dp
         */
        public val exa: Dp = 48.dp

        /**
         * Equivalent to 56dp
         */
        public val zetta: Dp = 56.dp

        /**
         * Equivalent to 64dp
         */
        public val yotta: Dp = 64.dp
    }

    /**
     * Each getter reads a dimension attribute from the current theme on every access. It returns a
     * Dp, like Spaces.
     */
    public object CornerRadius {
        public val bit: Dp
            @Composable get() = dimensionFromAttr(R.attr.circuitUi_tokens_corner_radius_Bit)

        public val byte: Dp
            @Composable get() = dimensionFromAttr(R.attr.circuitUi_tokens_corner_radius_Byte)

        public val kilo: Dp
            @Composable get() = dimensionFromAttr(R.attr.circuitUi_tokens_corner_radius_Kilo)

        public val mega: Dp
            @Composable get() = dimensionFromAttr(R.attr.circuitUi_tokens_corner_radius_Mega)

        public val giga: Dp
            @Composable get() = dimensionFromAttr(R.attr.circuitUi_tokens_corner_radius_Giga)
    }

    /**
     * Uses the same attribute lookup and Dp return type as CornerRadius.
     */
    public object BorderWidth {
        /**
         * Only two width steps exist, kilo and mega, each resolved from its own attribute on every
         * read.
         */
        public val kilo: Dp
            @Composable get() = dimensionFromAttr(R.attr.circuitUi_tokens_border_width_Kilo)

        public val mega: Dp
            @Composable get() = dimensionFromAttr(R.attr.circuitUi_tokens_border_width_Mega)
    }

    /**
     * Groups colour tokens into Foregrounds, Backgrounds and Borders. Each property passes exactly
     * one R.attr token to colorFromAttr when read and stores nothing, so the returned colour
     * follows whatever theme is in scope at that read.
     */
    public object Colors {

        /**
         * Lower-case properties are the base tokens. Each capitalized nested object holds the
         * hovered, pressed and disabled states for the base token of the same name, and its
         * attribute names add the state to the base name, as foreground_Normal becomes
         * foreground_Normal_Hovered.
         */
        public object Foregrounds {
            /**
             * Typography's defaultText and body read this token, so it sets the colour of every
             * legacy style that does not override colour.
             */
            public val normal: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Normal)

            /**
             * Used by interactiveLabel, subHeadline and the subtle() helper.
             */
            public val subtle: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Subtle)

            public val danger: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Danger)

            public val success: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Success)

            public val warning: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Warning)

            /**
             * Used by link, captionLink, the interactive-label highlights and tertiaryButtonLabel.
             */
            public val accent: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Accent)

            public val promo: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Promo)

            /**
             * The colour that inverted() applies; every Inverse style and primaryButtonLabel end
             * up with it.
             */
            public val onStrong: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong)

            /**
             * Read only by the placeholder style in Typography.
             */
            public val placeholder: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Placeholder)

            /**
             * State colours for the normal foreground. These are separate attributes, not computed
             * from normal.
             */
            public object Normal {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Normal_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Normal_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Normal_Disabled)
            }

            public object Subtle {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Subtle_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Subtle_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Subtle_Disabled)
            }

            public object Danger {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Danger_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Danger_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Danger_Disabled)
            }

            public object Success {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Success_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Success_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Success_Disabled)
            }

            public object Warning {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Warning_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Warning_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Warning_Disabled)
            }

            public object Accent {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Accent_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Accent_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Accent_Disabled)
            }

            public object Promo {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Promo_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Promo_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Promo_Disabled)
            }

            /**
             * Besides the three states, this object has a subtle property and a nested Subtle
             * object. The property is the base onStrong-subtle colour and the object holds its
             * states, giving the deepest path here, such as Foregrounds.OnStrong.Subtle.pressed.
             */
            public object OnStrong {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong_Disabled)

                public val subtle: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong_Subtle)

                public object Subtle {
                    public val hovered: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong_Subtle_Hovered)

                    public val pressed: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong_Subtle_Pressed)

                    public val disabled: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong_Subtle_Disabled)
                }
            }

            /**
             * Last foreground state group; it maps to the foreground_Placeholder_* attributes in
             * the same pattern as the groups above.
             */
            public object Placeholder {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Placeholder_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Placeholder_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_foreground_Placeholder_Disabled)
            }
        }

        /**
         * Same base-token and state-object layout as Foregrounds. Transparent is also read from a
         * theme attribute rather than fixed in code.
         */
        public object Backgrounds {
            public val transparent: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Transparent)

            public val normal: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Normal)

            public val subtle: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Subtle)

            public val strong: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Strong)

            public val highlight: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Highlight)

            public val success: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Success)

            public val warning: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning)

            public val danger: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger)

            public val accent: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Accent)

            public val promo: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Promo)

            public val overlay: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Overlay)

            /**
             * Adds an onStrong property next to the states. Subtle, Warning and Danger have one
             * too.
             */
            public object Normal {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Normal_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Normal_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Normal_Disabled)

                public val onStrong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Normal_OnStrong)
            }

            /**
             * Only states here; Strong has no further nesting.
             */
            public object Strong {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Strong_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Strong_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Strong_Disabled)
            }

            public object Subtle {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Subtle_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Subtle_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Subtle_Disabled)

                public val onStrong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Subtle_OnStrong)
            }

            /**
             * Highlight has states only, with no strong or onStrong variant.
             */
            public object Highlight {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Highlight_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Highlight_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Highlight_Disabled)
            }

            /**
             * A lower-case strong property sits beside a nested Strong object. The property is the
             * strong fill, and the object holds that fill's states. Warning, Danger, Accent and
             * Promo follow the same shape.
             */
            public object Success {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Success_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Success_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Success_Disabled)

                public val strong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Success_Strong)

                public object Strong {
                    public val hovered: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Success_Strong_Hovered)

                    public val pressed: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Success_Strong_Pressed)

                    public val disabled: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Success_Strong_Disabled)
                }
            }

            /**
             * onStrong is declared between the state getters. Since these are independent getters
             * with no shared state, their order has no effect.
             */
            public object Warning {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning_Hovered)

                public val onStrong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning_OnStrong)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning_Disabled)

                public val strong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning_Strong)

                public object Strong {
                    public val hovered: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning_Strong_Hovered)

                    public val pressed: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning_Strong_Pressed)

                    public val disabled: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Warning_Strong_Disabled)
                }
            }

            /**
             * Same shape as Warning: states, onStrong, strong, and a Strong state object.
             */
            public object Danger {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger_Hovered)

                public val onStrong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger_OnStrong)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger_Disabled)

                public val strong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger_Strong)

                public object Strong {
                    public val hovered: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger_Strong_Hovered)

                    public val pressed: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger_Strong_Pressed)

                    public val disabled: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Danger_Strong_Disabled)
                }
            }

            /**
             * Unlike Warning and Danger, Accent has no onStrong property, only states and the
             * strong pair.
             */
            public object Accent {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Accent_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Accent_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Accent_Disabled)

                public val strong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Accent_Strong)

                public object Strong {
                    public val hovered: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Accent_Strong_Hovered)

                    public val pressed: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Accent_Strong_Pressed)

                    public val disabled: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Accent_Strong_Disabled)
                }
            }

            /**
             * Mirrors Accent: states plus strong and Strong, with no onStrong.
             */
            public object Promo {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Promo_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Promo_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Promo_Disabled)

                public val strong: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Promo_Strong)

                public object Strong {
                    public val hovered: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Promo_Strong_Hovered)

                    public val pressed: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Promo_Strong_Pressed)

                    public val disabled: Color
                        @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_background_Promo_Strong_Disabled)
                }
            }
        }

        /**
         * Ten base border colours. Every one except focus has a matching state object with
         * hovered, pressed and disabled, and none of these objects nests further.
         */
        public object Borders {
            public val subtle: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Subtle)

            public val divider: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Divider)

            public val normal: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Normal)

            public val strong: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Strong)

            /**
             * No Focus state object exists, so focus has only this single colour.
             */
            public val focus: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Focus)

            public val success: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Success)

            public val warning: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Warning)

            public val danger: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Danger)

            public val accent: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Accent)

            public val promo: Color
                @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Promo)

            /**
             * State objects here map to border_<Base>_<State> attributes in the same way as the
             * foreground and background groups.
             */
            public object Subtle {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Subtle_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Subtle_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Subtle_Disabled)
            }

            public object Divider {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Divider_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Divider_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Divider_Disabled)
            }

            public object Normal {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Normal_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Normal_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Normal_Disabled)
            }

            public object Strong {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Strong_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Strong_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Strong_Disabled)
            }

            /**
             * Success, Warning and Danger borders share the same three-state layout as the neutral
             * borders above.
             */
            public object Success {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Success_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Success_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Success_Disabled)
            }

            public object Warning {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Warning_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Warning_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Warning_Disabled)
            }

            public object Danger {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Danger_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Danger_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Danger_Disabled)
            }

            /**
             * Accent border states; these are separate attributes from the Accent foreground and
             * background states.
             */
            public object Accent {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Accent_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Accent_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Accent_Disabled)
            }

            /**
             * Last border state group, mapping to the border_Promo_* attributes.
             */
            public object Promo {
                public val hovered: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Promo_Hovered)

                public val pressed: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Promo_Pressed)

                public val disabled: Color
                    @Composable get() = colorFromAttr(R.attr.circuitUi_tokens_border_Promo_Disabled)
            }
        }
    }
}
