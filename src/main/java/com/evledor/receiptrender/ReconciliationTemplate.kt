/*
 * Turns a reconciliation report held as a JSON object into a map from placeholder name to
 * ready-formatted text, which DEFAULT_RECONCILIATION_TEMPLATE embeds as $name$ markers between
 * <BR> breaks. buildReconciliationTemplateVars reads every field through the lenient readers at
 * the bottom, so missing or malformed numbers become zero. It lays each line out to LINE_WIDTH
 * with pairLine, tripleColumnLine or wrapPairLine. Values that may be empty or span several lines
 * carry their own trailing <BR>, so the template leaves out the break after those placeholders and
 * empty sections leave no blank line.
 */
package com.evledor.receiptrender

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.math.abs

/**
 * Printed characters per line; the rules and the right alignment of every pair and column line are
 * measured against it.
 */
private const val LINE_WIDTH = 48
/**
 * Width of the id column in the cancelled-receipt table, shared by the column header and each row
 * so they line up.
 */
private const val CANCELLED_ID_WIDTH = 10

fun buildReconciliationTemplateVars(report: JsonObject?): Map<String, String> {
    // A missing report gives an empty map rather than lines of zeros.
    if (report == null) return emptyMap()

    val recon = asObjectOrNull(report["reconciliation"])
    val prev = asObjectOrNull(report["previousReconciliation"])
    val currency = stringField(report, "currency") ?: "EUR"
    val registerId = stringField(report, "cashRegisterId") ?: ""
    val serial = stringField(report, "serial") ?: ""
    val firstReceipt = asObjectOrNull(report["firstReceipt"])
    val lastReceipt = asObjectOrNull(report["lastReceipt"])

    val salesCount = readInt(report, "salesCount")
    val salesNet = readDouble(report, "salesNet")
    val returnsCount = readInt(report, "returnsCount")
    val returnsNet = readDouble(report, "returnsNet")
    val netTotal = readDouble(report, "netTotal")
    val taxTotal = readDouble(report, "taxTotal")
    val grossTotal = readDouble(report, "grossTotal")
    // A missing or non-array value becomes an empty array, so the cancelled-row loop below appends
    // nothing.
    val cancelled = asArrayOrNull(report["cancelled"]) ?: JsonArray(emptyList())

    val cashBalanceOld = readDouble(report, "cashBalanceOld")
    val cashGross = readDouble(report, "cashGross")
    val deposits = readDouble(report, "deposits")
    val depositsCount = readInt(report, "depositsCount")
    val withdrawals = readDouble(report, "withdrawals")
    val withdrawalsCount = readInt(report, "withdrawalsCount")
    val nonCashChange = readDouble(report, "nonCashChange")
    val tips = readDouble(report, "tips")
    val cashBalance = readDouble(report, "cashBalance")
    val cashCounted = readDouble(report, "cashCounted")
    val cashDifference = readDouble(report, "cashDifference")
    val cashBalanceNew = readDouble(report, "cashBalanceNew")

    val taxRows = asArrayOrNull(report["taxRows"]) ?: JsonArray(emptyList())
    val paymentTotals = asObjectOrNull(report["paymentTotals"])
    val paymentTotal = readDouble(report, "paymentTotal")

    // Without a previous reconciliation the line shows only the "none" label, padded out to full
    // width by pairLine.
    val lastReportLine = if (prev != null) {
        pairLine(
            Labels.t("recon.lastReport", mapOf("id" to (stringField(prev, "id") ?: ""))),
            formatReceiptDateTime(stringField(prev, "createdAt")),
        )
    } else {
        pairLine(Labels.t("recon.lastReportNone"), "")
    }

    // Ends with its own <BR> because the template puts none after this placeholder, so an absent
    // first receipt adds no empty line; completedAt is preferred and createdAt is the fallback.
    val fromLine = if (firstReceipt != null) {
        pairLine(
            Labels.t("recon.receiptFrom", mapOf("id" to (stringField(firstReceipt, "id") ?: ""))),
            formatReceiptDateTime(stringField(firstReceipt, "completedAt") ?: stringField(firstReceipt, "createdAt")),
        ) + "<BR>"
    } else {
        ""
    }

    // Built the same way as fromLine and for the same reason ends with its own <BR>.
    val toLine = if (lastReceipt != null) {
        pairLine(
            Labels.t("recon.receiptTo", mapOf("id" to (stringField(lastReceipt, "id") ?: ""))),
            formatReceiptDateTime(stringField(lastReceipt, "completedAt") ?: stringField(lastReceipt, "createdAt")),
        ) + "<BR>"
    } else {
        ""
    }

    // Non-object elements are skipped. Each row ends with <BR>, so no break follows the
    // placeholder in the template.
    val cancelledRows = buildString {
        cancelled.forEach { el ->
            val obj = asObjectOrNull(el) ?: return@forEach
            val id = "#${stringField(obj, "id") ?: ""}"
            append(
                tripleColumnLine(
                    fixed = id,
                    fixedWidth = CANCELLED_ID_WIDTH,
                    middle = stringField(obj, "reason") ?: "",
                    right = formatAmount(readDouble(obj, "gross")),
                ),
            )
            append("<BR>")
        }
    }

    val taxRowsText = buildString {
        taxRows.forEach { el ->
            val obj = asObjectOrNull(el) ?: return@forEach
            // The rate is read as an integer, so a fractional rate such as 7.5 is truncated to 7
            // and shows as "7%" padded to 6 characters; the four parts total 42 characters, and an
            // amount longer than 12 characters pushes the later columns right instead of being
            // cut.
            val ratePart = "${readInt(obj, "rate")}%".padEnd(6)
            val netPart = formatAmount(readDouble(obj, "net")).padStart(12)
            val taxPart = formatAmount(readDouble(obj, "tax")).padStart(12)
            val grossPart = formatAmount(readDouble(obj, "gross")).padStart(12)
            append(ratePart + netPart + taxPart + grossPart)
            append("<BR>")
        }
    }

    // Only non-zero cash and card totals get a row, and other keys in paymentTotals are ignored; a
    // missing paymentTotals reads as 0.0 for both, so the text stays empty.
    val paymentRowsText = buildString {
        val cash = readDouble(paymentTotals, "cash")
        val card = readDouble(paymentTotals, "card")
        if (cash != 0.0) {
            append(pairLine(Labels.t("recon.paymentCash"), formatAmount(cash)))
            append("<BR>")
        }
        if (card != 0.0) {
            append(pairLine(Labels.t("recon.paymentCard"), formatAmount(card)))
            append("<BR>")
        }
    }

    val companyLine = pairLine(Labels.t("recon.company"), stringField(report, "company") ?: "")
    val locationLine = pairLine(Labels.t("recon.location"), stringField(report, "locationName") ?: "")
    val taxIdLine = pairLine(Labels.t("recon.taxId"), stringField(report, "revenueTaxId") ?: "")
    // The right side is empty, so trimEnd strips the padding that pairLine adds.
    val reportNoLine = pairLine(
        Labels.t("recon.reportNo", mapOf("id" to (stringField(recon, "id") ?: ""))),
        "",
    ).trimEnd()
    val dateLine = pairLine(
        Labels.t("recon.date"),
        formatReceiptDateTime(stringField(recon, "createdAt")),
    )
    val cashRegisterLine = pairLine(
        Labels.t("recon.cashRegister"),
        registerId.ifBlank { "—" },
    )
    // Uses wrapPairLine because a long serial may not fit beside its label; a blank serial shows
    // "—".
    val serialLine = wrapPairLine(
        Labels.t("recon.serial"),
        serial.ifBlank { "—" },
    )

    val netSalesHeading = pairLine(Labels.t("recon.netSalesHeading"), currencySymbol(currency))
    val salesLine = pairLine(countLabel(salesCount, Labels.t("recon.sales")), formatAmount(salesNet))
    // The count is always shown negative, so 3 or -3 both print as "-3" padded to 4 characters.
    val returnsLine = pairLine(
        countLabel(-abs(returnsCount), Labels.t("recon.returns")),
        formatAmount(returnsNet),
    )
    val netTotalLine = pairLine(Labels.t("recon.netTotal"), formatAmount(netTotal))
    val taxesLine = pairLine(Labels.t("recon.taxes"), formatAmount(taxTotal))
    val grossTotalLine = pairLine(Labels.t("recon.grossTotal"), formatAmount(grossTotal))

    val cashHeading = Labels.t("recon.cashHeading")

    // Column widths 6, 12, 12, 12 match the tax rows so headings sit above their values.
    val taxHeaderLine = (
        Labels.t("recon.taxRate").padEnd(6) +
            Labels.t("recon.net").padStart(12) +
            Labels.t("recon.tax").padStart(12) +
            Labels.t("recon.gross").padStart(12)
    )
    // Uses the report's own net, tax and gross totals, not a sum of the tax rows.
    val taxTotalLine = (
        Labels.t("recon.total").padEnd(6) +
            formatAmount(netTotal).padStart(12) +
            formatAmount(taxTotal).padStart(12) +
            formatAmount(grossTotal).padStart(12)
    )

    // The keys must match the $name$ placeholders in the template.
    return mapOf(
        "report_title" to Labels.t("recon.reportTitle"),
        "company_line" to companyLine,
        "location_line" to locationLine,
        "tax_id_line" to taxIdLine,
        "report_no_line" to reportNoLine,
        "date_line" to dateLine,
        "cash_register_line" to cashRegisterLine,
        "serial_line" to serialLine,
        "last_report_line" to lastReportLine,
        "receipt_from_line" to fromLine,
        "receipt_to_line" to toLine,
        "rule" to rule(),
        "double_rule" to doubleRule(),
        "currency" to currencySymbol(currency),
        "net_sales_heading" to netSalesHeading,
        "sales_line" to salesLine,
        "returns_line" to returnsLine,
        "net_total_line" to netTotalLine,
        "taxes_line" to taxesLine,
        "gross_total_line" to grossTotalLine,
        "cancelled_heading" to Labels.t("recon.cancelledHeading"),
        "cancelled_columns_line" to tripleColumnLine(
            fixed = Labels.t("recon.cancelledId"),
            fixedWidth = CANCELLED_ID_WIDTH,
            middle = Labels.t("recon.cancelledReason"),
            right = Labels.t("recon.cancelledGross"),
        ),
        "cancelled_rows" to cancelledRows,
        "cash_heading" to cashHeading,
        "cash_balance_old_line" to pairLine(Labels.t("recon.cashBalanceOld"), formatAmount(cashBalanceOld)),
        "cash_gross_line" to pairLine(Labels.t("recon.cashGross"), formatAmount(cashGross)),
        "deposits_line" to pairLine(countLabel(depositsCount, Labels.t("recon.deposits")), formatAmount(deposits)),
        "withdrawals_line" to pairLine(
            countLabel(withdrawalsCount, Labels.t("recon.withdrawals")),
            formatAmount(withdrawals),
        ),
        "non_cash_change_line" to pairLine(Labels.t("recon.nonCashChange"), formatAmount(nonCashChange)),
        "tips_line" to pairLine(Labels.t("recon.tips"), formatAmount(tips)),
        "cash_balance_line" to pairLine(Labels.t("recon.cashBalance"), formatAmount(cashBalance)),
        "cash_counted_line" to pairLine(Labels.t("recon.cashCounted"), formatAmount(cashCounted)),
        "cash_difference_line" to pairLine(Labels.t("recon.cashDifference"), formatAmount(cashDifference)),
        "cash_balance_new_line" to pairLine(Labels.t("recon.cashBalanceNew"), formatAmount(cashBalanceNew)),
        "tax_breakdown_heading" to Labels.t("recon.taxBreakdownHeading"),
        "tax_header_line" to taxHeaderLine,
        "tax_rows" to taxRowsText,
        "tax_total_line" to taxTotalLine,
        "payment_breakdown_heading" to Labels.t("recon.paymentBreakdownHeading"),
        "payment_rows" to paymentRowsText,
        "payment_total_line" to pairLine(Labels.t("recon.total"), formatAmount(paymentTotal)),
        "note_heading" to Labels.t("recon.noteHeading"),
    )
}

