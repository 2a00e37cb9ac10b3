/*
 * Reads loosely typed receipt JSON without throwing: lookups try keys in order and skip JSON null,
 * and conversions fall back to an empty string, null or NaN on the wrong shape.
 * receiptLinesFromJson uses them to turn each lines entry into a map of numbers.
 */
package com.evledor.receiptrender

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Top-level JSON traversal helpers, each also callable as a plain function. */

internal fun JsonObject?.anyField(vararg keys: String): JsonElement? {
  if (this == null) return null
  // The first key with a non-null value wins, so anyField("a","b") on {"a":null,"b":1} gives 1.
  for (k in keys) this[k]?.let { if (it !is JsonNull) return it }
  return null
}

internal fun JsonObject?.stringField(vararg keys: String): String? {
  if (this == null) return null
  for (k in keys) {
    val el = this[k] ?: continue
    if (el is JsonNull) continue
    // Non-primitive values are skipped rather than thrown on
    val p = runCatching { el.jsonPrimitive }.getOrNull() ?: continue
    return p.contentOrNull ?: p.toString().trim('"')
  }
  return null
}

/**
 * The JvmName keeps this from clashing with the extension, which compiles to the same JVM
 * signature.
 */
@JvmName("stringFieldOf")
internal fun stringField(obj: JsonObject?, vararg keys: String): String? = obj.stringField(*keys)

internal fun JsonElement?.asString(): String =
  when (this) {
    // Missing and null become the empty string, while arrays and objects fall back to their JSON
    // text.
    null, is JsonNull -> ""
    else -> runCatching { jsonPrimitive }.getOrNull()?.contentOrNull ?: this.toString().trim('"')
  }

internal fun JsonElement?.asArrayOrNull(): JsonArray? = when (this) {
  null, is JsonNull -> null
  else -> runCatching { jsonArray }.getOrNull()
}

@JvmName("asArrayOrNullOf")
internal fun asArrayOrNull(element: JsonElement?): JsonArray? = element.asArrayOrNull()

internal fun JsonElement?.asObjectOrNull(): JsonObject? = when (this) {
  null, is JsonNull -> null
  else -> runCatching { jsonObject }.getOrNull()
}

@JvmName("asObjectOrNullOf")
internal fun asObjectOrNull(element: JsonElement?): JsonObject? = element.asObjectOrNull()

internal fun JsonElement?.asDouble(): Double {
  if (this == null || this is JsonNull) return Double.NaN
  val p = runCatching { jsonPrimitive }.getOrNull() ?: return Double.NaN
  // Quoted numbers such as " 2.5 " are trimmed and parsed, and anything else gives NaN, so callers
  // test isNaN.
  return p.doubleOrNull ?: p.contentOrNull?.trim()?.toDoubleOrNull() ?: Double.NaN
}

/** Shape one receipt line into a Map of its numeric fields, with unparsable values as null. */
internal fun jsonLineToMap(line: JsonObject): Map<String, Any?> = mapOf(
  "qty"       to line["qty"].asDouble().takeIf { !it.isNaN() },
  "price"     to line["price"].asDouble().takeIf { !it.isNaN() },
  "rebatePct" to line["rebatePct"].asDouble().takeIf { !it.isNaN() },
  "taxRate"   to line["taxRate"].asDouble().takeIf { !it.isNaN() },
)

/**
 * A missing or non-array lines gives an empty list, and non-object entries stay as null so
 * positions match the JSON array.
 */
internal fun receiptLinesFromJson(receipt: JsonObject?): List<Map<String, Any?>?> {
  val lines = receipt?.get("lines").asArrayOrNull() ?: return emptyList()
  return lines.map { element -> element.asObjectOrNull()?.let { jsonLineToMap(it) } }
}
