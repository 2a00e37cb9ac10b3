package com.fenvevo.designlib.circuitui.extensions

@Suppress("DEPRECATION")
fun CharSequence?.capitalizeFirstLetter(): String {
    val str = toString()
    // All-caps input is lowercased first, so "HELLO" gives "Hello" and null gives "Null".
    val capitalized = if (str.toUpperCase() == str) str.toLowerCase() else str
    return capitalized.capitalize()
}