/**
 * In this raw string ${'$'} produces a literal dollar sign, so each placeholder reads $key$ in the
 * text. Placeholders whose values supply their own breaks are followed by a bare newline instead
 * of <BR>.
 */
const val DEFAULT_RECONCILIATION_TEMPLATE = """<C><B><H2>${'$'}report_title${'$'}</H2></B></C><BR>
${'$'}company_line${'$'}<BR>
${'$'}location_line${'$'}<BR>
${'$'}tax_id_line${'$'}<BR>
${'$'}report_no_line${'$'}<BR>
${'$'}date_line${'$'}<BR>
${'$'}cash_register_line${'$'}<BR>
${'$'}serial_line${'$'}<BR>
${'$'}last_report_line${'$'}<BR>
${'$'}receipt_from_line${'$'}
${'$'}receipt_to_line${'$'}
${'$'}rule${'$'}<BR>
${'$'}net_sales_heading${'$'}<BR>
${'$'}sales_line${'$'}<BR>
${'$'}returns_line${'$'}<BR>
${'$'}rule${'$'}<BR>
${'$'}net_total_line${'$'}<BR>
${'$'}taxes_line${'$'}<BR>
${'$'}gross_total_line${'$'}<BR>
${'$'}double_rule${'$'}<BR>
${'$'}cancelled_heading${'$'}<BR>
${'$'}cancelled_columns_line${'$'}<BR>
${'$'}rule${'$'}<BR>
${'$'}cancelled_rows${'$'}
<BR>
${'$'}cash_heading${'$'}<BR>
${'$'}cash_balance_old_line${'$'}<BR>
${'$'}cash_gross_line${'$'}<BR>
${'$'}deposits_line${'$'}<BR>
${'$'}withdrawals_line${'$'}<BR>
${'$'}rule${'$'}<BR>
${'$'}cash_balance_line${'$'}<BR>
${'$'}rule${'$'}<BR>
${'$'}tax_breakdown_heading${'$'}<BR>
${'$'}tax_header_line${'$'}<BR>
${'$'}tax_rows${'$'}
${'$'}tax_total_line${'$'}<BR>
${'$'}rule${'$'}<BR>
${'$'}payment_breakdown_heading${'$'}<BR>
${'$'}rule${'$'}<BR>
${'$'}payment_rows${'$'}
${'$'}payment_total_line${'$'}<BR>
"""

