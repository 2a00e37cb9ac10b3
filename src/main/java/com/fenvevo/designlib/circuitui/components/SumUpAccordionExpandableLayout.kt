package com.fenvevo.designlib.circuitui.components

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.fenvevo.designlib.circuitui.R
import kotlin.math.roundToInt

/**
 * An extension to [LinearLayout] that automatically animates expand/contract transitions.
 */
internal class SumUpAccordionExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    object State {
        const val COLLAPSED = 0
        const val COLLAPSING = 1
        const val EXPANDING = 2
        const val EXPANDED = 3
    }

    private var expansion = 0f
    private var state = 0
    private var animator: ValueAnimator? = null

    var onExpanded: (Boolean) -> Unit = {}

    var onChevronDrawableResChange: (Boolean) -> Unit = {}

    /**
     * Initializes defaults:
     * 1. vertical orientation
     * 2. padding equal to `@dimen/sumup_accordion_header_margin_4x`
     */
    init {
        orientation = VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.sumup_accordion_header_margin_4x)
        // The padding counts toward measuredHeight, so it shrinks together with the content.
        setPadding(padding, padding, padding, padding)
    }

    private fun animateSize(expansion: Float) {
        // Cancelling marks the old listener canceled, so it does not snap to its old target. The
        // new animator starts from the current partial expansion, e.g. going from 0.4 back to 0.
        state = if (expansion == 0f) State.COLLAPSING else State.EXPANDING
        animator?.cancel()
        animator = null

        ValueAnimator.ofFloat(this.expansion, expansion).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = DURATION
            addUpdateListener { animation ->
                setExpansion(animation.animatedValue as Float)
            }
            addListener(ExpansionListener(expansion))
            start()
        }.also {
            animator = it
        }
    }

    fun collapse(animate: Boolean = true) = setExpanded(false, animate)

    fun expand(animate: Boolean = true) = setExpanded(true, animate)

    fun isExpanded() = state == State.EXPANDING || state == State.EXPANDED

    fun toggle(animate: Boolean = true) {
        if (isExpanded()) {
            collapse(animate)
        } else {
            expand(animate)
        }
    }

    /**
     * Sets the expanded/collapsed state of this [SumUpAccordionExpandableLayout] and
     * animates size changes.
     *
     * @param expand A Boolean value that indicates whether the layout should be expanded (`true`)
     *               or collapsed (`false`).
     * @param animate A Boolean value that indicates whether the size change should be animated (`true`)
     *                or not animated (`false`).
     */
    private fun setExpanded(expand: Boolean, animate: Boolean) {
        // isExpanded() counts EXPANDING, so a repeated expand during the animation does nothing
        // and does not fire the chevron callback again.
        if (expand == isExpanded()) return
        val expansion = if (expand) 1f else 0f
        if (animate) {
            animateSize(expansion)
        } else {
            setExpansion(expansion)
        }
        // The chevron is told at once, while the size animation is still running.
        onChevronDrawableResChange.invoke(expand)
    }

    private fun setExpansion(expansion: Float) {
        if (this.expansion == expansion) return

        val delta = expansion - this.expansion

        state = when {
            expansion == 0f -> State.COLLAPSED
            expansion == 1f -> State.EXPANDED
            delta < 0 -> State.COLLAPSING
            delta > 0 -> State.EXPANDING
            else -> state
        }

        // At 0 the view is GONE and takes no space in the accordion.
        visibility = if (state == State.COLLAPSED) {
            GONE
        } else {
            VISIBLE
        }

        this.expansion = expansion
        requestLayout()
    }

    /**
     * Handle measurement of this ViewGroup and its children.
     *
     * The height of this view will be interpolated between 0 and its full measured height
     * based on the current expansion of this [SumUpAccordionExpandableLayout].
     *
     * Only the bottom edge is animated; the children are offset upwards by the
     * collapsed amount.
     *
     * @param widthMeasureSpec Horizontal space requirements as imposed by the parent.
     * The requirements are encoded with [android.view.View.MeasureSpec].
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     * The requirements are encoded with [android.view.View.MeasureSpec].
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Hide if collapsed and not animating
        visibility = if (expansion == 0f && height == 0) {
            GONE
        } else {
            VISIBLE
        }

        // For example, a height of 200 px at expansion 0.25 gives an offset of 150. The children
        // move up 150 and the view reports 50 px.
        val offsetY = measuredHeight - measuredHeight * expansion

        (0 until childCount).forEach { index ->
            getChildAt(index).apply {
                translationY = (-offsetY)
            }
        }

        // Assign expanded size
        setMeasuredDimension(
            measuredWidth,
            measuredHeight - offsetY.roundToInt(),
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val expansion = state.getFloat(KEY_EXPANSION)
            this.expansion = expansion
            // Any restored value other than 1 is treated as collapsed.
            this.state = if (expansion == 1f) State.EXPANDED else State.COLLAPSED
            super.onRestoreInstanceState(state.getParcelable(KEY_SUPER_STATE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // A mid-animation value is saved as its target: 1 while expanding, 0 while collapsing.
        expansion = if (isExpanded()) 1f else 0f
        return bundleOf(
            KEY_EXPANSION to expansion,
            KEY_SUPER_STATE to super.onSaveInstanceState(),
        )
    }

    inner class ExpansionListener(
        private val expansion: Float,
    ) : Animator.AnimatorListener {
        private var canceled = false

        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!canceled) {
                // The last update frame usually already set the target, which makes setExpansion a
                // no-op, so the final state is assigned here directly.
                state = if (expansion == 0f) State.COLLAPSED else State.EXPANDED
                setExpansion(expansion)
            }

            // This runs after both completion and cancel. After a cancel it reports the state the
            // replacing transition has already set.
            onExpanded(isExpanded())
        }

        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationStart(animation: Animator) {
            // The target state is set at the start, so isExpanded() and toggle() already see it
            // while the height is changing.
            state = if (expansion == 0f) State.COLLAPSING else State.EXPANDING
        }
    }

    private companion object {
        @Deprecated("To be removed once this cheeky fork is published as a lib on its own.")
        const val DURATION = 300L

        @Deprecated("To be removed once this cheeky fork is published as a lib on its own.")
        const val KEY_EXPANSION = "expansion"

        @Deprecated("To be removed once this cheeky fork is published as a lib on its own.")
        const val KEY_SUPER_STATE = "super_state"
    }
}
