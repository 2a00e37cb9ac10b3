package com.evledor.receiptrender

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.regex.Pattern

/**
 * Assembles the semicolon-delimited TSE receipt-QR input string from a completed
 * transaction's start + finish blocks, the TSS details and the client id.
 */

private const val TSE_PROCESS_TYPE = "Kassenbeleg-V1"

/**
 * Option-map entry point. Recognised keys: `clientId`, `processData`, `start`,
 * `finish`, `tssDetails` (each a [JsonObject] or a plain map) and `timeFormatOverride`.
 */
fun buildTseQrString(options: Map<String, Any?>): String {
    // Accept either a ready JsonObject or a plain map with String keys.
    fun asJson(key: String): JsonObject? = when (val value = options[key]) {
        is JsonObject -> value
        is Map<*, *> -> JsonObject(buildMap {
            for ((k, v) in value) {
                // Entries with non-String keys are dropped.
                if (k is String) put(k, toJsonElement(v))
            }
        })
        else -> null
    }

    return buildTseQrString(
        clientId = options["clientId"]?.toString(),
        processData = options["processData"]?.toString(),
        start = asJson("start"),
        finish = asJson("finish"),
        tssDetails = asJson("tssDetails"),
        timeFormatOverride = options["timeFormatOverride"]?.toString(),
    )
}

private fun base64ToUtf8(base64: String): String = String(base64ToBytes(base64), Charsets.UTF_8)

/**
 * Build the semicolon-delimited TSE receipt-QR input string.
 *
 * Positional order:
 *   V0;<clientId>;<processType>;<processData>;<transactionNumber>;
 *   <signatureCounter>;<start logTime>;<finish logTime>;<algorithm>;
 *   <time format>;<signatureValue>;<publicKey>
 */
fun buildTseQrString(
    clientId: String?,
    processData: String?,
    start: JsonObject?,
    finish: JsonObject?,
    tssDetails: JsonObject?,
    timeFormatOverride: String? = null,
): String {
    val seriennummer = (clientId ?: "").trim()
    // The process type is resolved first because decodeProcessData skips Base64 decoding for
    // SonstigerVorgang.
    val kassenbontyp = resolveQrProcessType(finish)
    val zertifizierungsId = decodeProcessData(processData, kassenbontyp)
    val serienrTransaktionen = stringField(start, "transactionNumber", "transaction_number") ?: ""
    val signaturzaehler = stringField(finish, "signatureCounter") ?: ""

    // An empty override counts as absent.
    val zeitformat = if (timeFormatOverride != null && timeFormatOverride.isNotEmpty()) {
        timeFormatOverride
    } else {
        resolveQrZeitformat(tssDetails)
    }
    val startTx = logTimeToUtc(stringField(start, "logTime"))
    val endTx = logTimeToUtc(stringField(finish, "logTime"))
    val signaturWert = stringField(finish, "signatureValue") ?: ""

    val publicKeyRaw = stringField(tssDetails, "publicKey")
    val publicKeyNormalized = normalizePublicKeyBase64(publicKeyRaw)
    val keyBytes = if (isHexKey(publicKeyRaw)) {
        hexToBytes(publicKeyRaw!!.trim())
    } else {
        base64ToBytes(publicKeyNormalized)
    }
    val sigAlgorithm = resolveAlgorithm(stringField(tssDetails, "algorithm"), keyBytes.size)
    val publicKeyAt = publicKeyNormalized

    // The twelve slots are positional. An empty value still keeps its place between semicolons.
    val parts: List<String?> = listOf(
        "V0",
        seriennummer,
        kassenbontyp,
        zertifizierungsId,
        serienrTransaktionen,
        signaturzaehler,
        startTx,
        endTx,
        sigAlgorithm,
        zeitformat,
        signaturWert,
        publicKeyAt,
    )
    return parts.joinToString(";") { it ?: "" }
}

/**
 * Lengths of an uncompressed EC point (1 + 2 × coordinate size): 32-, 48- and 66-byte coordinates
 * give 65, 97 and 133.
 */
