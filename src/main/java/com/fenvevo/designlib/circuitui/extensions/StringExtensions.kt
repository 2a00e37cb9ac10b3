/*
 * Capitalises the first letter; all-uppercase text is lowercased first, so "HELLO" becomes
 * "Hello".
 */
package com.fenvevo.designlib.circuitui.extensions

fun CharSequence?.capitalizeFirstLetter(): String {
    val str = toString()
    val capitalized = if (str.uppercase() == str) str.lowercase() else str
    return capitalized.replaceFirstChar { it.titlecase() }
}
