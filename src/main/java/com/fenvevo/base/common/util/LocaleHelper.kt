/*
 * Builds locale strings and English display names from the business country and the device
 * language. If the user has no business country, it uses the device country. Both are checked
 * against a fixed table that maps country codes to the language codes each country supports.
 * `language` and `locale` replace an unsupported device language with the country's first listed
 * language. `sumupLocal` keeps the device language and, when needed, moves to another country that
 * supports it. Every getter reads the provider and `LocaleUtils` again on each access, so nothing
 * is cached.
 */
package com.fenvevo.base.common.util

import com.fenvevo.core.datetime.utils.LocaleUtils
import com.fenvevo.core.tmp.bridge.user.UserDetailsProvider

import java.util.Locale

import javax.inject.Inject

class LocaleHelper @Inject constructor(
    val userDetailsProvider: UserDetailsProvider,
) {
    val locale: String get() = "$language-$country"

    val localeLowerCase: String get() = locale.lowercase(Locale.ROOT)

    val sumupLocal: String
        get() {
            val countryCode = country
            val language = LocaleUtils.localeLanguageCode
            // A country missing from the table gives null here, so the device country is kept. It
            // then fails the key check below and the result is "Intl", as with "JP".
            val languagesForCountry = availableLanguagesForCountries[countryCode]
            val countryNotMatchingWithLanguage =
                languagesForCountry != null &&
                    languagesForCountry.isNotEmpty() && !languagesForCountry.contains(language)

            var matchingCountryCode: String? = countryCode
            if (countryNotMatchingWithLanguage) {
                // Example: device "fr" with country "DE" leaves BE, CA, CH, FR and LU. HashMap
                // iteration order is unspecified, so which of them is picked is not fixed. No
                // match gives null, which also leads to "Intl".
                matchingCountryCode = availableLanguagesForCountries
                    .filter { (_, languages) -> languages.contains(language) }
                    .keys
                    .firstOrNull()
            }

            return if (language == null || !availableLanguagesForCountries.containsKey(matchingCountryCode)) {
                "Intl"
            } else {
                "$language-$matchingCountryCode"
            }
        }

    /**
     * Unlike the other getters, this pairs the raw device language with the country and does no
     * table check.
     */
    val sumupMarketLocale: String
        get() {
            val countryCode = country
            return "${LocaleUtils.localeLanguageCode}-$countryCode"
        }

    private var availableLanguagesForCountries = hashMapOf(
        "AU" to listOf("en"),
        "AT" to listOf("de"),
        "BE" to listOf("nl", "fr"),
        "BR" to listOf("pt"),
        "BG" to listOf("bg"),
        "CA" to listOf("en", "fr"),
        "CH" to listOf("fr", "de", "it"),
        "CL" to listOf("es"),
        "CO" to listOf("es"),
        "CY" to listOf("el"),
        "CZ" to listOf("cs"),
        "DE" to listOf("de"),
        "DK" to listOf("da"),
        "EE" to listOf("et"),
        "ES" to listOf("es"),
        "FI" to listOf("fi"),
        "FR" to listOf("fr"),
        "GB" to listOf("en"),
        "GR" to listOf("el"),
        "HR" to listOf("hr"),
        "HU" to listOf("hu"),
        "IE" to listOf("en"),
        "IT" to listOf("it"),
        "LT" to listOf("lt"),
        "LU" to listOf("fr", "de"),
        "LV" to listOf("lv"),
        "MT" to listOf("en"),
        "MX" to listOf("es", "en"),
        "NL" to listOf("nl"),
        "NO" to listOf("no", "nb"),
        "PE" to listOf("es"),
        "PL" to listOf("pl"),
        "PT" to listOf("pt"),
        "RO" to listOf("ro"),
        "SK" to listOf("sk"),
        "SI" to listOf("sl"),
        "SE" to listOf("sv"),
        "US" to listOf("en", "es"),
    )

    private val englishLocale = Locale("en")

    /**
     * The business country code wins, and a null value falls back to the device country.
     */
    val country: String get() = userDetailsProvider.businessCountryCode ?: LocaleUtils.localeCountryCode

    // Falls back to the country's first language when the device language is not available there
    val language: String
        get() {
            val localeLanguage = LocaleUtils.localeLanguageCode
            val languagesForCountry = availableLanguagesForCountries[country]
            // Example: country "BE" with device "de" gives "nl". Every list in the table must stay
            // non-empty because of the index 0 read.
            return if (languagesForCountry != null && !languagesForCountry.contains(localeLanguage)) {
                languagesForCountry[0]
            } else {
                localeLanguage
            }
        }

    fun getLanguageNameInEnglish(): String = Locale(language).getDisplayLanguage(englishLocale)

    fun getCountryNameInEnglish(): String = Locale("", country).getDisplayCountry(englishLocale)
}
