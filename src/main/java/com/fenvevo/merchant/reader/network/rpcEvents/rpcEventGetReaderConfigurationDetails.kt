package com.fenvevo.merchant.reader.network.rpcEvents

import com.fenvevo.merchant.reader.models.FeatureSetting

/** The merchant's card reader settings, as the backend answers a settings update. */
class rpcEventGetReaderConfigurationDetails : rpcEvent() {
    val readerPaymentFeatureSetting: FeatureSetting?
        get() = result?.optJSONObject("settings")?.optString("reader_payment")
            ?.let { value -> FeatureSetting.values().firstOrNull { it.name == value } }

    val supportPhoneNumber: String? get() = result?.optString("support_phone_number")?.takeIf { it.isNotEmpty() }
}
