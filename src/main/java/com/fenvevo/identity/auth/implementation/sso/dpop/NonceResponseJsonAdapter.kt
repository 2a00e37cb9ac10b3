/*
 * Moshi adapter that maps NonceResponse to and from a JSON object with "nonce" and "expires_at".
 * It hands the string and the Date to adapters taken from the given Moshi. Reading accepts the
 * keys in any order and skips other keys. Both keys must be present and non-null.
 */
package com.fenvevo.identity.auth.implementation.sso.dpop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class NonceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NonceResponse>() {
    /**
     * Index 0 is nonce, 1 is expires_at, and -1 is any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nonce", "expires_at")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nonce")

    /**
     * Moshi has no built-in Date adapter, so this lookup fails unless the given Moshi has one
     * registered. The JSON date format is whatever that adapter reads and writes.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "expiresAt")

    override fun toJson(
        writer: JsonWriter, value: NonceResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nonce")
        stringAdapter.toJson(writer, value.nonce)
        writer.name("expires_at")
        dateAdapter.toJson(writer, value.expiresAt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): NonceResponse {
        var nonce: String? = null
        var expiresAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nonce",
                    "nonce",
                    reader
                )

                // Errors name both the Kotlin property and the JSON key: a null expires_at is
                // reported as expiresAt from expires_at.
                1 -> expiresAt =
                    dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiresAt",
                        "expires_at",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject. For example, {"nonce":"a"} is read in
        // full and then fails with missingProperty for expiresAt.
        return NonceResponse(
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
        )
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NonceResponse").append(')')
    }
}
