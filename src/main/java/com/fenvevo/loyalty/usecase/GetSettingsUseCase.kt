/*
 * Suspending call with no arguments that yields a Settings value wrapped in a Result.
 */
package com.fenvevo.loyalty.usecase

import com.fenvevo.loyalty.model.Settings

interface GetSettingsUseCase {
    suspend operator fun invoke(): Result<Settings>
}
