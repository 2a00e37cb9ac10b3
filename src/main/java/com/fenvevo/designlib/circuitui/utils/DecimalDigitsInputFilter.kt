/*
 * Limits what can be typed into a numeric field by working out the full text an edit would produce
 * and letting the edit through only if that text fits a pattern of bounded whole and fractional
 * digits.
 */
package com.fenvevo.designlib.circuitui.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalDigitsInputFilter constructor(decimalPlaces: Int, fractionalPlaces: Int) :
    InputFilter {

    private val separators = "[\\.\\,]"
    private val decimals = "(-?\\d{1,$decimalPlaces})"
    private val fractional = "(\\d{1,$fractionalPlaces})"
    /**
     * Matches a lone minus, or an optional minus with 1 to decimalPlaces digits, optionally
     * followed by a dot or comma and 1 to fractionalPlaces digits; with 3 and 2, "-12,5" and "12."
     * pass but "1234" fails.
     */
    private val pattern: Pattern =
        Pattern.compile("(-)|($decimals${separators}${fractional})|($decimals$separators)|($decimals)")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Puts the source range in place of dest's dstart..dend span, which gives the text as it
        // would be after the edit.
        val finalString =
            dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend)
        val matcher: Matcher = pattern.matcher(finalString)
        // null keeps the input unchanged, "" rejects it
        return if (matcher.matches()) {
            null
        } else {
            ""
        }
    }
}
