/*
 * Vertical layout that stacks notification toasts built from SumUpToastConfig values, showing at
 * most three at once and queuing the rest. submitNotification skips configs that are already shown
 * or queued. addToast inserts each new toast at the top and slides it up from half the screen
 * height. A toast is removed by a dismiss click or, for non-Alert styles, by a 5-second timer; it
 * slides back down and, once it is detached, the next queued config is shown. Each toast's tag
 * holds its config, which isOnUI reads to detect duplicates.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import java.util.ArrayDeque
import java.util.Objects
import java.util.Queue

class StackOfToastsLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributes, defStyleAttr) {

    /**
     * This uses the system display height, not this view's height; for example, a 2000 px tall
     * screen gives 1000f.
     */
    private val halfOfScreen = Resources.getSystem().displayMetrics.heightPixels / 2f

    private fun addToast(config: SumUpToastConfig) {
        fromConfig(config).apply {
            this@StackOfToastsLayout.addView(this, 0)
            playAddAnimation(this)
        }
    }

    private fun fromConfig(sumupToastConfig: SumUpToastConfig) =
        SumUpNotificationToast(Objects.requireNonNull(context)).apply {
            // isOnUI casts every child's tag back to SumUpToastConfig, so only toasts built here
            // may be added as children.
            tag = sumupToastConfig

            toastStyle = sumupToastConfig.style
            sumupToastConfig.title?.toString()?.also { title = it }
            sumupToastConfig.description?.toString()?.also { description = it }

            setDismissIconVisibility(sumupToastConfig.dismissibleByUser)

            setOnDismissClickedListener { removeToast(this) }

            if (sumupToastConfig.style != SumUpNotificationToastStyle.Alert) {
                // Alert toasts stay until the user dismisses them; all other styles are removed
                // after 5000 ms.
                this@StackOfToastsLayout.postDelayed({ removeToast(this) }, 5000)
            }
        }

    private val ViewGroup.children: Sequence<View>
        get() = object : Sequence<View> {
            override fun iterator() = this@children.iterator()
        }

    /**
     * Duplicate detection relies on the config's equals.
     */
    private fun isOnUI(config: SumUpToastConfig) = children.map { it.tag as SumUpToastConfig }
        .contains(config)

    private operator fun ViewGroup.iterator() = object : MutableIterator<View> {
        private var index = 0

        override fun hasNext() = index < this@iterator.childCount

        override fun next() = this@iterator.getChildAt(index++)
            ?: throw IndexOutOfBoundsException("Index: $index, Size: ${this@iterator.childCount}")

        // Index is decremented so that the next call to next returns the child that shifted into
        // the removed slot.
        override fun remove() = this@iterator.removeViewAt(--index)
    }

    private fun playAddAnimation(toast: SumUpNotificationToast) {
        toast.translationY = halfOfScreen
        toast.animate()
            .translationY(0f)
            .start()
    }

    private val waitingQueue: Queue<SumUpToastConfig> = ArrayDeque()

    /**
     * Only one config is taken for each removed toast, so the stack refills one slot at a time.
     */
    private fun processWaitingQueue() {
        waitingQueue.poll()?.also { addToast(it) }
    }

    private fun removeToast(toast: SumUpNotificationToast) {
        toast.animate()
            .translationY(halfOfScreen)
            .withEndAction {
                // The end action can run for a toast that is already gone, for example when a
                // dismiss click and the timer both fire. This check stops a second removal and a
                // second queue poll.
                if (toast.parent === this) {
                    removeView(toast)
                    processWaitingQueue()
                }
            }
            .start()
    }

    fun submitNotification(config: SumUpToastConfig) {
        if (!isOnUI(config)) {
            // at most three toasts are shown at once, the rest wait in the queue
            if (childCount < 3) {
                addToast(config)
            } else if (!waitingQueue.contains(config)) {
                waitingQueue.add(config)
            }
        }
    }

    fun submitNotifications(notifications: Iterable<SumUpToastConfig>) {
        notifications.forEach {
            submitNotification(it)
        }
    }

    init {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        // The divider is a transparent rectangle sized by the vertical padding dimension, which
        // spaces the stacked toasts apart.
        dividerDrawable = ShapeDrawable().apply {
            shape = RectShape()
            intrinsicHeight =
                resources.getDimensionPixelSize(R.dimen.sumup_notification_toast_vertical_padding)
            intrinsicWidth =
                resources.getDimensionPixelSize(R.dimen.sumup_notification_toast_vertical_padding)
            paint.color =
                ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_background_Transparent)
        }
    }
}
