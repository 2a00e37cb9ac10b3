/*
 * Exposes two JSON-in, JSON-out entry points that render either a paid receipt or a reconciliation
 * report to a grayscale image data URL. Each entry point parses the input into an object, sets the
 * global label language and UTC offset from it, and fills a markup template with variables; the
 * template is a built-in default unless "template" is given. The filled template is then converted
 * to render lines and rasterized. Receipts additionally get TSE QR lines injected. The Json
 * wrappers catch every Throwable and answer with an {"error":...} object instead of throwing.
 */
package com.evledor.receiptrender

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * Parsing is lenient and ignores unknown keys; only parseRoot uses this instance.
 */
private val json = Json(
    from = Json.Default,
    builderAction = {
        ignoreUnknownKeys = true
        isLenient = true
    },
)

private fun applyLocale(root: JsonObject) {
    // Mutates shared state that later rendering reads, so this must run before template variables
    // are built; the language falls back to "de" on each call.
    Labels.language = stringField(root, "locale") ?: "de"
    // The offset keeps its previous value when the field is missing or not an integer; an object
    // or array here makes jsonPrimitive throw, and the Json wrappers turn that into an error
    // object.
    root["utcOffsetMinutes"]?.jsonPrimitive?.intOrNull?.let { localUtcOffsetMinutes = it }
}

private fun parseRoot(jsonString: String): JsonObject {
    val parsed = json.parseToJsonElement(jsonString)
    return parsed.asObjectOrNull() ?: error("Expected JSON object")
}

private fun renderErrorJson(message: String): String {
    val escaped = message
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace(Regex("[\\u0000-\\u001F]")) { "\\u" + it.value[0].code.toString(16).padStart(4, '0') }
    return """{"error":"$escaped"}"""
}

fun renderPaidReceiptInternal(jsonString: String): RenderResult {
    val root = parseRoot(jsonString)
    applyLocale(root)
    // Only receipt is required; payment and baseInfo may be absent and are passed on as null.
    val receipt = root["receipt"].asObjectOrNull() ?: error("Missing receipt")
    val payment = root["payment"].asObjectOrNull()
    val baseInfo = root["baseInfo"].asObjectOrNull()
    val template = stringField(root, "template") ?: "<C><H2>\$receipt_heading\$</H2><BR>\n</C>\$return_note\$<BR>\n<L>\$customer_no_line\$</L><R>\$currency\$  St <BR></R>\n\$order_no_line\$<BR>\n<position>\$pos_name\$\$pos_total\$ \$pos_tax\$<BR></position>\n------------------------------------------------<BR>\n<B><H2>\$sum_label\$\$sum_right\$</H2><BR>\n</B>================================================<BR>\n\$payment_method\$<BR>\n<F2>\$payment_info\$</F2><BR>\n================================================<BR><F2>\n\$tax_table_header\$<BR>\n<taxrows>\$tax_row\$<BR></taxrows>\n\$tax_total_row\$<BR>\n</F2>\n<BR>\n\$receipt_no_label\$ \$receipt_no\$<BR>\n\$date_label\$ \$date\$ \$time\$<BR>\n\$branch_label\$ \$location\$<BR>\n\$address\$, \$zip\$ \$city\$<BR>\n\$taxId\$<BR>\n<TSEQR/>\n"
    val built = buildReceiptTemplateVars(receipt, payment, baseInfo)
    val baseLines = templateToRenderLines(
        template,
        built.vars,
        built.positionItems,
        built.taxRowItems,
        built.hasDiscount,
    )
    // Checked before injection so that a failed QR aborts rendering only when the template itself
    // produced a tse-qr line; otherwise the status is only reported in the result.
    val hadTseQrInTemplate = baseLines.any { it.type == "tse-qr" }
    val withQr = injectTseQrLines(baseLines, receipt, payment, tseFallbacksFrom(root))
    if (hadTseQrInTemplate && withQr.failRender) {
        // The status text becomes the exception message, which renderPaidReceiptJson returns as
        // the error.
        error(withQr.tseQrStatus)
    }
    val rendered = renderLinesToBitmap(withQr.lines)
    return RenderResult(
        dataUrl = grayscaleToDataUrl(rendered.buffer, rendered.width, rendered.height),
        width = rendered.width,
        height = rendered.height,
        tseQrStatus = withQr.tseQrStatus,
    )
}