private val HASH_BY_CURVE_POINT_LENGTH: Map<Int, String> = mapOf(
    65 to "SHA256",
    97 to "SHA384",
    133 to "SHA512",
)

/**
 * Resolve the QR algorithm token. Deterministic from the public-key point length;
 * falls back to the device-reported algorithm token when the key length is unknown.
 */
private fun resolveAlgorithm(reportedAlgorithm: Any?, publicKeyByteLength: Int): String {
    val canonicalHash = HASH_BY_CURVE_POINT_LENGTH[publicKeyByteLength]
    if (canonicalHash == null) {
        // Unknown key length — fall back to the device-reported token.
        return reportedAlgorithm?.toString() ?: ""
    }
    val alg = reportedAlgorithm?.toString() ?: ""
    // Every SHA<digits> token is replaced, case-insensitively. For example, "ecdsa-plain-SHA256"
    // with a 97-byte key becomes "ecdsa-plain-SHA384". A value without a SHA token is returned
    // unchanged.
    val re = Pattern.compile("SHA\\d+", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    return re.matcher(alg).replaceAll(canonicalHash)
}

/** Resolve the QR `<Kassenbontyp>` token; unknown types fall back to [TSE_PROCESS_TYPE]. */
private fun resolveQrProcessType(finish: JsonObject?): String {
    // processType takes precedence over signedProcessType.
    val f = stringField(finish, "processType", "signedProcessType") ?: TSE_PROCESS_TYPE
    return when (f) {
        // Only these three types pass through; anything else becomes Kassenbeleg-V1.
        TSE_PROCESS_TYPE, "Bestellung-V1", "SonstigerVorgang" -> f
        else -> TSE_PROCESS_TYPE
    }
}

/**
 * Resolve the QR `<Zeitformat>` token. Explicit device field first, then
 * `timeFormat`, then a hex-key heuristic.
 */
private fun resolveQrZeitformat(tssDetails: JsonObject?): String {
    val signingTimeFormat = stringField(tssDetails, "signingTimeFormat")
    if (signingTimeFormat != null &&
        (signingTimeFormat == "unixTime" || signingTimeFormat == "utcTime")
    ) return signingTimeFormat

    val timeFormat = stringField(tssDetails, "timeFormat")
    if (timeFormat == "unixTime") return "unixTime"

    // Heuristic fallback: a hex public key of 64+ chars implies unixTime.
    val publicKey = stringField(tssDetails, "publicKey") ?: ""
    // For example, a 64-character hex string is 32 bytes.
    if (HEX_RE.matches(publicKey) && publicKey.length >= 64) return "unixTime"

    return "utcTime"
}

private val LOG_TIME_RE = Regex("^(\\d{4})-(\\d{2})-(\\d{2})T(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d{1,3}))?")

/** Numeric UTC offset after the time, as +01:00 or -0530. */
private val UTC_OFFSET_RE = Regex("([+-])(\\d{2}):?(\\d{2})$")

/** Local UTC offset in minutes; subtracted from logTime values that carry neither a Z suffix nor an offset. */
var localUtcOffsetMinutes: Int = 0

/**
 * Normalise an ISO-8601 `logTime` to ISO-8601 UTC (millisecond precision, Z suffix).
 * Fractional seconds are right-padded/truncated to 3 digits. A numeric offset after the time
 * is subtracted; when logTime has neither that nor a Z suffix, [localUtcOffsetMinutes] is.
 * Returns null when logTime cannot be parsed.
 */
fun logTimeToUtc(logTime: Any?): String? {
    val s = logTime?.toString() ?: ""
    // find() is not anchored at the end, so text after the seconds or fraction is ignored, but for
    // a Z or numeric offset at its end.
    val m = LOG_TIME_RE.find(s) ?: return null

    val year = m.groupValues[1].toInt()
    val month = m.groupValues[2].toInt()
    val day = m.groupValues[3].toInt()
    val hour = m.groupValues[4].toInt()
    val minute = m.groupValues[5].toInt()
    val second = m.groupValues[6].toInt()
    var fractionRaw = m.groupValues[7]
    if (fractionRaw.isEmpty()) fractionRaw = "000"
    // Fractions are right-padded to milliseconds: ".5" is 500 ms and ".12" is 120 ms. The regex
    // already limits the fraction to three digits.
    val millis = fractionRaw.padEnd(3, '0').take(3).toInt()

    // Explicit Z present? Then the string is already UTC and must not be shifted.
    val hasZOffset = s.trim().endsWith("Z", ignoreCase = true)
    val numericOffset = UTC_OFFSET_RE.find(s.substring(m.range.last + 1).trim())

    // Range-check the fields before converting.
    val valid = (month in 1..12) && (day in 1..31) &&
        hour in 0..23 && minute in 0..59 && second in 0..59 && millis in 0..999
    // This only checks field ranges. Impossible dates such as April 31 are rejected later by
    // daysInMonth.
    if (!valid) return null

    var epoch = civilToEpochMillisUtc(year, month, day, hour, minute, second, millis) ?: return null

    if (numericOffset != null) {
        val (sign, hours, minutes) = numericOffset.destructured
        epoch -= (if (sign == "-") -1 else 1) * (hours.toInt() * 60 + minutes.toInt()) * 60_000L
    } else if (!hasZOffset) {
        // With an offset of 60, 3_600_000 ms is subtracted, so 10:00 local becomes 09:00Z.
        epoch -= localUtcOffsetMinutes * 60_000L
    }

    return formatEpochMillisIso(epoch)
}

/**
 * UTC epoch millis for the proleptic-Gregorian civil time
 * YYYY-MM-DDTHH:MM:SS.mmm, or null when the calendar date is impossible
 * (e.g. Feb 30, Apr 31, non-leap Feb 29).
 */
private fun civilToEpochMillisUtc(
    year: Int, month: Int, day: Int,
    hour: Int, minute: Int, second: Int, millis: Int,
): Long? {
    // Calendar-correctness gate.
    if (day > daysInMonth(year, month)) return null

    val days = daysFromCivil(year, month, day)
    val epoch = days * 86_400_000L +
        hour.toLong() * 3_600_000L +
        minute.toLong() * 60_000L +
        second.toLong() * 1_000L +
        millis.toLong()
    return epoch
}

/** Days since 1970-01-01 for a proleptic-Gregorian civil date. */
private fun daysFromCivil(year: Int, month: Int, day: Int): Long {
    // Long arithmetic keeps the era and day products from overflowing Int.
    val y = year.toLong()
    val m = month.toLong()
    val d = day.toLong()
    // Shift Jan/Feb to the prior year so the leap day falls at year end.
    val adjY = if (m <= 2) y - 1 else y
    // Kotlin division truncates toward zero, so negative years subtract 399 first to get floor
    // division. For example, adjY = -1 gives era -1, not 0.
    val era = (if (adjY >= 0) adjY else adjY - 399) / 400
    val yoe = adjY - era * 400           // [0, 399]
    val monthShifted = if (m > 2) m - 3 else m + 9      // Mar=0 .. Feb=11
    val doy = (153 * monthShifted + 2) / 5 + d - 1      // [0, 365]
    val doe = yoe * 365 + yoe / 4 - yoe / 100 + doy     // [0, 146096]
    // Worked check for 1970-01-01: adjY 1969, era 4, yoe 369, monthShifted 10, doy 306, doe
    // 135080; 4*146097 + 135080 - 719468 = 0.
    return era * 146097 + doe - 719468                   // 719468 = days 0000-03-01 → epoch
}

/** Gregorian month length with leap-year awareness (calendar-correctness gate). */
private fun daysInMonth(year: Int, month: Int): Int = when (month) {
    1, 3, 5, 7, 8, 10, 12 -> 31
    4, 6, 9, 11 -> 30
    2 -> if (isLeapYear(year)) 29 else 28
    else -> 0  // out of range — caught by the preceding in-range guard
}

/**
 * For example, 1900 is not a leap year and 2000 is.
 */
private fun isLeapYear(year: Int): Boolean =
    (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)

private fun decodeProcessData(processData: Any?, kassenbontyp: String? = ""): String {
    var raw = processData?.toString() ?: ""
    if (raw.isEmpty()) return ""

    // SonstigerVorgang and `^`-delimited data are kept as-is; everything else is
    // treated as Base64 and decoded.
    if (kassenbontyp != "SonstigerVorgang" && '^' !in raw) {
        try {
            raw = base64ToUtf8(raw)
        } catch (e: Exception) {
            // Not valid Base64 — keep the raw value.
        }
    }
    return raw
}

private val HEX_RE = Regex("^[0-9a-fA-F]+$")

private fun isHexKey(value: Any?): Boolean {
    val v = value?.toString() ?: ""
    // Odd-length hex strings are rejected, so a value like "abc" is decoded as Base64 instead.
    return HEX_RE.matches(v) && v.length % 2 == 0
}

/** Format epoch millis as an ISO-8601 UTC string with millisecond precision + Z. */
private fun formatEpochMillisIso(epochMillis: Long): String {
    var msRemaining = epochMillis
    // The % operator keeps the dividend's sign, so pre-1970 values would give a negative time of
    // day. The branch below borrows one day: -1 ms becomes day -1 with 86_399_999 ms, which is
    // 1969-12-31T23:59:59.999Z.
    var days = epochMillis / 86_400_000L
    msRemaining %= 86_400_000L
    if (msRemaining < 0) {
        msRemaining += 86_400_000L
        days -= 1
    }
    val (y, mo, d) = civilFromDays(days)
    val hh = (msRemaining / 3_600_000L).toInt()
    msRemaining %= 3_600_000L
    val mi = (msRemaining / 60_000L).toInt()
    msRemaining %= 60_000L
    val ss = (msRemaining / 1_000L).toInt()
    val ms = (msRemaining % 1_000L).toInt()
    // 24 is the length of "YYYY-MM-DDTHH:MM:SS.mmmZ" for four-digit years.
    return buildString(24) {
        append(y.toString().padStart(4, '0')).append('-')
            .append(mo.toString().padStart(2, '0')).append('-')
            .append(d.toString().padStart(2, '0')).append('T')
            .append(hh.toString().padStart(2, '0')).append(':')
            .append(mi.toString().padStart(2, '0')).append(':')
            .append(ss.toString().padStart(2, '0')).append('.')
            .append(ms.toString().padStart(3, '0')).append('Z')
    }
}

/** Civil [year, month, day] from days since 1970-01-01 (inverse of [daysFromCivil]). */
private fun civilFromDays(z0: Long): Triple<Int, Int, Int> {
    var z = z0 + 719468
    // Same floor-division trick as daysFromCivil, so days before 0000-03-01 land in the correct
    // 400-year era.
    val era = (if (z >= 0) z else z - 146096) / 146097
    val doe = z - era * 146097  // [0, 146096]
    val yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365  // [0, 399]
    var y = yoe + era * 400
    val doy = doe - (365 * yoe + yoe / 4 - yoe / 100)   // [0, 365]
    val mp = (5 * doy + 2) / 153   // [0, 11]
    val d = (doy - (153 * mp + 2) / 5 + 1).toInt() // [1, 31]
    val m = (if (mp < 10) mp + 3 else mp - 9).toInt()  // [1, 12]
    // Years here start in March, so January and February belong to the following civil year.
    y += if (m <= 2) 1 else 0
    return Triple(y.toInt(), m, d)
}

/** Normalize a public key (hex OR base64, whitespace stripped) to Base64. */
private fun normalizePublicKeyBase64(rawPublicKey: Any?): String {
    val trimmed = (rawPublicKey?.toString() ?: "").trim()
    val bytes = if (isHexKey(trimmed)) hexToBytes(trimmed) else base64ToBytes(trimmed)
    return bytesToBase64(bytes)
}

/** Decode a hex string (two characters per byte) to bytes. */
private fun hexToBytes(hex: String): ByteArray {
    val out = ByteArray(hex.length / 2)
    // Each byte comes from two hex characters; toByte wraps, so "ff" becomes -1.
    for (i in out.indices) out[i] = hex.substring(2 * i, 2 * i + 2).toInt(16).toByte()
    return out
}

private fun toJsonElement(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is String -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}
