package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.merchant.activation.NotifyFirstTransactionSuccessUseCase
import javax.inject.Inject

/** The SDK has no activation journey: nothing is notified. */
class NotifyFirstTransactionSuccessUseCaseStub @Inject constructor() : NotifyFirstTransactionSuccessUseCase
