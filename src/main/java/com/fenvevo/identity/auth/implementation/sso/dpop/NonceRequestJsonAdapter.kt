/*
 * Moshi adapter that writes a NonceRequest as {"type": ...} and reads it back by matching each
 * object key against a one-entry option table.
 */
package com.fenvevo.identity.auth.implementation.sso.dpop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NonceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NonceRequest>() {
    /**
     * selectName returns 0 for "type" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toJson(
        writer: JsonWriter, value: NonceRequest?,
    ) {
        // A null value throws instead of writing JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NonceRequest {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, and a repeated "type" key keeps
            // the last value. A JSON null raises unexpectedNull at once, while an absent key
            // raises missingProperty only after the object closes.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return NonceRequest(
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NonceRequest").append(')')
    }
}
