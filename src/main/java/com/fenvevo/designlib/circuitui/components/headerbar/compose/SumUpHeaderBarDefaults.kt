package com.fenvevo.designlib.circuitui.components.headerbar.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarButtonColors
import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarButtonDefaults
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.utils.window.currentWindowSize
import com.fenvevo.designlib.circuitui.utils.window.WindowWidthSize

public object SumUpHeaderBarDefaults {

    public const val collapseAnimationDuration: Int = 350

    /**
     * Cap on action icon buttons for compact screens; expanded screens allow one more.
     */
    public const val actionIconButtonCompactScreenMaxQuantity: Int = 2

    public const val actionIconButtonExpandedScreenMaxQuantity: Int = 3

    /**
     * Both container colors default to the same background, so with these defaults containerColor
     * returns that color at every fraction.
     */
    @Composable
    public fun headerBarColors(
        collapsedContainerColor: Color = CircuitUi.Colors.Backgrounds.normal,
        expandedContainerColor: Color = CircuitUi.Colors.Backgrounds.normal,
        contentColor: Color = CircuitUi.Colors.Foregrounds.normal,
        buttonColors: SumUpHeaderBarButtonColors = SumUpHeaderBarButtonDefaults.headerBarButtonColors(),
    ): SumUpHeaderBarColors =
        SumUpHeaderBarColors(
            collapsedContainerColor = collapsedContainerColor,
            expandedContainerColor = expandedContainerColor,
            contentColor = contentColor,
            buttonColors = buttonColors,
        )

    /**
     * An [SumUpHeaderBarScrollBehavior] that does not adjust the height of the SumUpHeaderBar. Note that
     * this behavior does not provide nested scrolling logic, meaning that while the bar may stay
     * pinned, it will not collapse as its child is scrolled
     *
     * @param state the [SumUpHeaderBarState] state to bind to this behavior. Defaults this to
     * [rememberSumUpHeaderBarState]
     * @param canScroll a callback used to determine whether scroll events are to be
     * handled by this [SumUpPinnedScrollBehavior]
     *
     */
    @Composable
    public fun pinnedScrollBehavior(
        state: SumUpHeaderBarState = rememberSumUpHeaderBarState(),
        canScroll: () -> Boolean = { true },
    ): SumUpHeaderBarScrollBehavior = SumUpPinnedScrollBehavior(state, canScroll)

    internal val topRowMinHeight = 60.dp
    /**
     * This keeps the title nearly transparent until late in the collapse and then fades it in
     * sharply. At an input of 0.725 the output is only about 0.18, and the rest of the rise to 1
     * is packed into the end.
     */
    internal val topRowTitleAlphaEasing = CubicBezierEasing(.8f, 0f, .8f, .15f)

    internal val bottomRowTitleTextSize: SumUpTextSize.Headline = SumUpTextSize.Headline.L
    internal val bottomRowTitlePaddingValues = PaddingValues(
        start = CircuitUi.Spaces.mega,
        top = CircuitUi.Spaces.bit,
        end = CircuitUi.Spaces.mega,
        bottom = CircuitUi.Spaces.kilo,
    )
    /**
     * Starts at full speed and slows towards the end of the collapse.
     */
    internal val collapseAnimationEasing = LinearOutSlowInEasing

    /**
     * The control points (.8, 0) and (.8, 1) hold the color near the expanded one for most of the
     * transition. For example, at an input of 0.725 the output is 0.5, so half the color change
     * happens in the last 27.5%.
     */
    internal val headerBarContainerColorEasing = CubicBezierEasing(.8f, 0f, .8f, 1f)

