/*
 * Reads and writes ApiError JSON objects through Moshi, matching the three known keys by their
 * position in a fixed options table. fromJson collects each field into a local nullable variable
 * while it scans the object, then builds ApiError only after the object is closed. toJson always
 * writes all three keys in the same order, writing null for an absent message or details.
 */
package com.fenvevo.base.network.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "details")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "message")

    override fun toString(): kotlin.String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiError {
        var code: kotlin.String? = null
        var message: kotlin.String? = null
        var details: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 code, 1 message, 2 details), or -1
            // for any other key, whose name and value are then skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null for code fails at once, while a missing code key fails
                // only after endObject.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                1 -> message = nullableStringAdapter.fromJson(reader)

                2 -> details = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            details = details
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        // This adapter rejects a null ApiError; nullSafe must wrap it to accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
}
