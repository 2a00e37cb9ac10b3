package com.fenvevo.core.datetime.utils

import java.util.Locale
import javax.inject.Inject

/**
 * The LocaleUtils class is a utility class for working with locale related operations.
 */
open class LocaleUtils @Inject constructor() {
    /**
     * Open, so a subclass can return a fixed locale instead of the JVM default.
     */
    open fun currentLocale(): Locale = Locale.getDefault()

    companion object {
        /**
         * Returns the dashed locale of the currently set locale.
         *
         *  The locale is obtained from Locale#getDefault.
         *
         * @return the dashed locale
         */
        @JvmStatic
        val dashedLocale: String
            get() {
                // Read on every access, so a later change to the default locale shows up here.
                val locale = Locale.getDefault()
                val dashedLocale = locale.toString()
                // Only the first underscore becomes a dash: en_GB gives en-GB, but de_DE_POSIX
                // gives de-DE_POSIX.
                val position = dashedLocale.indexOf("_")
                // A language-only locale such as en has no underscore and is returned unchanged.
                return if (position < 0) {
                    dashedLocale
                } else {
                    dashedLocale.replaceRange(position, position + 1, "-")
                }
            }

        /**
         * Returns the language ISO 639 alpha-2 or alpha-3 code of the currently set locale.
         *
         * The locale is obtained from Locale#getDefault.
         *
         * See java.util.Locale#getLanguage for details
         *
         * @return the language code
         */
        @JvmStatic
        val localeLanguageCode: String
            get() = Locale.getDefault().language

        /**
         * Returns the country ISO 3166 alpha-2 or UN M.49 code of the currently set locale.
         *
         * The locale is obtained from Locale#getDefault.
         *
         * See java.util.Locale#getCountry for details
         *
         * @return the country code
         */
        @JvmStatic
        val localeCountryCode: String
            get() = Locale.getDefault().country

        /**
         * Returns the locale in lower case.
         *
         * Example for values: "en-gb", "cs-cz"
         *
         * The locale is obtained from Locale#getDefault.
         *
         * @return the lower case locale
         */
        @JvmStatic
        val lowerCaseLocale: String
            get() = dashedLocale.lowercase(Locale.ROOT)
    }
}
