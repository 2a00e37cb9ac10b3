package com.fenvevo.merchant.reader.di.hilt

import javax.inject.Qualifier

/** Which PaymentEventsListener is meant: the one that goes to the payments backend, or the offline one. */
object HiltReaderPaymentEventAnnotations {
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class OnlinePayment

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class OfflinePayment
}
