package com.fenvevo.merchant.reader.usecase

import javax.inject.Inject
import javax.inject.Singleton

/** Whether the current payment is started by the reader (mobile-initiated), as last evaluated. */
@Singleton
class MobileInitiatedPaymentStatusRepository @Inject constructor() {
    var status: Boolean = false
}
