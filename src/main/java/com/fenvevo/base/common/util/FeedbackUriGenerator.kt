package com.fenvevo.base.common.util

import com.fenvevo.base.common.extensions.toQuestionProLocaleId
import java.util.Locale
import javax.inject.Inject

class FeedbackUriGenerator @Inject constructor() {
    /**
     * Generate an URI that will send user's locale to the feedback page
     * It assumes the [baseUrl] already contains a url for the feedback page and it
     * will append a suffix with the argument needed to go directly into the right
     * language page.
     *
     * The generated link has the following format:
     *
     * baseUrl?mode=languageSelected&externalID=<id>
     */
    fun generateFeedbackUri(baseUrl: String): String {
        // Reads the default locale on each call, so a locale change shows up on the next call.
        val locale = Locale.getDefault()
        // With no locale mapping, the base URL comes back unchanged, without a preselected
        // language.
        val localeId = locale.toQuestionProLocaleId() ?: return baseUrl
        // The result is baseUrl, then "?mode=languageSelected&externalID=", then the id, with
        // neither part encoded.
        val routingSuffix = "$LOCALE_QUERY_SUFFIX$localeId"
        return baseUrl + routingSuffix
    }

    private companion object {
        /**
         * Contains the needed query parameter and prefix needed to enter
         * QuestionPro survey is the requested locale id.
         *
         * It does have `?`.
         *
         */
        const val LOCALE_QUERY_SUFFIX = "?mode=languageSelected&externalID="
    }
}
