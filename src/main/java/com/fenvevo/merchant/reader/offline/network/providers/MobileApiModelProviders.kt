/*
 * Builds the generated API models that describe the app, the device, the host app and the
 * affiliate. Each provider reads its use case afresh on every invoke, so the model reflects the
 * moment of the call. The providers share no state; each is injected and called like a function.
 */
package com.fenvevo.merchant.reader.offline.network.providers

import com.fenvevo.contract.offline.GetAffiliateInfoUseCase
import com.fenvevo.contract.offline.reader.GetOfflineDeviceInformationUseCaseContract
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.AffiliateApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.MobileAppApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.MobileDeviceApiModel
import com.fenvevo.merchant.reader.generated.offline.batchupload.model.MobileHostAppApiModel
import javax.inject.Inject

class MobileAppApiModelProvider @Inject constructor(
    private val getOfflineDeviceInformation: GetOfflineDeviceInformationUseCaseContract,
) {
    operator fun invoke(): MobileAppApiModel {
        val device = getOfflineDeviceInformation()
        // Missing app info turns id and version into empty strings, while versionName falls back
        // to the device's appVersionName; a null appInfo gives id "" and the device's version
        // name.
        return MobileAppApiModel(
            id = device.appInfo?.id.orEmpty(),
            version = device.appInfo?.version.orEmpty(),
            versionName = device.appInfo?.versionName ?: device.appVersionName,
        )
    }
}

class MobileDeviceApiModelProvider @Inject constructor(
    private val getOfflineDeviceInformation: GetOfflineDeviceInformationUseCaseContract,
) {
    operator fun invoke() = getOfflineDeviceInformation().let {
        MobileDeviceApiModel(id = it.deviceId, model = it.deviceModel, systemName = it.systemName, systemVersion = it.systemVersion)
    }
}

class MobileHostAppApiModelProvider @Inject constructor(
    private val getOfflineDeviceInformation: GetOfflineDeviceInformationUseCaseContract,
) {
    /**
     * Returns null when either appInfo or its hostApp is missing, so no host app model is built.
     */
    operator fun invoke() = getOfflineDeviceInformation().appInfo?.hostApp?.let {
        MobileHostAppApiModel(it.id, it.version, it.targetSdkVersion, it.withGoogleLocationServices)
    }
}

class AffiliateApiModelProvider @Inject constructor(private val getAffiliateInfo: GetAffiliateInfoUseCase) {
    /**
     * Copies the affiliate fields as they come, with no defaults substituted.
     */
    operator fun invoke() = getAffiliateInfo().let {
        AffiliateApiModel(it.affiliateKey, it.appId, it.foreignTransactionId, it.additionalInfo)
    }
}
