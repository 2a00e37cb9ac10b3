/*
 * Shows a connect-screen variant that asks the user to turn on USB from the reader. It reuses the
 * parent fragment's screen and swaps only the status image, the status text and the primary button
 * label, which becomes retry. onCreateView also adds a close button layout to the view the parent
 * builds.
 */
package com.fenvevo.merchant.reader.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvevo.designbase.R
import com.fenvevo.merchant.reader.util.DrawableUtils

internal class EnableUsbFromReaderFragment : PinPlusGenericConnectFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val screenView = super.onCreateView(inflater, container, savedInstanceState)
        // Because the parent's view is passed as the root, inflate attaches the close button
        // straight into that inherited screen. The cast expects super to return a ViewGroup or
        // null.
        getLayoutInflater(savedInstanceState).inflate(R.layout.sumup_button_close, screenView as ViewGroup?)
        return screenView
    }

    override fun getStatusImageBackground(): Drawable =
        DrawableUtils.getColoredDrawable(
            context,
            R.drawable.generic_circle,
            com.fenvevo.designlib.circuitui.R.attr.sumupColorNotify
        )

    override fun getStatusImageIcon(): Drawable? =
        requireContext().getDrawable(com.fenvevo.merchant.reader.R.drawable.sumup_vector_warning)

    override fun getStatusText(): String = getString(com.fenvevo.merchant.reader.R.string.sumup_turn_on_usb_from_reader)

    override fun initButtonsText() {
        setPrimaryButtonText(com.fenvevo.merchant.reader.R.string.sumup_btn_retry)
    }
}
