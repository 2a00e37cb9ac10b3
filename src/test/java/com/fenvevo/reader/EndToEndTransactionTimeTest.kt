package com.fenvevo.reader

import com.fenvevo.merchant.reader.helpers.EndToEndTransactionEventTimer
import com.fenvevo.merchant.reader.helpers.EndToEndTransactionTimeTrackingHelper
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.monitoring.reader.Step
import com.fenvevo.merchant.reader.tracking.EndToEndTransactionTimeTracking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The reader screens of one payment timed from its start and reported with its transaction id. */
@RunWith(RobolectricTestRunner::class)
class EndToEndTransactionTimeTest {
    private val reported = mutableListOf<Map<String, String>>()
    private val helper = EndToEndTransactionTimeTrackingHelper(
        EndToEndTransactionTimeTracking(object : ReaderObservabilityAdapterApi {
            override fun logEvent(name: String, tags: Map<String, String>) { reported += tags }
            override fun logException(message: String) = Unit
            override fun logFirmwareDownloadEvent(step: Step, startDownloadTime: Long?) = Unit
            override fun logMetric(name: String, tags: Map<String, String>) = Unit
        }),
        EndToEndTransactionEventTimer(),
    )

    private fun screen(name: String, afterMillis: Long) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(afterMillis))
        helper.recordScreen(name)
    }

    @Test
    fun maintenanceIsTimedOnceAndTheResultIsReportedWithItsTransaction() {
        helper.startTrackingTransaction()
        screen("maintenance_general_screen", 100)
        screen("maintenance_textfileloading_screen", 100)
        screen("present_card_screen", 300)
        screen("maintenance_general_screen", 100)
        screen("card_processing_screen", 500)
        helper.recordReaderState(true)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
        helper.trackEvent("TX0001")
        assertEquals(mapOf(
            "reader_maintenance_start" to "100", "reader_maintenance_end" to "500", "card_requested" to "500",
            "processing_payment_screen" to "1100", "transaction_result_screen" to "2100",
            "transaction_id" to "TX0001", "reader_awake" to "true",
        ), reported.single())
        // the next payment starts afresh
        helper.startTrackingTransaction()
        helper.trackEvent("TX0002")
        assertEquals(setOf("transaction_result_screen", "transaction_id"), reported.last().keys)
    }
}
