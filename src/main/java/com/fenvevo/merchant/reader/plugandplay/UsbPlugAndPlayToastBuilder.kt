/*
 * Builds a long-duration Android Toast whose view is a styled notification toast with the given
 * title and no dismiss icon, anchored to the bottom of the screen.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.Toast
import com.fenvevo.designbase.R
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle

object UsbPlugAndPlayToastBuilder {
    fun build(contextThemeWrapper: ContextThemeWrapper, title: String, style: SumUpNotificationToastStyle) =
        Toast(contextThemeWrapper).apply {
            val sumUpToast = SumUpNotificationToast(contextThemeWrapper)
            sumUpToast.setTitle(title)
            sumUpToast.setToastStyle(style)
            sumUpToast.setDismissIconVisibility(false)
            view = sumUpToast
            duration = Toast.LENGTH_LONG
            // The horizontal offset is 0, and the vertical offset is the margin_16x dimension
            // converted to whole pixels for the current display density.
            setGravity(
                Gravity.BOTTOM,
                0,
                contextThemeWrapper.resources.getDimensionPixelSize(R.dimen.margin_16x)
            )
        }
}
