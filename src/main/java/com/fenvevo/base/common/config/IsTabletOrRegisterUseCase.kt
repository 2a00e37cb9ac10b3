/*
 * Class that Hilt can construct, holding a ResourceProvider and a ConfigProvider as private
 * constructor dependencies; it declares no body.
 */
package com.fenvevo.base.common.config

import com.fenvevo.base.common.util.ResourceProvider
import com.fenvevo.core.system.config.ConfigProvider
import javax.inject.Inject

class IsTabletOrRegisterUseCase @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val configProvider: ConfigProvider,
)
