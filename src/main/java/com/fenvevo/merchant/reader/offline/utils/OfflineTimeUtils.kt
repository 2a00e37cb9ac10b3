/*
 * Formats and parses GMT timestamp strings, and renders the device's present offset from GMT as a
 * GMT±hh:mm label. Both formatters are shared lenient instances fixed to GMT, so formatted output
 * does not depend on the device zone. asDateWithMs tries the millisecond layout first and falls
 * back to the plain one.
 */
package com.fenvevo.merchant.reader.offline.utils

import com.fenvevo.android.logging.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object OfflineTimeUtils {
    /**
     * PM is used for zero and positive offsets, AM for negative ones.
     */
    private const val PM = "GMT+%02d:%02d"
    private const val AM = "GMT-%02d:%02d"

    private val GMT_FORMAT_FULL = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ssZ",
        Locale.US
    ).apply {
        timeZone = TimeZone.getTimeZone("GMT")
        isLenient = true
    }

    private val GMT_FORMAT_FULL_MILLI = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ",
        Locale.US
    ).apply {
        timeZone = TimeZone.getTimeZone("GMT")
        isLenient = true
    }

    fun getGMTDateAndTime(timestamp: Long): String {
        return getGMTDateAndTime(Date(timestamp))
    }

    fun getGMTDateAndTime(date: Date): String {
        return GMT_FORMAT_FULL.format(date)
    }

    fun asDateWithMs(date: String?): Date {
        if (date.isNullOrEmpty()) {
            return Date()
        }
        var dateToParse: String = date
        // The Z pattern letter expects a numeric offset, so a literal Z suffix is rewritten to
        // +0000 before parsing.
        if (dateToParse.contains("Z")) {
            dateToParse = dateToParse.replace("Z", "+0000")
        }
        return try {
            GMT_FORMAT_FULL_MILLI.parse(dateToParse)
        } catch (e: Exception) {
            Log.d("Failed to parse $dateToParse. Trying without the milliseconds")
            try {
                GMT_FORMAT_FULL.parse(dateToParse)
            } catch (fallbackException: Exception) {
                Log.e("asDateWithMs could not parse the input value: $dateToParse", e)
                // Null or empty input and input that neither layout can parse both yield the
                // current time instead of an error.
                Date()
            }
        }
    }

    fun getCurrentDateAndTime(): String {
        return GMT_FORMAT_FULL.format(Date())
    }

    fun getGMT(): String {
        // The offset is in minutes and includes any daylight saving in effect now. For -90
        // minutes, hours is 1 and minutes is 30, giving GMT-01:30.
        val offset = TimeZone.getDefault().getOffset(Date().time) / 1000 / 60
        val hours = abs(offset / 60)
        val minutes = abs(offset % 60)

        val pattern = if (offset < 0) AM else PM

        return String.format(Locale.ENGLISH, pattern, hours, minutes)
    }
}