/**
 * Pads the count to 4 characters before the label, so 12 becomes "12  " + label; counts longer
 * than 4 digits are not cut.
 */
private fun countLabel(count: Int, label: String): String =
    count.toString().padEnd(4) + label

/**
 * A full-width line of dashes used as a section separator.
 */
private fun rule(): String = "-".repeat(LINE_WIDTH)

/**
 * A full-width line of equals signs used as a heavier separator.
 */
private fun doubleRule(): String = "=".repeat(LINE_WIDTH)

private fun pairLine(left: String, right: String, width: Int = LINE_WIDTH): String {
    // The gap right-aligns the value at width: a 9-character label and a 6-character value get 33
    // spaces, giving exactly 48. When the two together reach the width, one space is still kept,
    // so the line runs past the width rather than cutting text.
    val gap = kotlin.math.max(1, width - left.length - right.length)
    return left + " ".repeat(gap) + right
}

private fun tripleColumnLine(
    fixed: String,
    fixedWidth: Int,
    middle: String,
    right: String,
    width: Int = LINE_WIDTH,
): String {
    // The fixed column is cut or padded to exactly fixedWidth characters.
    val leftPart = if (fixed.length > fixedWidth) fixed.take(fixedWidth) else fixed.padEnd(fixedWidth)
    // Room left for the middle text after the fixed column, the right value and one separating
    // space.
    val maxMiddle = width - fixedWidth - right.length - 1
    val middlePart = when {
        // If the right value alone fills the line, the middle text is dropped.
        maxMiddle <= 0 -> ""
        middle.length > maxMiddle -> middle.take(maxMiddle)
        else -> middle
    }
    val used = middlePart.length + right.length
    // With fixed "#123", middle "Wrong item" and right "12,50", maxMiddle is 48-10-5-1=32, used is
    // 15 and the gap is 38-15=23, so 10+10+23+5 gives 48.
    val gap = kotlin.math.max(1, (width - fixedWidth) - used)
    return leftPart + middlePart + " ".repeat(gap) + right
}

