/*
 * String helpers that recognise URL schemes, parse JSON with Gson or Moshi into reified types, and
 * replace non-breaking spaces with ordinary ones. The JSON parsers return null instead of throwing
 * when the exceptions they catch occur.
 */
package com.fenvevo.core.validatorsformatters.text

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.fenvevo.android.logging.Log
import java.io.IOException
import java.util.regex.Pattern

fun String.isHttpUrl() = Pattern.compile("^http[s]*://").matcher(this).find()

fun String.isMailtoUrl() = startsWith("mailto:")

fun String.isSmsUrl() = startsWith("sms://")

inline fun <reified T> String?.parseJsonFromGson(gson: Gson): T? {
    return try {
        gson.fromJson(this, object : TypeToken<T>() {}.type)
    } catch (ex: JsonSyntaxException) {
        // Gson syntax failures are logged before null is returned.
        Log.dAndCrashTracker(ex.message)
        null
    }
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> String.parseJsonFromMoshi(moshi: Moshi): T? {
    return try {
        // Only IOException is caught here, unlike the list variant below.
        moshi.newBuilder().build().adapter<T>().fromJson(this)
    } catch (ex: IOException) {
        Log.dAndCrashTracker(ex.message)
        null
    }
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> String?.parseJsonListFromMoshi(moshi: Moshi): List<T>? {
    return try {
        // A null receiver gives null without touching Moshi.
        this?.let {
            moshi.newBuilder().build().adapter<List<T>>().fromJson(it)
        }
    } catch (e: JsonSyntaxException) {
        null
    } catch (e: IOException) {
        null
    } catch (e: JsonDataException) {
        null
    }
}

fun String.replaceNonBreakingSpaceForSpaceString(): String = this.replace("\u00A0", " ")
