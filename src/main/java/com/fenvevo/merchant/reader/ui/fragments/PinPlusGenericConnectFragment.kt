package com.fenvevo.merchant.reader.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.R

/**
 * A reader connection screen: a status circle (background and icon), a status text, and a primary and a
 * secondary button (a button without text stays hidden). Subclasses give the circle, the text and the
 * button texts. The primary button retries: it leaves the screen and hands its host the fragment result
 * [REQUEST_RETRY]; the secondary button and the close button (sumup_button_close) that a subclass adds
 * leave the screen.
 */
abstract class PinPlusGenericConnectFragment : Fragment() {

    private lateinit var primaryButton: Button
    private lateinit var secondaryButton: Button

    abstract fun getStatusImageBackground(): Drawable?

    abstract fun getStatusImageIcon(): Drawable?

    abstract fun getStatusText(): String

    /** By default the primary button offers a retry and the secondary one closes the screen. */
    open fun initButtonsText() {
        setPrimaryButtonText(R.string.sumup_btn_retry)
        secondaryButton.setText(R.string.sumup_btn_ok)
        secondaryButton.visibility = View.VISIBLE
    }

    fun setPrimaryButtonText(@StringRes text: Int) {
        primaryButton.setText(text)
        primaryButton.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sumup_fragment_pin_plus_generic_connect, container, false)
        view.findViewById<ImageView>(R.id.ivConnectStatus).apply {
            background = getStatusImageBackground()
            setImageDrawable(getStatusImageIcon())
        }
        view.findViewById<TextView>(R.id.tvConnectStatus).text = getStatusText()
        primaryButton = view.findViewById(R.id.btnConnectPrimary)
        secondaryButton = view.findViewById(R.id.btnConnectSecondary)
        initButtonsText()
        primaryButton.setOnClickListener {
            close()
            parentFragmentManager.setFragmentResult(REQUEST_RETRY, Bundle())
        }
        secondaryButton.setOnClickListener { close() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnClose)?.setOnClickListener { close() }
    }

    private fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        /** The fragment result that the primary button sends to the host. */
        const val REQUEST_RETRY = "pin_plus_connect_retry"
    }
}