// Continues a right-hand value that does not fit on the first line in width-sized chunks.
private fun wrapPairLine(left: String, right: String, width: Int = LINE_WIDTH): String {
    // An empty value yields the label padded to full width.
    if (right.isEmpty()) return pairLine(left, "")
    // Space left on the first line after the label and one separating space.
    val firstCapacity = width - left.length - 1
    // When the label leaves no room, the label goes on its own line with trailing spaces trimmed,
    // and the value follows in width-sized chunks, each after a <BR>.
    if (firstCapacity < 1) {
        val rows = buildString {
            append(left.trimEnd())
            right.chunked(width).forEach {
                append("<BR>")
                append(it)
            }
        }
        return rows
    }
    // A value that fits is right-aligned like any other pair line.
    if (right.length <= firstCapacity) {
        return pairLine(left, right, width)
    }
    // Otherwise the first line is filled exactly: a 7-character label, one space and 40 value
    // characters make 48, and the remaining characters continue in 48-character lines.
    val firstRight = right.take(firstCapacity)
    val rest = right.drop(firstCapacity).chunked(width)
    return buildString {
        append(left)
        append(" ".repeat(1))
        append(firstRight)
        rest.forEach {
            append("<BR>")
            append(it)
        }
    }
}

// Turns an ISO timestamp into "dd.MM.yyyy, HH:mm"; unparseable input is returned unchanged.
private fun formatReceiptDateTime(iso: String?): String {
    // Null or blank input prints as "-".
    if (iso.isNullOrBlank()) return "-"
    // Only the leading year-month-day, hour and minute are matched; seconds, fractions and any
    // offset are ignored and no time-zone conversion happens. Matching runs on trimmed input, but
    // non-matching input comes back untrimmed.
    val match = Regex("""^(\d{4})-(\d{2})-(\d{2})T(\d{2}):(\d{2})""").find(iso.trim())
        ?: return iso
    val (y, m, d, hh, mm) = match.destructured
    return "$d.$m.$y, $hh:$mm"
}

private fun readInt(obj: JsonObject?, key: String): Int {
    val el = obj?.get(key)
    // A JSON integer, quoted or not, is returned directly.
    el?.jsonPrimitive?.intOrNull?.let { return it }
    // Other numeric content, such as "3.9", is parsed as a double and truncated toward zero,
    // giving 3. A missing key or non-numeric text gives 0, and a nested object or array under the
    // key makes jsonPrimitive throw.
    el?.jsonPrimitive?.content?.toDoubleOrNull()?.let { return it.toInt() }
    return 0
}

private fun readDouble(obj: JsonObject?, key: String): Double {
    // A null object or a missing key gives 0.0.
    val el = obj?.get(key) ?: return 0.0
    val prim = el.jsonPrimitive
    // Numeric text is accepted whether or not the JSON value is quoted; JSON null or other
    // non-numeric content falls through to 0.0.
    prim.content.toDoubleOrNull()?.let { return it }
    return 0.0
}
