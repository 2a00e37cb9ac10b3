/*
 * Inflates a layout that holds the loader image, sets its drawable and centres it, then ties a
 * rotation to visibility. onVisibilityChanged starts an endless one-second spin when the view is
 * shown and clears it otherwise.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenvevo.designlib.circuitui.R

/** The loading overlay of an image input: a loader that spins while the overlay is shown. */
class SumUpImageInputProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loader: ImageView

    init {
        inflate(context, R.layout.sumup_image_load_progress, this)
        loader = findViewById(R.id.iv_loader)
        loader.setImageResource(R.drawable.sumup_image_input_loader)
        (loader.layoutParams as LayoutParams).gravity = Gravity.CENTER
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also checks every ancestor, so hiding a parent stops the spin too.
        if (isShown) {
            // Starting only when no animation is attached keeps repeated visibility events from
            // restarting the spin mid-turn.
            if (loader.animation == null) loader.startAnimation(spin())
        } else {
            loader.clearAnimation()
        }
    }

    /**
     * Pivots at 0.5 relative to self, so the image turns about its own centre at a constant,
     * linear pace.
     */
    private fun spin() = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = SPIN_MILLIS
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }

    private companion object {
        const val SPIN_MILLIS = 1000L
    }
}
