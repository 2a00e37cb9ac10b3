package com.evledor.receiptrender

import java.io.IOException
import kotlin.time.measureTimedValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Composable TSE QR-code line for the printed receipt.
 *
 * Replaces `tse-qr` placeholder lines with the rendered QR image line, or with
 * wrapped reason text when the QR code cannot be produced.
 *
 * The receipt data (tseStart / tseFinish / tseContext) MUST already be stored
 * on the [JsonObject] receipt by the caller; this code only reads them.
 */

/**
 * Map-based variant of [evaluateTseQrReceipt]; the maps are converted to JSON first.
 */
@Throws(IOException::class)
fun evaluateTseQrReceipt(
    receipt: Map<String, Any?>?,
    payment: Map<String, Any?>? = null,
    fallbacks: TseFallbacks = TseFallbacks(),
): TseQrEvaluation = evaluateTseQrReceipt(
    receipt?.let { mapToJsonObject(it) },
    payment?.let { mapToJsonObject(it) },
    fallbacks,
)

/**
 * Map-based variant of [injectTseQrLines]; the maps are converted to JSON first.
 */
@Throws(IOException::class)
fun injectTseQrLines(
    lines: List<RenderLine>,
    receipt: Map<String, Any?>?,
    payment: Map<String, Any?>? = null,
    fallbacks: TseFallbacks = TseFallbacks(),
): TseQrInjectResult = injectTseQrLines(
    lines,
    receipt?.let { mapToJsonObject(it) },
    payment?.let { mapToJsonObject(it) },
    fallbacks,
)

/**
 * Side-effect-free evaluation of a receipt into a QR line or an explicit
 * failure reason. Caller-stored tse data only.
 *
 * @param receipt  receipt with tse data already stored on it.
 * @param payment  the payment (fallback payment-method resolution).
 * @param fallbacks configured TSS values used to fill empty tseContext fields.
 */
@Throws(IOException::class)
fun evaluateTseQrReceipt(
    receipt: JsonObject?,
    payment: JsonObject? = null,
    fallbacks: TseFallbacks = TseFallbacks(),
): TseQrEvaluation {
    // Every early return up to the public-key and cash-register checks sets inlineOnly, so these
    // failures print only as reason text and are not flagged to the caller.
    val receiptId = stringField(receipt, "id")
    if (receiptId.isNullOrEmpty()) {
        return TseQrEvaluation(false, reason = Labels.t("print.tseQr.missingReceiptId"), inlineOnly = true)
    }

    val tseStart = asObjectOrNull(receipt?.get("tseStart"))
        ?: return TseQrEvaluation(false, reason = Labels.t("print.tseQr.missingStartData"), inlineOnly = true)

    val tseFinish = asObjectOrNull(receipt?.get("tseFinish"))
        ?: return TseQrEvaluation(false, reason = Labels.t("print.tseQr.missingFinishData"), inlineOnly = true)

    val tseContext = asObjectOrNull(receipt?.get("tseContext"))
    val tss = mergeTssDetails(tseContext, fallbacks)
    val publicKey = stringField(tss, "publicKey")
    if (publicKey.isNullOrBlank()) {
        return TseQrEvaluation(false, reason = Labels.t("print.tseQr.noPublicKey"), inlineOnly = true)
    }

    // Only an empty clientId falls back; a whitespace-only clientId is kept, trims to empty and
    // fails below.
    val cashRegisterId = (stringField(tseContext, "clientId")?.takeIf { it.isNotEmpty() }
        ?: fallbacks.cashRegisterId).trim()
    if (cashRegisterId.isEmpty()) {
        return TseQrEvaluation(false, reason = Labels.t("print.tseQr.missingCashRegisterId"), inlineOnly = true)
    }

    val paymentMethod = resolvePaymentMethod(receipt, payment)
    // A blank stored processData is rebuilt from the receipt and the resolved payment method.
    val processData = stringField(tseContext, "processData")?.trim()?.takeIf { it.isNotEmpty() }
        ?: buildReceiptProcessData(receipt, paymentMethod)

    // Validation, build and render failures leave inlineOnly false, which makes the injected
    // result's third flag true.
    val missing = validateTseReceiptData(tseStart, tseFinish, processData)
    if (missing != null) return TseQrEvaluation(false, reason = missing)

    val qrString = try {
        buildTseQrString(cashRegisterId, processData, tseStart, tseFinish, tss)
    } catch (e: Exception) {
        return TseQrEvaluation(false, reason = Labels.t("print.tseQr.buildFailed", mapOf("message" to (e.message ?: e.toString()))))
    }

    return try {
        val modules = createQrCodeModules(qrString)
        TseQrEvaluation(true, line = qrModulesToImageLine(modules))
    } catch (e: Exception) {
        TseQrEvaluation(false, reason = Labels.t("print.tseQr.renderFailed", mapOf("message" to (e.message ?: e.toString()))))
    }
}

