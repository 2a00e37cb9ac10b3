/*
 * Describes a step-up outcome and serializes it to a small JSON object, with companion factories
 * fixing which code goes with each outcome.
 */
package com.fenvevo.identity.mfa.api.webviewstepup

import com.google.gson.JsonObject

data class MfaWebViewStepUpResult(
    val ok: Boolean,
    val code: String? = null,
    val reason: String? = null,
) {
    /**
     * A null code or reason is left out rather than written as JSON null, so success() serializes
     * to {"ok":true} alone.
     */
    fun toJsonString(): String {
        return JsonObject().apply {
            addProperty(FIELD_OK, ok)
            if (code != null) addProperty(FIELD_CODE, code)
            if (reason != null) addProperty(FIELD_REASON, reason)
        }.toString()
    }

    companion object {
        private const val FIELD_OK = "ok"
        private const val FIELD_CODE = "code"
        private const val FIELD_REASON = "reason"
        /**
         * unavailable() and failed() set these codes, while success() leaves code null.
         */
        private const val CODE_UNAVAILABLE = "unavailable"
        private const val CODE_FAILED = "failed"

        /**
         * These are public reason values meant for failed(), while the field and code names stay
         * private to this companion.
         */
        const val REASON_INVALID_REQUEST = "invalid_request"
        const val REASON_USER_ABORT = "user_abort"
        const val REASON_NATIVE_STEP_UP_FAILED = "native_step_up_failed"
        const val REASON_COOKIE_WRITE_FAILED = "cookie_write_failed"

        /** MFA WebView step-up is disabled or unavailable in the current environment. */
        fun unavailable(): MfaWebViewStepUpResult = MfaWebViewStepUpResult(ok = false, code = CODE_UNAVAILABLE)

        /** Step-up succeeded. */
        fun success(): MfaWebViewStepUpResult = MfaWebViewStepUpResult(ok = true)

        /** Step-up failed for the given [reason] (see REASON_* constants). */
        fun failed(reason: String): MfaWebViewStepUpResult =
            MfaWebViewStepUpResult(ok = false, code = CODE_FAILED, reason = reason)
    }
}
