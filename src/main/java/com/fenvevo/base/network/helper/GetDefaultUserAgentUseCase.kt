package com.fenvevo.base.network.helper

import android.os.Build
import com.fenvevo.base.common.config.model.DeviceInformation
import javax.inject.Inject

/**
 * Provides a default user agent
 */
class GetDefaultUserAgentUseCase @Inject constructor(
    private val deviceInformation: DeviceInformation
) {

    /**
     * It provides a default user agent
     */
    operator fun invoke(): String = "sumup/${deviceInformation.appVersionName} android/${Build.VERSION.RELEASE}"
}
