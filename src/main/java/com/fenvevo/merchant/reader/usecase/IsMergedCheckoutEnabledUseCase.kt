package com.fenvevo.merchant.reader.usecase

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

/** Whether checkout and payment start go to the backend as one call (remote flag). */
class IsMergedCheckoutEnabledUseCase @Inject constructor(private val remoteConfig: RemoteConfig) {
    operator fun invoke(): Boolean = remoteConfig.boolForIdentifier("merged_checkout_enabled")
}
