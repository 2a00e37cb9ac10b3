/*
 * Rearranges the receipt and print buttons inside the notificationAndButtons ConstraintLayout at
 * runtime, either side by side or stacked. Each function clones the current constraints, clears
 * only the two buttons, rebuilds their anchors, applies the set, and then updates the button texts
 * and the optional receipt title. In both arrangements btn_show_qr_code is re-anchored above the
 * receipt button, and the lowest button is anchored above btn_done, so the vertical order around
 * the pair stays the same.
 */
package com.fenvevo.txresult.success.extensions

import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import com.fenvevo.txresult.R
import com.fenvevo.txresult.databinding.FragmentTransactionSuccessBinding

internal fun FragmentTransactionSuccessBinding.switchToHorizontalButtonLayout(
    printButtonVisible: Boolean
) {

    val margin = root.context.resources.getDimension(
        com.fenvevo.designbase.R.dimen.margin_4x
    ).toInt()

    notificationAndButtons.apply {
        val constraintSet = ConstraintSet()
        // Cloning first keeps every other view's constraints; only the two buttons are rebuilt
        // below.
        constraintSet.clone(constraintLayout)

        // Clearing removes the buttons' previous anchors, so constraints from the earlier
        // arrangement cannot conflict with the new chain.
        constraintSet.clear(btnSendReceipt.id)
        constraintSet.clear(btnPrint.id)

        val horizontallyLinkedButtons = intArrayOf(btnSendReceipt.id, btnPrint.id)
        // Puts the two buttons in a spread chain from the parent's left to its right, so they
        // share one row.
        constraintSet.createHorizontalChain(
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            horizontallyLinkedButtons,
            null,
            ConstraintSet.CHAIN_SPREAD
        )

        // Equal weights of 1f split the row's spare width evenly between the buttons when their
        // widths are match-constraint; the print button's start margin separates them.
        constraintSet.setHorizontalWeight(btnSendReceipt.id, 1f)
        constraintSet.setHorizontalWeight(btnPrint.id, 1f)
        constraintSet.setMargin(btnPrint.id, ConstraintSet.START, margin)

        // Because both buttons sit in one row, both are anchored above btn_done, and the QR button
        // is anchored above the receipt button.
        constraintSet.connect(
            R.id.btn_show_qr_code,
            ConstraintSet.BOTTOM,
            btnSendReceipt.id,
            ConstraintSet.TOP
        )

        constraintSet.connect(
            btnSendReceipt.id,
            ConstraintSet.BOTTOM,
            R.id.btn_done,
            ConstraintSet.TOP
        )

        constraintSet.connect(
            btnPrint.id,
            ConstraintSet.BOTTOM,
            R.id.btn_done,
            ConstraintSet.TOP
        )

        constraintSet.constrainHeight(btnSendReceipt.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(btnPrint.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.setMargin(btnSendReceipt.id, ConstraintSet.BOTTOM, margin)
        constraintSet.setMargin(btnPrint.id, ConstraintSet.BOTTOM, margin)

        constraintSet.applyTo(constraintLayout)

        // receiptTitle may be absent from the layout, hence the safe call; with print shown, the
        // title is visible and the receipt button takes the sumup_btn_send label.
        receiptTitle?.visibility = if (printButtonVisible) View.VISIBLE else View.GONE
        btnSendReceipt.setText(
            when {
                printButtonVisible -> R.string.sumup_btn_send
                else -> R.string.sumup_receipt_btn_send
            }
        )
        btnPrint.setText(R.string.sumup_print)
    }
}

/**
 * Stacks the buttons full width, with the receipt button above the print button; the receipt title
 * is always hidden here.
 */
internal fun FragmentTransactionSuccessBinding.switchToVerticalButtonLayout() {

    val marginTwo = root.context.resources.getDimension(
        com.fenvevo.designbase.R.dimen.margin_2x
    ).toInt()
    val marginFour = root.context.resources.getDimension(
        com.fenvevo.designbase.R.dimen.margin_4x
    ).toInt()

    notificationAndButtons.apply {

        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)

        constraintSet.clear(btnSendReceipt.id)
        constraintSet.clear(btnPrint.id)

        // Start and end anchors to the parent on both sides stretch or center each button across
        // the full width.
        constraintSet.connect(
            btnSendReceipt.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            btnSendReceipt.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            btnPrint.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            btnPrint.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        constraintSet.connect(
            R.id.btn_show_qr_code,
            ConstraintSet.BOTTOM,
            btnSendReceipt.id,
            ConstraintSet.TOP
        )

        // Forms the vertical order QR button, receipt button, print button, done button, from top
        // to bottom.
        constraintSet.connect(
            btnSendReceipt.id,
            ConstraintSet.BOTTOM,
            btnPrint.id,
            ConstraintSet.TOP
        )

        constraintSet.connect(
            btnPrint.id,
            ConstraintSet.BOTTOM,
            R.id.btn_done,
            ConstraintSet.TOP
        )

        constraintSet.constrainHeight(btnSendReceipt.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.constrainHeight(btnPrint.id, ConstraintSet.WRAP_CONTENT)
        // margin_2x gives the gap between the stacked buttons, and margin_4x gives the larger gap
        // between the print button and btn_done.
        constraintSet.setMargin(btnSendReceipt.id, ConstraintSet.BOTTOM, marginTwo)
        constraintSet.setMargin(btnPrint.id, ConstraintSet.BOTTOM, marginFour)

        constraintSet.applyTo(constraintLayout)

        receiptTitle?.visibility = View.GONE
        btnSendReceipt.setText(R.string.sumup_receipt_btn_send)
        btnPrint.setText(R.string.sumup_txresult_print_receipt)
    }
}
