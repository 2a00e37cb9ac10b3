/*
 * Implements the settings update contract by discarding the given Settings and always returning a
 * Result failure with NotImplementedError.
 */
package com.fenvevo.loyalty.usecase

import com.fenvevo.loyalty.model.Settings
import javax.inject.Inject

class StubUpdateSettingsUseCase @Inject constructor(): UpdateSettingsUseCase {

    override suspend operator fun invoke(settings: Settings): Result<Any> {
        return Result.failure(NotImplementedError("This is a stub implementation of StubUpdateSettingsUseCase"))
    }

}
