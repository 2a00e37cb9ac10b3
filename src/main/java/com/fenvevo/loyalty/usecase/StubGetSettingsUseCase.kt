/*
 * Always succeeds with one shared Settings instance marked UNAVAILABLE, so callers get a
 * successful result instead of an error.
 */
package com.fenvevo.loyalty.usecase

import com.fenvevo.loyalty.model.Settings
import javax.inject.Inject

class StubGetSettingsUseCase @Inject constructor() : GetSettingsUseCase {

    override suspend operator fun invoke(): Result<Settings> {
        return Result.success(SETTINGS_DEFAULT)
    }

    companion object {
        private val SETTINGS_DEFAULT = Settings(Settings.Value.UNAVAILABLE)
    }

}
