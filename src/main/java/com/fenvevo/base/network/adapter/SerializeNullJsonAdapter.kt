/*
 * Wraps another adapter so a null value is written as an explicit JSON null instead of being
 * dropped, while reading passes straight to the delegate.
 */
package com.fenvevo.base.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * [JsonAdapter] which serialize null values.
 */
class SerializeNullJsonAdapter<T>(val delegate: JsonAdapter<Any>) :
    JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader) = delegate.fromJson(reader) as T?

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            // Saves the writer's current setting so the finally block can restore it, keeping the
            // override limited to this one null write.
            val serializeNulls = writer.serializeNulls
            writer.serializeNulls = true
            try {
                delegate.toJson(writer, value)
            } finally {
                writer.serializeNulls = serializeNulls
            }
        } else {
            delegate.toJson(writer, value)
        }
    }

    override fun toString(): String {
        return "$delegate.serializeNulls()"
    }
}