/**
 * Replaces every `tse-qr` placeholder line with the QR image line, or with the
 * wrapped failure reason. Without a placeholder the lines are returned unchanged.
 */
@Throws(IOException::class)
fun injectTseQrLines(
    lines: List<RenderLine>,
    receipt: JsonObject?,
    payment: JsonObject? = null,
    fallbacks: TseFallbacks = TseFallbacks(),
): TseQrInjectResult {
    // Without a placeholder the receipt is not evaluated at all, and the reason is still reported.
    if (lines.none { it.type == "tse-qr" }) {
        val reason = Labels.t("print.tseQr.missingPlaceholder")
        println("[TSE] $reason")
        return TseQrInjectResult(lines, reason)
    }

    // The elapsed time is measured only for the log lines below.
    val (evaluation, elapsed) = measureTimedValue { evaluateTseQrReceipt(receipt, payment, fallbacks) }
    val elapsedMs = elapsed.inWholeMilliseconds

    // An ok evaluation without a line falls through to reason text; a null reason wraps to the
    // unknown-error label.
    val replacement = if (evaluation.ok && evaluation.line != null) {
        listOf(evaluation.line)
    } else {
        reasonTextLines(evaluation.reason)
    }

    if (!evaluation.ok) {
        // These test key presence only, so a key stored as JSON null counts as present.
        val hasStart = receipt?.get("tseStart") != null
        val hasFinish = receipt?.get("tseFinish") != null
        val hasContext = receipt?.get("tseContext") != null
        println(
            "[TSE] ${evaluation.reason} receiptId=${stringField(receipt, "id")} hasStart=$hasStart" +
                " hasFinish=$hasFinish hasContext=$hasContext ${elapsedMs}ms",
        )
    } else {
        println("[TSE] Receipt QR rendered for ${stringField(receipt, "id")} ${elapsedMs}ms")
    }

    val result = ArrayList<RenderLine>()
    for (line in lines) {
        // Each placeholder gets the same replacement, so several placeholders repeat the QR or
        // reason; other lines keep their order.
        result.addAll(if (line.type == "tse-qr") replacement else listOf(line))
    }
    // The flag is true only for failures not marked inlineOnly.
    return TseQrInjectResult(
        result,
        if (evaluation.ok) "ok" else evaluation.reason,
        !evaluation.ok && !evaluation.inlineOnly,
    )
}

// --------------------------- internals ---------------------------

private fun mapToJsonObject(map: Map<String, Any?>): JsonObject {
    val content = LinkedHashMap<String, JsonElement>()
    for ((key, value) in map) {
        content[key] = anyToJsonElement(value)
    }
    return JsonObject(content)
}

/** Converts plain values (maps, lists, numbers, booleans, strings) into JSON elements. */
private fun anyToJsonElement(value: Any?): JsonElement {
    // JsonElement must be matched before Map and List, because JsonObject is a Map and JsonArray
    // is a List. Otherwise they would be rebuilt instead of passed through.
    return when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Map<*, *> -> {
            val content = LinkedHashMap<String, JsonElement>()
            for ((key, entryValue) in value) {
                // Entries with non-string keys are skipped.
                if (key is String) {
                    content[key] = anyToJsonElement(entryValue)
                }
            }
            JsonObject(content)
        }
        is List<*> -> JsonArray(value.map { anyToJsonElement(it) })
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}

/**
 * Merge the stored TSS details with the explicit fallbacks. Non-empty stored
 * fields win.
 */
