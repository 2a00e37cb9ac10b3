/*
 * Picks which payment event listener handles reader events: the offline one while an offline
 * session is active, the online one otherwise, logging the chosen class name.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.di.hilt.HiltReaderPaymentEventAnnotations
import com.fenvevo.merchant.reader.offline.session.domain.usecase.IsOfflineSessionActiveUseCase
import javax.inject.Inject

class PaymentEventsListenerFactory @Inject constructor(
    @HiltReaderPaymentEventAnnotations.OnlinePayment private val paymentEventsOnline: PaymentEventsListener,
    @HiltReaderPaymentEventAnnotations.OfflinePayment private val paymentEventsOffline: PaymentEventsListener,
    private val isOfflineSessionActive: IsOfflineSessionActiveUseCase,
) {

    fun create(): PaymentEventsListener {
        // Evaluated on each create call, so a listener obtained earlier keeps its mode if the
        // session state changes afterwards.
        val use = if (isOfflineSessionActive()) {
            paymentEventsOffline
        } else {
            paymentEventsOnline
        }
        Log.d("Created PaymentEventsListener: ${use::class.java.simpleName}")
        return use
    }
}
