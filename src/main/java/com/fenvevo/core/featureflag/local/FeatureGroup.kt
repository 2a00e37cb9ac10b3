/*
 * Lists feature groups, each pairing a constant with a readable groupName; FTU, for example,
 * displays as "First-time user experience".
 */
package com.fenvevo.core.featureflag.local

enum class FeatureGroup(val groupName: String) {
    AndroidTerminal("Android Terminal"),
    Booking("Booking"),
    Catalog("Catalog"),
    Inventory("Inventory"),
    POS("POS"),
    Reporting("Reporting"),
    Support("Support"),
    Register("Register"),
    Technical("Technical"),
    FTU("First-time user experience"),
    MobilePlatform("Mobile Platform"),
    Promotions("Promotions"),
    Other("Other"),
    ;
}
