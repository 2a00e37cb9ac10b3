/*
 * Builds a tooltip with the Balloon library from string and drawable resources and shows it pinned
 * to an anchor view. The public show starts a Balloon.Builder with defaults, overrides them from
 * its arguments, builds the balloon, fills the views of the tooltip layout, and then passes it to
 * the private show, which picks the side of the anchor. One arrow-position value drives three
 * lookups: the side of the anchor, the arrow orientation and the arrow's fractional offset; the
 * margins then follow from the orientation. The built balloon is stored in a field, so dismiss
 * works only after show, and each show replaces the stored balloon.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.IconGravity
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import kotlin.math.roundToInt

class SumUpTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The balloon from the most recent public show call. Because it is lateinit, calling dismiss
     * before any show throws UninitializedPropertyAccessException.
     */
    private lateinit var balloon: Balloon

    /**
     * Places the balloon on the side opposite its arrow, so the arrow points at the anchor. For
     * example, any BOTTOM_* arrow points down, so the balloon is aligned above the anchor. The
     * offsets are passed through unchanged.
     */
    private fun show(balloon: Balloon, anchorView: View, arrowPosition: SumUpTooltipArrowPosition, xOffset: Int = 0, yOffset: Int = 0) {
        when (arrowPosition) {
            SumUpTooltipArrowPosition.BOTTOM_CENTER -> balloon.showAlignTop(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.BOTTOM_RIGHT -> balloon.showAlignTop(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.BOTTOM_LEFT -> balloon.showAlignTop(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.TOP_LEFT -> balloon.showAlignBottom(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.TOP_CENTER -> balloon.showAlignBottom(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.TOP_RIGHT -> balloon.showAlignBottom(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.LEFT_TOP -> balloon.showAlignRight(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.LEFT_CENTER -> balloon.showAlignRight(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.LEFT_BOTTOM -> balloon.showAlignRight(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.RIGHT_TOP -> balloon.showAlignLeft(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.RIGHT_BOTTOM -> balloon.showAlignLeft(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.RIGHT_CENTER -> balloon.showAlignLeft(anchorView, xOffset, yOffset)
        }
    }

    /**
     * Gives the edge that carries the arrow. This is the first word of the enum name: LEFT maps to
     * START and RIGHT maps to END. It must agree with the side chosen in the private show.
     */
    private fun getArrowOrientation(arrowPosition: SumUpTooltipArrowPosition): ArrowOrientation {
        return when (arrowPosition) {
            SumUpTooltipArrowPosition.BOTTOM_CENTER -> ArrowOrientation.BOTTOM
            SumUpTooltipArrowPosition.BOTTOM_RIGHT -> ArrowOrientation.BOTTOM
            SumUpTooltipArrowPosition.BOTTOM_LEFT -> ArrowOrientation.BOTTOM
            SumUpTooltipArrowPosition.TOP_LEFT -> ArrowOrientation.TOP
            SumUpTooltipArrowPosition.TOP_CENTER -> ArrowOrientation.TOP
            SumUpTooltipArrowPosition.TOP_RIGHT -> ArrowOrientation.TOP
            SumUpTooltipArrowPosition.LEFT_TOP -> ArrowOrientation.START
            SumUpTooltipArrowPosition.LEFT_CENTER -> ArrowOrientation.START
            SumUpTooltipArrowPosition.LEFT_BOTTOM -> ArrowOrientation.START
            SumUpTooltipArrowPosition.RIGHT_TOP -> ArrowOrientation.END
            SumUpTooltipArrowPosition.RIGHT_BOTTOM -> ArrowOrientation.END
            SumUpTooltipArrowPosition.RIGHT_CENTER -> ArrowOrientation.END
        }
    }

    /**
     * Gives the arrow's offset along its edge as a fraction from 0 to 1, which Balloon reads
     * against the balloon itself because of ALIGN_BALLOON. For example, BOTTOM_RIGHT gives 0.925,
     * so on a 200dp-wide balloon the arrow sits at 185dp. Side arrows use 0.25 and 0.75 instead,
     * which are less extreme.
     */
    private fun getArrowPosition(arrowPosition: SumUpTooltipArrowPosition): Float {
        return when (arrowPosition) {
            SumUpTooltipArrowPosition.BOTTOM_CENTER -> 0.5f
            SumUpTooltipArrowPosition.BOTTOM_RIGHT -> .925f
            SumUpTooltipArrowPosition.BOTTOM_LEFT -> .075f
            SumUpTooltipArrowPosition.TOP_LEFT -> .075f
            SumUpTooltipArrowPosition.TOP_CENTER -> 0.5f
            SumUpTooltipArrowPosition.TOP_RIGHT -> .925f
            SumUpTooltipArrowPosition.LEFT_TOP -> .25f
            SumUpTooltipArrowPosition.LEFT_CENTER -> 0.5f
            SumUpTooltipArrowPosition.LEFT_BOTTOM -> .75f
            SumUpTooltipArrowPosition.RIGHT_TOP -> .25f
            SumUpTooltipArrowPosition.RIGHT_BOTTOM -> .75f
            SumUpTooltipArrowPosition.RIGHT_CENTER -> 0.5f
        }
    }

    /**
     * Sets a 20dp margin on every edge except the edge that carries the arrow, which gets 0. For
     * example, BOTTOM_LEFT has orientation BOTTOM, so marginBottom is 0 and the other three
     * margins are 20dp, which is 40px at density 2.0. The values are converted with the system
     * display metrics.
     */
    private fun setTooltipMargin(builder: Balloon.Builder, arrowPosition: SumUpTooltipArrowPosition) {
        builder.marginTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (if (getArrowOrientation(arrowPosition) == ArrowOrientation.TOP) 0 else 20).toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
        builder.marginRight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (if (getArrowOrientation(arrowPosition) == ArrowOrientation.END) 0 else 20).toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
        builder.marginBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (if (getArrowOrientation(arrowPosition) == ArrowOrientation.BOTTOM) 0 else 20).toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
        builder.marginLeft = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            (if (getArrowOrientation(arrowPosition) == ArrowOrientation.START) 0 else 20).toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    /**
     * Closes only the balloon from the last show call. A balloon from an earlier call is no longer
     * referenced here.
     */
    fun dismiss() {
        balloon.dismiss()
    }

    /**
     * Only subHeadline, width, anchorView, arrowPosition and lifecycleOwner have no default. width
     * is given in dp and must be positive. height may be null.
     */
    fun show(
        anchorView: View,
        arrowPosition: SumUpTooltipArrowPosition,
        @StringRes headline: Int? = null,
        @StringRes subHeadline: Int,
        @DrawableRes headlineIcon: Int? = null,
        lifecycleOwner: LifecycleOwner?,
        sharedPreferencesKey: String? = null,
        showCounts: Int = 1,
        xOffset: Int = 0,
        yOffset: Int = 0,
        width: Int,
        height: Int? = null,
        dismissWhenTouchOutside: Boolean = false,
        onDismissButtonClicked: (() -> Unit)? = null,
        onTouchOutsideClicked: (() -> Unit)? = null,
        hasDismissButton: Boolean = true,
        autoDismissDuration: Long? = null
    ) {
        // These defaults come first. Several of them are overridden after the block, such as
        // width, height, arrow size, corner radius, elevation, animation and focus, so the later
        // assignments decide the result.
        val builder = Balloon.Builder(context).apply {
            this.width = Int.MIN_VALUE
            // Only the x of the Point is read, so maxWidth is the full screen width in pixels.
            maxWidth = Point(
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            ).x
            this.height = Int.MIN_VALUE
            isVisibleArrow = true
            arrowColor = Int.MIN_VALUE
            arrowSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
            this.arrowPosition = 0.5F
            arrowPositionRules = ArrowPositionRules.ALIGN_BALLOON
            arrowOrientationRules = ArrowOrientationRules.ALIGN_ANCHOR
            arrowOrientation = ArrowOrientation.BOTTOM
            arrowAlignAnchorPaddingRatio = 2.5f
            backgroundColor = Color.BLACK
            cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                Resources.getSystem().displayMetrics
            )
            text = ""
            textColor = Color.WHITE
            textSize = 12f
            textGravity = Gravity.CENTER
            iconGravity = IconGravity.START
            iconHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                28f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
            iconWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                28f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
            iconSpace = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
            alpha = 1f
            elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            )
            this.dismissWhenTouchOutside = true
            dismissWhenOverlayClicked = true
            this.autoDismissDuration = -1L
            balloonAnimationStyle = Int.MIN_VALUE
            balloonOverlayAnimationStyle = Int.MIN_VALUE
            balloonAnimation = BalloonAnimation.FADE
            balloonOverlayAnimation = BalloonOverlayAnimation.FADE
            circularDuration = 500L
            balloonHighlightAnimation = BalloonHighlightAnimation.NONE
            balloonHighlightAnimationStyle = Int.MIN_VALUE
            showTimes = 1
            // In a right-to-left layout the factor becomes -1, which Balloon uses to mirror
            // horizontal placement.
            isRtlLayout = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            supportRtlLayoutFactor = if (isRtlLayout) -1 else 1
            isFocusable = true
            isStatusBarVisible = true
            isAttachedInDecor = true
            // This layout supplies the title, description, icon, dismiss, steps and next views
            // that are looked up after build.
            layoutRes = R.layout.sumup_tooltip
        }

        width.let {
            // require throws IllegalArgumentException for zero or negative widths. The dp value is
            // then converted to pixels.
            require(it > 0 || it == Int.MIN_VALUE) { "The width of the balloon must bigger than zero." }
            builder.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toFloat(),
                Resources.getSystem().displayMetrics
            ).roundToInt()
        }

        (height ?: Int.MIN_VALUE).let {
            // A null height is replaced with Int.MIN_VALUE before this check, so it passes. A zero
            // or negative height throws.
            require(it > 0 || it == Int.MIN_VALUE) { "The height of the balloon must bigger than zero." }
            builder.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toFloat(),
                Resources.getSystem().displayMetrics
            ).roundToInt()
        }

        // The orientation, the fractional position and the side chosen in the private show all
        // come from the same enum value, which keeps the arrow on the edge that faces the anchor.
        builder.arrowOrientation = getArrowOrientation(arrowPosition)
        builder.arrowPositionRules = ArrowPositionRules.ALIGN_BALLOON
        builder.arrowPosition = getArrowPosition(arrowPosition)
        builder.arrowSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
        builder.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        )
        // A zero dp value converts to 0px, so this removes the 2dp elevation set in the defaults
        // for both the arrow and the body.
        builder.arrowElevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            Resources.getSystem().displayMetrics
        ).roundToInt().toFloat()
        builder.elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            Resources.getSystem().displayMetrics
        ).roundToInt().toFloat()
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            Resources.getSystem().displayMetrics
        )
        builder.paddingLeft = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            Resources.getSystem().displayMetrics
        )
            .roundToInt()
        builder.paddingTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            Resources.getSystem().displayMetrics
        )
            .roundToInt()
        builder.paddingRight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            Resources.getSystem().displayMetrics
        )
            .roundToInt()
        builder.paddingBottom = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0f,
            Resources.getSystem().displayMetrics
        )
            .roundToInt()

        // This must run after the builder exists and before build, because it writes margin fields
        // on the builder.
        setTooltipMargin(builder, arrowPosition)

        // This replaces the FADE animation from the defaults, so the balloon appears without
        // animation.
        builder.balloonAnimation = BalloonAnimation.NONE

        builder.setLifecycleOwner(lifecycleOwner)
        // With an owner set, the balloon is dismissed when that owner pauses. The owner may be
        // null.
        builder.setDismissWhenLifecycleOnPause(true)

        // When the argument is null, the -1 from the defaults is kept.
        autoDismissDuration?.let {
            builder.autoDismissDuration = it
        }

        // A callback for outside touches forces dismissal on outside touch and turns off focus,
        // whatever dismissWhenTouchOutside says.
        if (onTouchOutsideClicked != null) {
            builder.setOnBalloonOutsideTouchListener { _, _ ->
                onTouchOutsideClicked()
            }
            builder.isFocusable = false
            builder.dismissWhenTouchOutside = true
        } else {
            builder.dismissWhenTouchOutside = dismissWhenTouchOutside
            // When the flag is false, focus is turned off. When it is true, focus keeps the
            // default of true.
            if (!dismissWhenTouchOutside) {
                builder.isFocusable = dismissWhenTouchOutside
            }
        }

        // showCounts takes effect only with a key. Without one, showTimes stays at the default of
        // 1 and no preference name is set.
        if (sharedPreferencesKey != null) {
            builder.showTimes = showCounts
            builder.preferenceName = sharedPreferencesKey
        }

        // The content view exists only after build, so every findViewById below depends on this
        // order.
        balloon = builder.build()
        val balloonRoot = balloon.getContentView()
        // Despite the variable name, this is the description view, and it always gets subHeadline.
        val tooltipHeadline = balloonRoot.findViewById<TextView>(R.id.tooltip_description)
        tooltipHeadline.setText(subHeadline)
        val headlineTv = balloonRoot.findViewById<TextView>(R.id.tooltip_title)
        // The title view is shown only when a headline is given.
        ViewUtils.visible(headlineTv, headline != null)
        if (headline != null) {
            headlineTv.setText(headline)
        } else {
            // With no title, the description gets wrap-content params with zero margins. This
            // replaces its layout params from the layout.
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, 0, 0)
            }
            tooltipHeadline.layoutParams = params
        }
        val dismiss = balloonRoot.findViewById<AppCompatImageView>(R.id.tooltip_dismiss)
        ViewUtils.visible(dismiss, hasDismissButton)
        // Capturing the balloon locally means the button closes the balloon built in this call,
        // even if a later show has reassigned the field. The callback runs before the balloon is
        // dismissed.
        val currentBalloon = balloon
        dismiss.setOnClickListener {
            onDismissButtonClicked?.invoke()
            currentBalloon.dismiss()
        }

        // The icon view is made visible only when a drawable is given. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (headlineIcon != null) {
            val headlineIconIv = balloonRoot.findViewById<AppCompatImageView>(R.id.tooltip_title_icon)
            headlineIconIv.setImageResource(headlineIcon)
            headlineIconIv.visibility = View.VISIBLE
        }

        val steps = balloonRoot.findViewById<TextView>(R.id.tooltip_steps)

        val next = balloonRoot.findViewById<TextView>(R.id.tooltip_next)
        // The OR operation adds underlining and keeps the view's existing paint flags.
        next.paintFlags = next.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Showing comes last, so all content and listeners are in place before the balloon
        // appears.
        show(balloon, anchorView, arrowPosition, xOffset, yOffset)
    }

}
