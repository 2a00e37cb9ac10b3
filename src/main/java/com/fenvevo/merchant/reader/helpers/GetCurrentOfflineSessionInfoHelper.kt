/*
 * Starts loading the current offline session info for a caller, but only when a user is logged in
 * and the same-merchant check returns Valid. The work runs in a new coroutine scope on the IO
 * dispatcher, and the method returns without waiting for it.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.core.system.concurrency.CoroutinesDispatcherProvider
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.offline.callbacks.OfflineSessionCallback
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineValidationResult
import com.fenvevo.merchant.reader.offline.usecase.GetCurrentOfflineSessionInfoUseCase
import com.fenvevo.merchant.reader.offline.usecase.ValidateSameMerchantUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetCurrentOfflineSessionInfoHelper @Inject constructor(
    private val useCase: GetCurrentOfflineSessionInfoUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val identityModel: IdentityModel,
    private val getSameMerchantUseCase: ValidateSameMerchantUseCase,
) {
    fun getOfflineSessionInfo(callback: OfflineSessionCallback) {
        // On either failed check it returns at once, so the use case never runs and never receives
        // the callback.
        if (!identityModel.isLoggedIn() || getSameMerchantUseCase() != OfflineValidationResult.Valid) return
        CoroutineScope(dispatcherProvider.io).launch {
            useCase.invoke(callback)
        }
    }
}