private fun mergeTssDetails(stored: JsonObject?, fallbacks: TseFallbacks): JsonObject = buildJsonObject {
    // A stored value wins whenever it is non-empty, even if it is only whitespace.
    put("publicKey", stringField(stored, "publicKey")?.takeIf { it.isNotEmpty() } ?: fallbacks.publicKey)
    put("algorithm", stringField(stored, "algorithm")?.takeIf { it.isNotEmpty() } ?: fallbacks.algorithm)
    put("timeFormat", stringField(stored, "timeFormat")?.takeIf { it.isNotEmpty() } ?: fallbacks.timeFormat)
    put(
        "signingTimeFormat",
        stringField(stored, "signingTimeFormat")?.takeIf { it.isNotEmpty() } ?: fallbacks.signingTimeFormat,
    )
}

/**
 * Each QR module becomes a 4x4 block of dots.
 */
private const val QR_MODULE_DOTS = 4

/**
 * Expand QR modules into a white-padded, centered, receipt-width image line
 * with one byte per dot (0xFF white, 0 black).
 */
private fun qrModulesToImageLine(modules: QrModules): RenderLine {
    val size = modules.size
    val sizePx = size * QR_MODULE_DOTS
    // The raster is widthPx columns by sizePx rows, so there is no vertical margin. For example,
    // 33 modules give sizePx 132 and xOffset (576 - 132) / 2 = 222.
    val widthPx = 576
    val rasterData = ByteArray(sizePx * widthPx) { 0xFF.toByte() } // all white
    val xOffset = (widthPx - sizePx) / 2

    for (y in 0 until size) {
        for (x in 0 until size) {
            if (modules[y, x]) {
                val px = x * QR_MODULE_DOTS + xOffset
                val py = y * QR_MODULE_DOTS
                for (yy in 0 until QR_MODULE_DOTS) {
                    // The raster is row-major: dot (col, row) is at row * widthPx + col.
                    val rowStart = (py + yy) * widthPx
                    for (xx in 0 until QR_MODULE_DOTS) {
                        rasterData[rowStart + px + xx] = 0
                    }
                }
            }
        }
    }

    return RenderLine(
        type = "image",
        align = "center",
        height = sizePx,
        width = widthPx,
        buffer = rasterData,
    )
}

/** Wraps a failure reason into centered font-B text lines. */
private fun reasonTextLines(reason: String?): List<RenderLine> {
    return wrapReason(reason).map { segment ->
        RenderLine(
            "text",
            listOf(
                TextSegment(
                    text = segment,
                    bold = false,
                    underline = false,
                    font = "B",
                    doubleHeight = false,
                ),
            ),
            "center",
            "B",
            false,
        )
    }
}

/**
 * Resolves the payment method: "cash" stays "cash"; invoice/Rechnung is
 * "invoice"; "card" is "card". Otherwise a paid receipt with no payment record
 * is a cash sale -> "cash"; anything else -> "card".
 */
private fun resolvePaymentMethod(receipt: JsonObject?, payment: JsonObject?): String {
    // Lowercasing makes "Cash", "RECHNUNG" and similar spellings match.
    val method = stringField(receipt, "paymentMethod")?.lowercase()
    if (method == "cash") return "cash"
    if (method == "invoice" || method == "rechnung") return "invoice"
    if (method == "card") return "card"
    // Only a paid receipt with no payment record is treated as cash; any other unrecognised method
    // becomes "card".
    if (payment == null && stringField(receipt, "status")?.lowercase() == "paid") return "cash"
    return "card"
}

/** Receipt line width (char columns) for reason-text wrapping. */
private const val REASON_LINE_WIDTH = 42

/**
 * Greedy word-wrap of a reason into lines of at most [width] columns (an
 * oversize word occupies its own line; never empty-string lines). An
 * empty/blank input yields the single "print.tseQr.unknownError" label line.
 */
private fun wrapReason(text: String?, width: Int = REASON_LINE_WIDTH): List<String> {
    // Splitting on whitespace can leave an empty first token when the text has leading whitespace,
    // so empty tokens are dropped.
    val words = (text ?: "").split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (words.isEmpty()) return listOf(Labels.t("print.tseQr.unknownError"))
    val lines = mutableListOf<String>()
    var current = ""
    for (word in words) {
        val candidate = if (current.isEmpty()) word else "$current $word"
        // A word is only pushed to a new line when the current line already holds text. A
        // 50-character word therefore sits alone on an over-width line rather than producing an
        // empty one.
        if (candidate.length > width && current.isNotEmpty()) {
            lines += current
            current = word
        } else {
            current = candidate
        }
    }
    // The last partial line is only added here, after the loop.
    if (current.isNotEmpty()) lines += current
    return lines
}
