package com.fenvevo.core.datetime.utils;

import com.fenvevo.android.logging.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The sLocale formatters are null until configChanged() has run, either directly or through the
 * constructor. Calling their format methods before that throws NullPointerException.
 */
public class TimeUtils {

    public static final long SECONDS_TO_MILLISECONDS = 1000;

    /**
     * Locale.US keeps digits and field names fixed whatever the device locale is.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static final SimpleDateFormat DAY_MONTH_YEAR_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

    public static final SimpleDateFormat GMT_FORMAT_FULL = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    public static final SimpleDateFormat GMT_FORMAT_FULL_MILLI = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", Locale.US);

    private static final SimpleDateFormat GMT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static DateFormat sLocaleShortDateFormat;
    private static DateFormat sLocaleTimeFormat;
    private static SimpleDateFormat sLocaleMonthYearFormat;
    private static SimpleDateFormat sLocaleWeekNameFormat;
    private static SimpleDateFormat sLocaleDayMonthNameFormat;
    private static DateFormat sLocaleDateFormat;

    private static final String PM = "GMT+%02d:%02d";
    private static final String AM = "GMT-%02d:%02d";

    static {
        GMT_FORMAT_FULL.setTimeZone(TimeZone.getTimeZone("GMT"));
        GMT_FORMAT_FULL.setLenient(true);
        GMT_FORMAT_FULL_MILLI.setTimeZone(TimeZone.getTimeZone("GMT"));
        GMT_FORMAT_FULL_MILLI.setLenient(true);

        GMT_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
        GMT_FORMAT.setLenient(true);
    }

    /**
     * Converts a date to string in the global application string
     *
     * @param time Time to be converted
     * @return String in the application global format
     */
    public static String getGMTDateAndTime(Date time) {
        return GMT_FORMAT_FULL.format(time);
    }

    /**
     * Format given date to short format
     *
     * @param date to be formatted
     * @return short format of given date
     */
    public static String formatDateShort(Date date) {
        return formatDateShort(date, null);
    }

    /**
     * Format given date and time to 12 hour format
     *
     * @param date date to be formatted
     * @return 12 hour format of given date. Example : 11 Nov 2012, 04:34 PM
     */
    public static String formatDateIn12HrFormat(Date date) {
        // Built per call from the current default locale, so it does not depend on
        // configChanged().
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm aa", Locale.getDefault());
        try {
            return dateFormat.format(date);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from format() yields an empty string instead of
            // propagating.
            return "";
        }
    }

    /**
     * Format a given date to format <i>dd.mm.yyyy</i>
     *
     * @param date date to be formatted
     * @return day,month,year representation of given date
     */
    public static String formatDayMonthYear(Date date) {
        return DAY_MONTH_YEAR_FORMAT.format(date);
    }

    /**
     * Format the given date to the short format
     *
     * @param date  to be formatted
     * @param zone to format to
     * @return short format of the given date
     */
    public static String formatDateShort(Date date, TimeZone zone) {
        if (zone != null) {
            DateFormat zonedFormat = (DateFormat) sLocaleShortDateFormat.clone();
            zonedFormat.setTimeZone(zone);
            return zonedFormat.format(date);
        }
        return sLocaleShortDateFormat.format(date);
    }

    public static String formatDate(Date date) {
        return sLocaleDateFormat.format(date);
    }

    public static String formatDateDayMonthName(Date date) {
        return sLocaleDayMonthNameFormat.format(date);
    }

    public static String formatDateWeekName(Date date) {
        return sLocaleWeekNameFormat.format(date);
    }

    public static SimpleDateFormat getFormatterDateWeekName() {
        return sLocaleWeekNameFormat;
    }

    public static SimpleDateFormat getFormatterDateDayMonthName() {
        return sLocaleDayMonthNameFormat;
    }

    public static String formatDateWithoutDays(Date date) {
        return sLocaleMonthYearFormat.format(date);
    }

    public static String formatDateWithoutTime(Date date) {
        return DATE_FORMAT.format(date);
    }

    public static String formatTime(Date date) {
        return sLocaleTimeFormat.format(date);
    }

    public static String getCurrentDateAndTime() {
        return GMT_FORMAT_FULL.format(new Date());
    }

    /**
     * A null or empty input yields the current time.
     */
    public static Date asDateWithMs(String date) {
        if (date == null || date.isEmpty()) {
            return new Date();
        }
        // The Z pattern letter needs a numeric offset, so a literal Z is rewritten. For example
        // "…:00.123Z" becomes "…:00.123+0000". Every Z in the string is replaced.
        if (date.contains("Z")) {
            date = date.replace("Z", "+0000");
        }
        try {
            return GMT_FORMAT_FULL_MILLI.parse(date);
        } catch (Exception e) {
            Log.d("Failed to parse " + date + ". Trying without the milliseconds");
            // Fallback for input that has no fractional seconds.
            try {
                return GMT_FORMAT_FULL.parse(date);
            } catch (Exception e1) {
                // If the value can't be parsed we continue with the current date, just log the error
                Log.e("asDateWithMs could not parse the input value: " + date, e);
            }
        }
        // Any input that neither pattern can parse also falls back to the current time.
        return new Date();
    }

    public TimeUtils() {
        configChanged();
    }

    /**
     * Rebuilds every locale-dependent formatter from the current default locale. Call it again
     * after the locale changes, or the old formats stay in use.
     */
    public static void configChanged() {
        sLocaleShortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        sLocaleDateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        sLocaleTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        sLocaleMonthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        sLocaleWeekNameFormat = new SimpleDateFormat("EEE ", Locale.getDefault());
        sLocaleDayMonthNameFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    }

    public static String getGMTDateAndTime(long time) {
        return getGMTDateAndTime(new Date(time));
    }

    /**
     * Get the current GMT offset.
     *
     * @return the offset in the format GMT+xx:yy or GMT-xx:yy. Where +/-offset.
     */
    public static String getGMT() {
        TimeZone timeZone = TimeZone.getDefault();
        // This is the offset at the current instant, so daylight saving time is included.
        int rawOffset = timeZone.getOffset(new Date().getTime());

        // Integer division truncates toward zero, so hours and minutes share the sign and abs()
        // gives magnitudes. For example -5400000 ms gives -90 minutes, which is 1 hour and 30
        // minutes, so "GMT-01:30".
        int rawOffsetInMinutes = (rawOffset / 1000 / 60);
        int hours = Math.abs(rawOffsetInMinutes / 60);
        int minutes = Math.abs(rawOffsetInMinutes % 60);
        String value;
        // AM holds the minus pattern and PM the plus pattern. A zero offset gives "GMT+00:00".
        if (rawOffsetInMinutes < 0)
            value = String.format(Locale.ENGLISH, AM, hours, minutes);
        else
            value = String.format(Locale.ENGLISH, PM, hours, minutes);
        return value;
    }
}
