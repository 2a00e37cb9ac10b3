/*
 * Moshi adapter for PreAuthResponse. It reads a JSON object, keeping only the hint key and
 * skipping any other, and writes back an object with that single field.
 */
package com.fenvevo.identity.auth.implementation.sso.data.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreAuthResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreAuthResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hint",
    )

    override fun fromJson(reader: JsonReader): PreAuthResponse {
        var hint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is hint, and -1 marks any other key, whose name and value are skipped so
            // parsing can continue.
            when (reader.selectName(options)) {
                // An explicit JSON null for hint throws at once, before the missing-property check
                // is reached.
                0 -> hint = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("hint", "hint", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other":true} leaves hint null, so this throws, while
        // {"hint":"x","other":true} returns PreAuthResponse("x").
        return PreAuthResponse(
            hint = hint ?: throw Util.missingProperty(
                "hint", "hint", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreAuthResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hint")
        stringAdapter.toJson(writer, value_.hint)
        writer.endObject()
    }

    /**
     * The capacity of 37 fits the 21-character prefix, the 15-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PreAuthResponse")
        append(')')
    }
}
