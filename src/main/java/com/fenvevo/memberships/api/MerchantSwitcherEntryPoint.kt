/*
 * Places the switcher can be opened from; OTHER_SCREEN is the enablement check's default.
 */
package com.fenvevo.memberships.api

enum class MerchantSwitcherEntryPoint {
    HOME_SCREEN,
    MORE_MENU_SCREEN,
    PROFILE_SCREEN,
    OTHER_SCREEN,
}
