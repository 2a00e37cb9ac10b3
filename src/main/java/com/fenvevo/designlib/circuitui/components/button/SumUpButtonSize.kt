package com.fenvevo.designlib.circuitui.components.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpSize
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.utils.isBrandRefreshThemeApplied

/**
 * Determines the set of distances and measures to be applied to the SumUp button such as padding,
 * minimum size and internal sizes
 *
 * @param textSize Text size of the button label
 * @param iconSize Icon size
 * @param iconPadding Gap between the label and icon
 * @param minSize Minimum allowed size. Dimensions of the button won't allow to go
 * below this amount
 * @param progressIndicatorSize Size of the progress indicator applied to the button
 * when its state is loading
 * @param paddingValues Distance between the button edge and the content
 */
sealed class SumUpButtonSize private constructor(
    internal val textSize: SumUpTextSize.Body,
    internal val iconSize: DpSize,
    internal val iconPadding: Dp,
    internal val minSize: DpSize,
    internal val progressIndicatorSize: DpSize,
    internal val paddingValues: PaddingValues,
) {
    /**
     * Corner radius of the button
     */
    @get:Composable
    abstract val cornerRadius: Dp

    /**
     * Corner radius of the button's focus indicator
     */
    @get:Composable
    abstract val focusIndicatorCornerRadius: Dp

    /**
     * Large button size
     */
    data object Large : SumUpButtonSize(
        textSize = SumUpTextSize.Body.L,
        iconSize = SumUpButtonDefaults.iconSizeLarge,
        iconPadding = CircuitUi.Spaces.kilo,
        minSize = SumUpButtonDefaults.minSizeLarge,
        progressIndicatorSize = SumUpButtonDefaults.progressIndicatorSizeLarge,
        paddingValues = PaddingValues(
            horizontal = CircuitUi.Spaces.giga,
            vertical = CircuitUi.Spaces.kilo,
        ),
    ) {
        override val cornerRadius: Dp
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                CircuitUi.CornerRadius.mega
            } else {
                CircuitUi.CornerRadius.kilo
            }

        /**
         * The focus radius is not computed from cornerRadius. Each size and theme pair names its
         * own token.
         */
        override val focusIndicatorCornerRadius: Dp
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                CircuitUi.CornerRadius.giga
            } else {
                CircuitUi.CornerRadius.mega
            }
    }

    /**
     * Medium button size
     */
    data object Medium : SumUpButtonSize(
        textSize = SumUpTextSize.Body.M,
        iconSize = SumUpButtonDefaults.iconSizeLarge,
        iconPadding = CircuitUi.Spaces.byte,
        minSize = SumUpButtonDefaults.minSizeMedium,
        progressIndicatorSize = SumUpButtonDefaults.progressIndicatorSizeLarge,
        paddingValues = PaddingValues(
            horizontal = CircuitUi.Spaces.giga,
            vertical = CircuitUi.Spaces.kilo,
        ),
    ) {
        /**
         * Medium reuses Large's icon size, progress indicator size and padding. Only text size,
         * icon gap and minimum size set it apart.
         */
        override val cornerRadius: Dp
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                CircuitUi.CornerRadius.kilo
            } else {
                CircuitUi.CornerRadius.byte
            }

        /**
         * Each focus radius matches the cornerRadius token of the next size up under the same
         * theme. Medium's mega and kilo here are Large's button radii.
         */
        override val focusIndicatorCornerRadius: Dp
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                CircuitUi.CornerRadius.mega
            } else {
                CircuitUi.CornerRadius.kilo
            }
    }

    /**
     * Small button size
     */
    data object Small : SumUpButtonSize(
        textSize = SumUpTextSize.Body.S,
        iconSize = SumUpButtonDefaults.iconSizeSmall,
        iconPadding = CircuitUi.Spaces.byte,
        minSize = SumUpButtonDefaults.minSizeSmall,
        progressIndicatorSize = SumUpButtonDefaults.progressIndicatorSizeSmall,
        paddingValues = PaddingValues(
            horizontal = CircuitUi.Spaces.kilo,
            vertical = CircuitUi.Spaces.bit,
        ),
    ) {
        override val cornerRadius: Dp
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                CircuitUi.CornerRadius.byte
            } else {
                CircuitUi.CornerRadius.bit
            }

        /**
         * Small's kilo and byte are likewise Medium's button radii, so changing one size's tokens
         * can break this pairing.
         */
        override val focusIndicatorCornerRadius: Dp
            @Composable
            get() = if (isBrandRefreshThemeApplied()) {
                CircuitUi.CornerRadius.kilo
            } else {
                CircuitUi.CornerRadius.byte
            }
    }

    /** Below Small: compact text and a 24dp minimum size, with Small's corner radii. */
    data object ExtraSmall : SumUpButtonSize(
        textSize = SumUpTextSize.Body.S,
        iconSize = SumUpButtonDefaults.iconSizeSmall,
        iconPadding = CircuitUi.Spaces.bit,
        minSize = DpSize(24.dp, 24.dp),
        progressIndicatorSize = SumUpButtonDefaults.progressIndicatorSizeSmall,
        paddingValues = PaddingValues(horizontal = CircuitUi.Spaces.byte, vertical = 0.dp),
    ) {
        override val cornerRadius: Dp
            @Composable get() = Small.cornerRadius

        override val focusIndicatorCornerRadius: Dp
            @Composable get() = Small.focusIndicatorCornerRadius
    }
}
