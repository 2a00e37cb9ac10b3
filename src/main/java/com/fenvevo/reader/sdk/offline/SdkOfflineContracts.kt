/*
 * Implements four offline-payment contracts for the SDK: the feature flag check, which readers can
 * take offline payments, amount formatting, and the description of the device and host app sent
 * with a batch upload. No class keeps state between calls beyond its constructor arguments, so
 * SdkOfflineGraph can build them directly.
 */
package com.fenvevo.reader.sdk.offline

import android.content.Context
import android.os.Build
import com.fenvevo.contract.offline.CanHandleOfflinePaymentEventsUseCaseContract
import com.fenvevo.contract.offline.CurrencyFormatterContract
import com.fenvevo.contract.offline.reader.CardReaderPropertiesContract
import com.fenvevo.contract.offline.reader.GetOfflineDeviceInformationUseCaseContract
import com.fenvevo.contract.offline.reader.IsOfflineFeatureEnabledUseCaseContract
import com.fenvevo.core.featureflag.local.FeatureFlagConfiguration
import com.fenvevo.core.featureflag.local.FeatureUtils
import com.fenvevo.core.system.uuid.DeviceUuidFactory
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

/** Offline payments are a feature flag of their own, off unless the stored flag turns them on. */
class SdkIsOfflineFeatureEnabledUseCase @Inject constructor(private val featureUtils: FeatureUtils) :
    IsOfflineFeatureEnabledUseCaseContract {
    /**
     * Reads the flag on each call, so a change to the stored flag takes effect without rebuilding
     * this object.
     */
    override fun invoke() = featureUtils.isFeatureEnabled(FeatureFlagConfiguration.OFFLINE_PAYMENTS)
}

/** Only the Solo family of readers takes payments offline. */
class SdkCanHandleOfflinePaymentEventsUseCase @Inject constructor(
    private val cardReaderProperties: CardReaderPropertiesContract,
) : CanHandleOfflinePaymentEventsUseCaseContract {
    /**
     * Either a saved Solo reader or a Solo Lite reader is enough.
     */
    override fun invoke() = cardReaderProperties.isSoloReaderSaved || cardReaderProperties.isSoloLiteCardReader
}

class SdkCurrencyFormatter @Inject constructor() : CurrencyFormatterContract {
    override fun formatAmount(amount: BigDecimal, currencyCode: String?): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // Currency.getInstance throws on a null or unknown code, and runCatching drops the error,
        // so the default locale's own currency stays. With locale en-US and an amount of 12.5,
        // "EUR" gives €12.50, while null gives $12.50.
        runCatching { format.currency = Currency.getInstance(currencyCode) }
        return format.format(amount)
    }
}

/** The phone and the SDK's host app, as the batch upload reports them. */
class SdkGetOfflineDeviceInformationUseCase @Inject constructor(
    private val context: Context,
    private val deviceUuidFactory: DeviceUuidFactory,
) :
    GetOfflineDeviceInformationUseCaseContract {
    override fun invoke(): GetOfflineDeviceInformationUseCaseContract.OfflineDeviceProperties {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The version code as a decimal string, used for both the app entry and the host app
        // entry.
        val version = packageInfo.longVersionCode.toString()
        // The SDK runs inside its host app, so the app id and the host app id are both the host's
        // package name. A null versionName reads as an empty string.
        return GetOfflineDeviceInformationUseCaseContract.OfflineDeviceProperties(
            deviceId = deviceUuidFactory.deviceUuid.toString(),
            deviceModel = Build.MODEL,
            appVersionName = packageInfo.versionName.orEmpty(),
            systemName = "Android",
            systemVersion = Build.VERSION.RELEASE,
            appInfo = GetOfflineDeviceInformationUseCaseContract.OfflineAppInfo(
                id = context.packageName,
                version = version,
                versionName = packageInfo.versionName.orEmpty(),
                hostApp = GetOfflineDeviceInformationUseCaseContract.HostAppProperties(
                    id = context.packageName,
                    version = version,
                    targetSdkVersion = context.applicationInfo.targetSdkVersion.toString(),
                    withGoogleLocationServices = false,
                ),
            ),
        )
    }
}
