/*
 * Lists the merchant app permissions, each mapping a constant to the string it exposes as key
 * through PermissionKey. The constants are what callers hand to PermissionsProvider and what
 * Permission carries. Most keys join an area, a resource and an action with underscores, but some
 * do not, so the key cannot be rebuilt from the constant's name. Two pairs of constants share one
 * string. A lookup that maps a string back to a constant must therefore pick one of each pair.
 */
package com.fenvevo.permissions.api

/**
 * The constructor parameter is the override of PermissionKey.key, so every constant supplies its
 * string at declaration and nothing else computes it.
 */
enum class MerchantAppPermissionKey(override val key: String) : PermissionKey {
    /**
     * Every use of ADMIN gets a compiler warning, since Kotlin's Deprecated defaults to the
     * WARNING level; the constant itself still resolves to its key.
     */
    @Deprecated("Deprecated permission key")
    ADMIN(key = "admin"),
    OWNER(key = "owner"),
    /**
     * The name says ACCESS while the key ends in the action get; search by the key string rather
     * than the name.
     */
    PAYMENT_METHODS_CASH_ACCESS(key = "pos-settings_payment-methods-cash_get"),
    POS_SETTINGS_CASH_MANAGEMENT_UPDATE(key = "pos-settings_cashmgt_update"),
    POS_SETTINGS_CASH_PAYMENT_UPDATE(key = "pos-settings_cash-payment_update"),
    POS_CASH_MANAGEMENT_VIRTUAL_DRAWERS_CREATE(key = "pos-cashmgt_virtualdrawers_create"),
    POS_CASH_MANAGEMENT_VIRTUAL_DRAWERS_UPDATE(key = "pos-cashmgt_virtualdrawers_update"),
    POS_CASH_MANAGEMENT_STATE_ACCESS(key = "pos-cashmgt_state_get"),
    POS_CASH_MANAGEMENT_MOVEMENTS_CREATE(key = "pos-cashmgt_movements_create"),
    POS_CASH_MANAGEMENT_DRAWER_OPEN(key = "pos-cashmgt_drawer_open"),
    /**
     * Being distinct enum constants, this one and POS_SETTINGS_CASH_MANAGEMENT_UPDATE are unequal,
     * so Permission(CASH_MANAGEMENT_UPDATE, …) never equals
     * Permission(POS_SETTINGS_CASH_MANAGEMENT_UPDATE, …) even with the same state.
     */
    CASH_MANAGEMENT_UPDATE(key = "pos-settings_cashmgt_update"), // same key as POS_SETTINGS_CASH_MANAGEMENT_UPDATE
    CASH_PAYMENT_UPDATE(key = "pos-settings_cash-payment_update"), // same key as POS_SETTINGS_CASH_PAYMENT_UPDATE
    POS_SETTINGS_SALES_PERIOD_UPDATE(key = "pos-settings_sales-period_update"),
    POS_SALES_PERIOD_STATE_ACCESS(key = "pos-sales-period_state_get"),
    POS_SALES_PERIOD_START(key = "pos-sales-period_periods_create"),
    POS_SALES_PERIOD_END(key = "pos-sales-period_periods_update"),
    POS_SALES_PERIOD_GET_DATA(key = "pos-sales-period_periods_get"),
    POS_PIN_CODE_ENABLE_FEATURE_ACCESS(key = "pos-settings_pos-pin-access_update"),
    /**
     * The key differs entirely from the name, so a search for the name will not find this key
     * string.
     */
    POS_PIN_CODE_CAN_SWITCH_USER(key = "members_delegate"),
    POS_ITEM_DISCOUNT_ACCESS(key = "shopping-cart_item-discount_add"),
    POS_CART_DISCOUNT_ACCESS(key = "shopping-cart_cart-discount_add"),
    /**
     * From here keys are passed positionally; both forms bind to the same key property.
     */
    CATALOG_MODIFIERS_READ("catalog_modifiers_read"),
    CATALOG_MODIFIERS_CREATE("catalog_modifiers_create"),
    CATALOG_MODIFIERS_DELETE("catalog_modifiers_delete"),
    CATALOG_MODIFIERS_UPDATE("catalog_modifiers_update"),
    CATALOG_CATEGORIES_CREATE("catalog_categories_create"),
    CATALOG_CATEGORIES_READ("catalog_categories_read"),
    CATALOG_CATEGORIES_UPDATE("catalog_categories_update"),
    CATALOG_CATEGORIES_DELETE("catalog_categories_delete"),
    CATALOG_ITEMS_CREATE("catalog_items_create"),
    CATALOG_ITEMS_DELETE("catalog_items_delete"),
    CATALOG_ITEMS_READ("catalog_items_read"),
    CATALOG_ITEMS_UPDATE("catalog_items_update"),
    CATALOG_OPTIONS_CREATE("catalog_options_create"),
    CATALOG_OPTIONS_DELETE("catalog_options_delete"),
    CATALOG_OPTIONS_READ("catalog_options_read"),
    CATALOG_OPTIONS_UPDATE("catalog_options_update"),
    CATALOG_PRESET_DISCOUNT_CREATE("catalog_preset-discount_create"),
    CATALOG_PRESET_DISCOUNT_READ("catalog_preset-discount_read"),
    BASIC_DISCOUNT_ACCESS(key = "basic_discount_access"),
    BASIC_DISCOUNT_EDIT(key = "basic_discount_edit"),
    CATALOG_DEPOSITS_READ("catalog_deposits_read"),
    CATALOG_DEPOSITS_CREATE("catalog_deposits_create"),
    CATALOG_DEPOSITS_DELETE("catalog_deposits_delete"),
    CATALOG_DEPOSITS_UPDATE("catalog_deposits_update"),
    TAXES_CONFIGS_UPDATE("taxes_configs_update"),
    TAXES_CONFIGS_READ("taxes_configs_read"),
    TAXES_RATES_UPDATE("taxes_rates_update"),
    TAXES_RATES_CREATE("taxes_rates_create"),
    TAXES_RATES_DELETE("taxes_rates_delete"),
    TAXES_RATES_READ("taxes_rates_read"),
    CATALOG_INVENTORY_EDIT(key = "catalog_inventory_edit"),
    CATALOG_INVENTORY_ACCESS(key = "catalog_inventory_access"),
    INVENTORY_ALL_READ(key = "inventory_all_read"),
    GIFT_CARD_CREATE(key = "gift-cards_create"),
    PAYMENT_LINKS_ACCESS(key = "payment-links_access"),
    PAYMENT_LINKS_CREATE(key = "payment-links_create"),
    PAYMENT_LINKS_EDIT(key = "payment-links_edit"),
    PAYMENT_LINKS_VIEW(key = "payment-links_view"),
    /**
     * This key follows no area prefix, unlike its neighbours.
     */
    VIRTUAL_TERMINAL_ACCESS(key = "create_moto_payments"),
    PAYOUT_SETTINGS_EDIT("settings_payouts_edit"),
    PAYOUT_SETTINGS_BANK_ACCOUNTS_CREATE("settings_payouts_bank-accounts_create"),
    PAYOUT_SETTINGS_BANK_ACCOUNTS_UPDATE("settings_payouts_bank-accounts_update"),
    PAYOUT_SETTINGS_BANK_ACCOUNTS_DELETE("settings_payouts_bank-accounts_delete"),
    PAYOUT_REPORT_GET("reporting_payout-report_get"),
    FEE_INVOICE_GET("reporting_fee-invoice_get"),
    PAYOUT_REPORT_RECEIVABLE_BALANCE_GET("reporting_receivable-balance_get"),
    PAYOUT_REPORT_SETTINGS_UPDATE("settings_payouts_reports_update"),
    PAYOUTS_HISTORY_LIST("payouts_payouts_list"),
    TRANSACTIONS_HISTORY_LIST("full_transaction_history_view"),
    REPORTING_REPORTS_LIST("reporting_reports_list"),
    REPORTING_MY_REPORTS_LIST("reporting_my-reports_list"),
    PAYMENT_RECEIPTS_GET("receipts_payment-receipts_get"),
    PAYMENT_RECEIPTS_CREATE("receipts_payment-receipts_create"),
    CUSTOMERS_READ(key = "customers_read"),
    LOYALTY_ACCESS("loyalty_access"),
    INVOICING_ACCESS("invoicing_access"),
    GIFT_CARDS_ACCESS("gift-cards_access"),
    EXPENSES_ACCESS("expenses_access"),
    ONLINE_STORE_ACCESS("online-store_access"),
    BOOKINGS_ACCESS("bookings_access"),
    IAM_ACCESS("iam_access"),
    PAYMENT_PROCESSING_FEES_READ(key = "fees_read"),
    /**
     * The semicolon closes the entry list; any member added to the enum body must come after it.
     */
    ;
}