    /**
     * An [SumUpHeaderBarScrollBehavior] that will adjust the bar's height and remain pinned to the top of
     * the screen. The bar collapses by consuming nested scroll delta as content is scrolled.
     *
     * @param state the [SumUpHeaderBarState] state to bind to this behavior, use
     * [rememberSumUpHeaderBarState] to create this
     * @param canScroll a callback used to determine whether scroll events are to be
     * handled by this [SumUpExitUntilCollapsedScrollBehavior]
     * @param animationSpec animation to be played when collapsed bar is pinned or expanded bar is pulled down
     *  * during content scrolling
     * @param decayAnimationSpec the decay animation spec for fling behaviors
     *
     */
    @Composable
    public fun exitUntilCollapsedScrollBehavior(
        state: SumUpHeaderBarState = rememberSumUpHeaderBarState(),
        canScroll: () -> Boolean = { true },
        animationSpec: AnimationSpec<Float> = spring(),
        decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    ): SumUpHeaderBarScrollBehavior =
        SumUpExitUntilCollapsedScrollBehavior(
            state,
            animationSpec,
            decayAnimationSpec,
            canScroll,
        )

    /**
     * An [SumUpHeaderBarScrollBehavior] that will adjust the bar's height as content is scrolled.
     *
     * @param state the [SumUpHeaderBarState] state to bind to this behavior, use
     * [rememberSumUpHeaderBarState] to create this
     * @param canScroll a callback used to determine whether scroll events are to be
     * handled by this [SumUpEnterAlwaysScrollBehavior]
     * @param animationSpec animation to be played when collapsed bar is pinned or expanded bar is pulled down
     *  * during content scrolling
     * @param decayAnimationSpec the decay animation spec for fling behaviors
     *
     */
    @Composable
    public fun enterAlwaysScrollBehavior(
        state: SumUpHeaderBarState = rememberSumUpHeaderBarState(),
        canScroll: () -> Boolean = { true },
        animationSpec: AnimationSpec<Float> = spring(),
        decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay(),
    ): SumUpHeaderBarScrollBehavior =
        SumUpEnterAlwaysScrollBehavior(
            state = state,
            snapAnimationSpec = animationSpec,
            flingAnimationSpec = decayAnimationSpec,
            canScroll = canScroll,
        )

    /**
     * Space for one line of the headline title plus its top (bit) and bottom (kilo) padding, in
     * pixels for the current density.
     */
    internal val bottomRowTitleMaximumHeight: Float
        @Composable get() {
        val density = LocalDensity.current
        val lineHeightPx = with(density) { bottomRowTitleTextSize.lineHeight.toPx() }
        val upperTextPaddingPx = with(density) { bottomRowTitlePaddingValues.calculateTopPadding().toPx() }
        val lowerTextPaddingPx = with(density) { bottomRowTitlePaddingValues.calculateBottomPadding().toPx() }

        return (lineHeightPx + upperTextPaddingPx + lowerTextPaddingPx)
    }

    internal val headerBarTitleTextAlignment: TextAlign
        @Composable get() =
        when (currentWindowSize().windowWidthSize) {
            WindowWidthSize.COMPACT -> TextAlign.Start
            WindowWidthSize.MEDIUM -> TextAlign.Center
            WindowWidthSize.EXPANDED -> TextAlign.Center
            else -> TextAlign.Start
        }

    /**
     * The bottom system bar inset is left out, so the header only pads away from the status bar
     * and the side insets.
     */
    internal val windowInsets: WindowInsets
        @Composable get() =
        WindowInsets.systemBars.only(
            WindowInsetsSides.Horizontal +
                WindowInsetsSides.Top,
        )

    /**
     * A negative x moves the action menu 12dp towards the start.
     */
    internal val actionIconButtonMenuDpOffset = DpOffset(x = (-12).dp, y = 0.dp)

    internal val selfContainedFlowProgressIndicatorWidth = 88.dp
    internal val selfContainedFlowProgressIndicatorHeight = 4.dp
    /**
     * Negative, with the same magnitude as the indicator's 4dp height.
     */
    internal val selfContainedFlowProgressIndicatorGap = (-4).dp

    internal val actionStatusDotSize = DpSize(width = 10.dp, height = 10.dp)
}
