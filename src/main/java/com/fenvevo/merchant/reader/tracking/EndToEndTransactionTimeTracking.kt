package com.fenvevo.merchant.reader.tracking

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Collects when each step of one card transaction was reached (milliseconds since its start) and
 * reports them together as one event when the result screen is tracked.
 */
@Singleton
class EndToEndTransactionTimeTracking @Inject constructor(
    private val observabilityAdapter: ReaderObservabilityAdapterApi,
) {
    enum class States {
        READER_MAINTENANCE_START,
        READER_MAINTENANCE_END,
        TIP_REQUESTED,
        CARD_REQUESTED,
        CVM_REQUESTED,
        PROCESSING_PAYMENT_SCREEN,
        TRANSACTION_RESULT_SCREEN,
    }

    private val events = linkedMapOf<States, Long>()
    private var transactionId: String? = null
    private var isReaderAwake: Boolean? = null

    /** Starts a new transaction: what an earlier one collected is dropped. */
    fun prepare() {
        events.clear()
        transactionId = null
        isReaderAwake = null
    }

    /** The first time a state is reached counts. */
    fun recordEvent(state: States, elapsedTimeMillis: Long) {
        events.putIfAbsent(state, elapsedTimeMillis)
    }

    fun setReaderState(isAwake: Boolean) {
        isReaderAwake = isAwake
    }

    fun setTransactionId(transactionId: String?) {
        this.transactionId = transactionId
    }

    fun track() {
        val tags = events.entries.associate { it.key.name.lowercase() to it.value.toString() } +
            listOfNotNull(
                transactionId?.let { "transaction_id" to it },
                isReaderAwake?.let { "reader_awake" to it.toString() },
            )
        observabilityAdapter.logEvent(EVENT_NAME, tags)
    }

    private companion object {
        const val EVENT_NAME = "end_to_end_transaction_time"
    }
}
