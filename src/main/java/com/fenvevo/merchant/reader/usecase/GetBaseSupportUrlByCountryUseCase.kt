/*
 * Builds the support address by joining a base string resource and the merchant's country code
 * with a slash.
 */
package com.fenvevo.merchant.reader.usecase

import android.content.Context
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.R
import java.util.Locale
import javax.inject.Inject

/** The help centre's address for the merchant's country (no trailing slash). */
class GetBaseSupportUrlByCountryUseCase @Inject constructor(
    private val context: Context,
    private val identityModel: IdentityModel,
) {
    operator fun invoke(): String {
        // The identity's business country wins; the device locale's country is used only when it
        // is null.
        val country = identityModel.businessCountryCode ?: Locale.getDefault().country
        // Lower-cased with the root locale, so the device language cannot change it; "DE" gives
        // the base followed by "/de".
        return context.getString(R.string.sumup_support_base_url) + "/" + country.lowercase(Locale.ROOT)
    }
}
