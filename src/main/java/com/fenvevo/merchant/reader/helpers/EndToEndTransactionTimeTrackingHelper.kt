/*
 * Turns screen, animation and tipping notifications from a card transaction into timed milestone
 * events, each stamped with the shared timer's elapsed time and passed to the tracking component.
 * A transaction first starts the timer and prepares tracking. Screen callbacks then record card,
 * processing, verification and maintenance events. trackEvent finally records the result screen,
 * sends the data and resets. Two flags make maintenance start and end each record at most once per
 * transaction.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.tracking.EndToEndTransactionTimeTracking
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EndToEndTransactionTimeTrackingHelper @Inject constructor(
    private val endToEndTransactionTimeTracking: EndToEndTransactionTimeTracking,
    private val endToEndTransactionEventTimer: EndToEndTransactionEventTimer,
) {
    /**
     * Start is set by the first maintenance screen; end is set by the first later screen other
     * than text-file loading. Both clear in reset().
     */
    private var hasMaintenanceStarted = false
    private var hasMaintenanceEnded = false

    fun startTrackingTransaction() {
        try {
            endToEndTransactionEventTimer.start()
            endToEndTransactionTimeTracking.prepare()
        } catch (e: IllegalStateException) {
            Log.w("Timer already started")
        }
    }

    fun recordScreen(screenType: String) {
        val elapsedTime = endToEndTransactionEventTimer.elapsedTime

        // Checked before the screen's own event, so card_processing_screen arriving after
        // maintenance records READER_MAINTENANCE_END and then PROCESSING_PAYMENT_SCREEN, both with
        // the same elapsed time.
        if (hasMaintenanceModeFinished(screenType)) {
            endToEndTransactionTimeTracking.recordEvent(
                EndToEndTransactionTimeTracking.States.READER_MAINTENANCE_END,
                elapsedTime
            )
            hasMaintenanceEnded = true
        }

        when (screenType) {
            // Maintenance screens record nothing here; their start event is handled after this
            // when.
            MAINTENANCE_GENERAL_SCREEN -> {}

            MAINTENANCE_TEXT_FILE_LOADING_SCREEN -> {}

            SIGNATURE_CC_SCREEN -> {
                endToEndTransactionTimeTracking.recordEvent(
                    EndToEndTransactionTimeTracking.States.CVM_REQUESTED,
                    elapsedTime
                )
            }

            AIR_PRESENT_CARD_SCREEN,
            "present_card_screen",
            -> {
                endToEndTransactionTimeTracking.recordEvent(
                    EndToEndTransactionTimeTracking.States.CARD_REQUESTED,
                    elapsedTime
                )
            }

            CARD_PROCESSING_SCREEN,
            PAYMENT_AIR_PAYMENT_PROCESSING_NFC,
            -> {
                endToEndTransactionTimeTracking.recordEvent(
                    EndToEndTransactionTimeTracking.States.PROCESSING_PAYMENT_SCREEN,
                    elapsedTime
                )
            }
        }

        // Runs after the end check, so the screen that starts maintenance can't also end it in the
        // same call; once started, later maintenance screens add no second start.
        if (screenType in LIST_OF_MAINTENANCE_SCREENS && !hasMaintenanceStarted) {
            endToEndTransactionTimeTracking.recordEvent(
                EndToEndTransactionTimeTracking.States.READER_MAINTENANCE_START,
                elapsedTime
            )
            hasMaintenanceStarted = true
        }
    }

    fun recordTippingOnDevice() {
        val elapsedTime = endToEndTransactionEventTimer.elapsedTime
        endToEndTransactionTimeTracking.recordEvent(
            EndToEndTransactionTimeTracking.States.TIP_REQUESTED,
            elapsedTime
        )
    }

    /**
     * Only pin_entry is mapped, and it records the same CVM_REQUESTED state as the signature
     * screen.
     */
    fun recordAnimation(animationType: String) {
        val elapsedTime = endToEndTransactionEventTimer.elapsedTime
        when (animationType) {
            "pin_entry" -> {
                endToEndTransactionTimeTracking.recordEvent(
                    EndToEndTransactionTimeTracking.States.CVM_REQUESTED,
                    elapsedTime
                )
            }
        }
    }

    fun recordReaderState(isAwake: Boolean) = endToEndTransactionTimeTracking.setReaderState(isAwake)


    /**
     * The transaction id is set before track() so it is part of the data sent; reset() then frees
     * the timer for the next startTrackingTransaction().
     */
    fun trackEvent(transactionId: String?) {
        val elapsedTime = endToEndTransactionEventTimer.elapsedTime
        endToEndTransactionTimeTracking.setTransactionId(transactionId)
        endToEndTransactionTimeTracking.recordEvent(
            EndToEndTransactionTimeTracking.States.TRANSACTION_RESULT_SCREEN,
            elapsedTime
        )
        endToEndTransactionTimeTracking.track()
        reset()
    }

    fun reset() {
        endToEndTransactionEventTimer.resetTimer()
        hasMaintenanceStarted = false
        hasMaintenanceEnded = false
    }

    /**
     * True only between a recorded start and end; the text-file-loading screen still counts as
     * maintenance, so it never ends it.
     */
    private fun hasMaintenanceModeFinished(screenType: String) =
        hasMaintenanceStarted && !hasMaintenanceEnded && screenType != MAINTENANCE_TEXT_FILE_LOADING_SCREEN

    companion object {
        private const val MAINTENANCE_GENERAL_SCREEN = "maintenance_general_screen"
        private const val MAINTENANCE_TEXT_FILE_LOADING_SCREEN = "maintenance_textfileloading_screen"
        private const val AIR_PRESENT_CARD_SCREEN = "air_present_card_screen"
        private const val CARD_PROCESSING_SCREEN = "card_processing_screen"
        private const val SIGNATURE_CC_SCREEN = "signature_cc_screen"
        private const val PAYMENT_AIR_PAYMENT_PROCESSING_NFC = "payment_air_payment_processing_nfc"

        private val LIST_OF_MAINTENANCE_SCREENS = listOf(
            MAINTENANCE_GENERAL_SCREEN,
            MAINTENANCE_TEXT_FILE_LOADING_SCREEN
        )
    }
}