fun renderPaidReceiptJson(jsonString: String): String =
    try {
        resultToJson(renderPaidReceiptInternal(jsonString))
    } catch (e: Throwable) {
        // An exception without a message falls back to toString, so the error field always has
        // text.
        renderErrorJson(e.message ?: e.toString())
    }

fun renderReconciliationInternal(jsonString: String): RenderResult {
    val root = parseRoot(jsonString)
    applyLocale(root)
    // Accepts the report either nested under "report" or as the root object itself.
    val report = root["report"].asObjectOrNull() ?: root
    val template = stringField(root, "template") ?: "<C><B><H2>\$report_title\$</H2></B></C><BR>\n\$company_line\$<BR>\n\$location_line\$<BR>\n\$tax_id_line\$<BR>\n\$report_no_line\$<BR>\n\$date_line\$<BR>\n\$cash_register_line\$<BR>\n\$serial_line\$<BR>\n\$last_report_line\$<BR>\n\$receipt_from_line\$\n\$receipt_to_line\$\n\$rule\$<BR>\n\$net_sales_heading\$<BR>\n\$sales_line\$<BR>\n\$returns_line\$<BR>\n\$rule\$<BR>\n\$net_total_line\$<BR>\n\$taxes_line\$<BR>\n\$gross_total_line\$<BR>\n\$double_rule\$<BR>\n\$cancelled_heading\$<BR>\n\$cancelled_columns_line\$<BR>\n\$rule\$<BR>\n\$cancelled_rows\$\n<BR>\n\$cash_heading\$<BR>\n\$cash_balance_old_line\$<BR>\n\$cash_gross_line\$<BR>\n\$deposits_line\$<BR>\n\$withdrawals_line\$<BR>\n\$rule\$<BR>\n\$cash_balance_line\$<BR>\n\$rule\$<BR>\n\$tax_breakdown_heading\$<BR>\n\$tax_header_line\$<BR>\n\$tax_rows\$\n\$tax_total_line\$<BR>\n\$rule\$<BR>\n\$payment_breakdown_heading\$<BR>\n\$rule\$<BR>\n\$payment_rows\$\n\$payment_total_line\$<BR>\n"
    val vars = buildReconciliationTemplateVars(report)
    // Reconciliation rendering passes no position items, no tax-row items and no discount, so
    // empty lists and false are given.
    val lines = templateToRenderLines(template, vars, emptyList(), emptyList(), false)
    val rendered = renderLinesToBitmap(lines)
    return RenderResult(
        dataUrl = grayscaleToDataUrl(rendered.buffer, rendered.width, rendered.height),
        width = rendered.width,
        height = rendered.height,
        tseQrStatus = "",
    )
}

fun renderReconciliationJson(jsonString: String): String =
    try {
        resultToJson(renderReconciliationInternal(jsonString))
    } catch (e: Throwable) {
        renderErrorJson(e.message ?: e.toString())
    }

internal fun resultToJson(result: RenderResult): String {
    // Only backslash and quote are escaped in the status; the data URL is appended as is.
    val escapedStatus = result.tseQrStatus
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
    // Capacity covers the data URL plus room for the fixed keys and the two numbers.
    return buildString(result.dataUrl.length + 96) {
        append("{\"dataUrl\":\"")
        append(result.dataUrl)
        append("\",\"width\":")
        append(result.width)
        append(",\"height\":")
        append(result.height)
        append(",\"tseQrStatus\":\"")
        append(escapedStatus)
        append("\"}")
    }
}

private fun tseFallbacksFrom(root: JsonObject): TseFallbacks {
    // A missing tse object or a missing field yields an empty string rather than null.
    val tse = root["tse"].asObjectOrNull()
    return TseFallbacks(
        cashRegisterId = stringField(tse, "cashRegisterId") ?: "",
        publicKey = stringField(tse, "publicKey") ?: "",
        algorithm = stringField(tse, "algorithm") ?: "",
        timeFormat = stringField(tse, "timeFormat") ?: "",
        signingTimeFormat = stringField(tse, "signingTimeFormat") ?: "",
    )
}
