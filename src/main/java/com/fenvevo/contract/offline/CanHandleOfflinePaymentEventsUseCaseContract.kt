/*
 * Use case invoked as instance() that returns a Boolean.
 */
package com.fenvevo.contract.offline

interface CanHandleOfflinePaymentEventsUseCaseContract {
    operator fun invoke(): Boolean
}
