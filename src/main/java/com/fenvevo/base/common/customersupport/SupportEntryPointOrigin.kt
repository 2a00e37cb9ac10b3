package com.fenvevo.base.common.customersupport

/**
 * Supported support entry points origin.
 */
enum class SupportEntryPointOrigin(val rawValue: String) {

    /**
     * Generic screens.
     */
    HOME("home_screen"),
    PROFILE("main_profile"),
    PAYOUT_DETAILS("payout_details"),
    PAYOUTS("payouts"),
    PAYOUT_BANK_ACCOUNT("payout_bank_account"),
    PAYMENT_PROCESSING_FEES("payment_processing_fees"),
    PAYOUT_SETTINGS("payout_settings"),
    BANK("bank"),

    /**
     * Deep link origin.
     */
    DEEP_LINK("deep_link"),

    REPORTS_INSIGHTS("reports_insights"),
    TAP_TO_PAY_TUTORIAL("tap_to_pay_tutorial"),
    HOME_LIST_ITEM("home_list_item"),
    NAVIGATION_ITEM("home_navigation_item"),

    /**
     * Priority support entry point.
     */
    PRIORITY_LANDING("priority_landing"),

    /**
     * Dashboard entry point.
     */
    DASHBOARD_WEBVIEW("dashboard_webview"),

    /**
     * Comodato
     */
    COMODATO("comodato"),
    ;

    companion object {
        /**
         * Return the support origin matching the given string.
         *
         * @param origin A string uniquely identifying the support origin.
         */
        fun fromString(origin: String): SupportEntryPointOrigin? {
            // Matches on rawValue, not the enum name; an unknown or differently cased string gives
            // null. If two entries shared a rawValue, the first declared would win, so values must
            // stay unique.
            return entries.firstOrNull { it.rawValue == origin }
        }
    }
}
