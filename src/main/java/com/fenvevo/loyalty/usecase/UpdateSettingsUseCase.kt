/*
 * Suspending call that takes a Settings value and reports its outcome as an untyped Result.
 */
package com.fenvevo.loyalty.usecase

import com.fenvevo.loyalty.model.Settings

interface UpdateSettingsUseCase {
    suspend operator fun invoke(settings: Settings): Result<Any>
}
