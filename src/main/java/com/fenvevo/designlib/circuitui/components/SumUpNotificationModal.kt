/*
 * Shows a dialog whose layout variant, image, title, optional description and two buttons come
 * from a subclass through abstract properties. onCreateView picks one of four layouts from
 * notificationModalType and strips the window's default background and title bar. onViewCreated
 * then binds the views, wires each button to run its listener and dismiss, and keeps a divider
 * visible only while the scroll area has more content below. setSingleActionModal must be called
 * before the view is created, because its value is read only in onViewCreated to hide one of the
 * buttons.
 */
package com.fenvevo.designlib.circuitui.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Subclasses supply all content by overriding the abstract values, which are read only in
 * onCreateView and onViewCreated, so later changes to them do not reach the shown views.
 */
abstract class SumUpNotificationModal : DialogFragment() {

    /**
     * Null leaves whatever image the layout already has instead of clearing it.
     */
    abstract val imageDrawable: Drawable?

    abstract val titleText: String

    /**
     * Null hides the description view and zeroes its margins.
     */
    abstract val descriptionText: String?

    abstract val primaryButtonText: String

    abstract val secondaryButtonText: String

    /**
     * Chooses which of the four layouts onCreateView inflates.
     */
    abstract val notificationModalType: SumUpNotificationModalType

    abstract val primaryButtonAction: SumUpNotificationModalActionListener

    abstract val secondaryButtonAction: SumUpNotificationModalActionListener

    /**
     * Bound in onViewCreated; as lateinit fields, reading any of them before that throws.
     */
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var primaryButton: SumUpButton
    private lateinit var secondaryButton: SumUpButton
    private lateinit var scrollView: ScrollView
    private lateinit var divider: View

    /**
     * Null keeps both buttons as the layout shows them; a value shows only the matching button.
     */
    private var singleActionModal: SingleActionModal? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = when (notificationModalType) {
            SumUpNotificationModalType.HORIZONTAL -> R.layout.sumup_notification_modal_hotizontal
            SumUpNotificationModalType.VERTICAL -> R.layout.sumup_notification_modal_vertical
            SumUpNotificationModalType.HORIZONTAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_horizontal_destructive
            SumUpNotificationModalType.VERTICAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_vertical_destructive
        }

        // A transparent window background leaves the inflated layout as the only thing drawn
        // behind the modal's content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Drops the window title bar; the feature is requested here, before the dialog's content
        // is set.
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        return inflater.inflate(layout, container)
    }

    override fun onDestroyView() {
        /**
         * Dispatch a final global layout pass before the view is destroyed
         */
        scrollView.viewTreeObserver.dispatchOnGlobalLayout()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        image = view.findViewById(R.id.notification_modal_image)
        title = view.findViewById(R.id.notification_modal_title)
        description = view.findViewById(R.id.notification_modal_description)
        primaryButton = view.findViewById(R.id.sumup_notification_modal_positive_button)
        secondaryButton = view.findViewById(R.id.sumup_notification_modal_negative_button)
        scrollView = view.findViewById(R.id.sumup_notification_modal_scroll_view)
        divider = view.findViewById(R.id.sumup_notification_modal_divider)

        imageDrawable?.let { image.setImageDrawable(it) }
        title.text = titleText

        descriptionText?.let {
            description.text = it
        } ?: run {
            val layoutParams = description.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            description.layoutParams = layoutParams
            description.visibility = View.GONE
        }

        primaryButton.text = primaryButtonText
        secondaryButton.text = secondaryButtonText
        // Each button runs its listener first and then dismisses, so the listener runs while the
        // dialog is still showing.
        primaryButton.setOnClickListener {
            primaryButtonAction.onAction()
            dismiss()
        }

        secondaryButton.setOnClickListener {
            secondaryButtonAction.onAction()
            dismiss()
        }

        // Both listeners test canScrollVertically(1), which is true while content remains below
        // the visible area; a tall unscrolled modal shows the divider, and reaching the bottom or
        // content that fits hides it.
        scrollView.viewTreeObserver.apply {
            addOnGlobalLayoutListener {
                /**
                 * If the scrollView is scrollable, the divider should be visible, otherwise, not.
                 */
                ViewUtils.visible(divider, scrollView.canScrollVertically(1))
            }

            addOnScrollChangedListener {
                ViewUtils.visible(divider, scrollView.canScrollVertically(1))
            }
        }

        // PRIMARY shows the primary button with zeroed margins and hides the secondary; SECONDARY
        // does the reverse, so the remaining button gets no spacing from its layout margins.
        singleActionModal?.let { singleAction ->
            if (singleAction == SingleActionModal.PRIMARY) {
                primaryButton.apply {
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    this.layoutParams = layoutParams
                    this.visibility = View.VISIBLE
                }
            } else {
                primaryButton.apply { visibility = View.GONE }
            }
            if (singleAction == SingleActionModal.SECONDARY) {
                secondaryButton.apply {
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    this.layoutParams = layoutParams
                    this.visibility = View.VISIBLE
                }
            } else {
                secondaryButton.apply { visibility = View.GONE }
            }
        }
    }

    /**
     * Defines whether both actions or only one action
     * should be visible
     */
    fun setSingleActionModal(singleAction: SingleActionModal): SumUpNotificationModal {
        this.singleActionModal = singleAction
        return this
    }
}
