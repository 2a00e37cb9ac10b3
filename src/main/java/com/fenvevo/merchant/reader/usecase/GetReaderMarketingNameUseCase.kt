/*
 * Returns the display name for a reader type. The name depends on the business country code, which
 * is read from IdentityModel on each call.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetReaderMarketingNameUseCase @Inject constructor(
    private val identityModel: IdentityModel
) {

    operator fun invoke(type: Reader.Type): String {
        val isUS = identityModel.businessCountryCode == US_COUNTRY_CODE
        val isBR = identityModel.businessCountryCode == BRAZIL_COUNTRY_CODE
        // Brazil changes only the PIN_PLUS family, and the US changes only AIR, AIR_LITE and
        // THREE_G, with AIR and AIR_LITE sharing one US name. SOLO and SOLO_UL are named the same
        // everywhere, and any other country gets the default names.
        return when (type) {
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.PIN_PLUS -> {
                if (isBR) "Top" else "PinPlus"
            }
            Reader.Type.AIR -> {
                if (isUS) "Plus" else "Air"
            }
            Reader.Type.AIR_LITE -> {
                if (isUS) "Plus" else "Air Lite"
            }
            Reader.Type.THREE_G -> {
                if (isUS) "Pro" else "3G"
            }
            Reader.Type.SOLO -> {
                "Solo"
            }
            Reader.Type.SOLO_UL -> {
                "Solo Lite"
            }
        }
    }

    companion object {
        const val BRAZIL_COUNTRY_CODE = "BR"
        const val US_COUNTRY_CODE = "US"
    }
}
