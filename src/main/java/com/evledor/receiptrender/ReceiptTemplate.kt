/*
 * Turns a receipt JSON, an optional payment JSON and shop base info into the values that fill
 * DEFAULT_RECEIPT_TEMPLATE. buildReceiptTemplateVars reads the item lines once into plain maps
 * through jsonLineMaps. The grand total, the per-rate tax table, the payment text and the padded
 * item columns are all derived from those maps. It returns three data sets: flat variables, one
 * map per item for the position block, and one map per rate for the taxrows block. The private
 * formatters pad or cut text to fixed widths, so the columns line up on a monospaced receipt.
 */
package com.evledor.receiptrender

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Inside the raw string, ${"$"} yields a literal dollar sign, so each field reads as $name$. The
 * pos_* fields sit inside <position> and tax_row sits inside <taxrows>; they match the keys of the
 * per-item and per-rate maps, not the flat vars.
 */
const val DEFAULT_RECEIPT_TEMPLATE = """<C><H2>${"$"}receipt_heading${"$"}</H2><BR>
</C>${"$"}return_note${"$"}<BR>
<L>${"$"}customer_no_line${"$"}</L><R>${"$"}currency${"$"}  St <BR></R>
${"$"}order_no_line${"$"}<BR>
<position>${"$"}pos_name${"$"}${"$"}pos_total${"$"} ${"$"}pos_tax${"$"}<BR></position>
------------------------------------------------<BR>
<B><H2>${"$"}sum_label${"$"}${"$"}sum_right${"$"}</H2><BR>
</B>================================================<BR>
${"$"}payment_method${"$"}<BR>
<F2>${"$"}payment_info${"$"}</F2><BR>
================================================<BR><F2>
${"$"}tax_table_header${"$"}<BR>
<taxrows>${"$"}tax_row${"$"}<BR></taxrows>
${"$"}tax_total_row${"$"}<BR>
</F2>
<BR>
${"$"}receipt_no_label${"$"} ${"$"}receipt_no${"$"}<BR>
${"$"}date_label${"$"} ${"$"}date${"$"} ${"$"}time${"$"}<BR>
${"$"}branch_label${"$"} ${"$"}location${"$"}<BR>
${"$"}address${"$"}, ${"$"}zip${"$"} ${"$"}city${"$"}<BR>
${"$"}taxId${"$"}<BR>
<TSEQR/>
"""

/** Max. Breite pro Artikelzeile (Name + Total + Leerzeichen). */
private const val RECEIPT_LINE_WIDTH = 48
private const val RECEIPT_AMOUNT_WIDTH = 8
/**
 * An item row is the name cell (35), the amount cell (8), one space and the 4-character tax cell,
 * which adds up to 48, the line width.
 */
private const val RECEIPT_NAME_WIDTH = 35
/** Breite der rechten Spalte in SUMME (Betrag + Kürzel + Abstand). */
private const val RECEIPT_RIGHT_WIDTH = 13
/**
 * A tax table line is one rate cell of 6 plus three amount cells of 12, which is 42 characters.
 */
private const val TAX_RATE_WIDTH = 6
private const val TAX_AMOUNT_WIDTH = 12

fun buildReceiptTemplateVars(
    receipt: JsonObject?,
    payment: JsonObject?,
    baseInfo: JsonObject?,
): ReceiptTemplateBuild {
    // A missing or non-array "lines" gives an empty list, so the total becomes 0 and no item or
    // tax rows are produced.
    val lineMaps = jsonLineMaps(receipt)
    // The currency code is taken from the receipt first, then from the base info, and is "EUR"
    // only when both lack it.
    val currency =
        receipt.stringField("currency")
            ?: baseInfo.stringField("currency")
            ?: "EUR"
    val total = lineMaps.sumOf { receiptLineTotal(it) }
    val taxTable = buildTaxTable(lineMaps)
    // completedAt takes precedence; createdAt is used only when completedAt is absent.
    val (fecha, hora) =
        formatDateParts(
            receipt.stringField("completedAt") ?: receipt.stringField("createdAt"),
        )
    val cardLabel =
        formatCardLabel(payment.stringField("cardType"), payment.stringField("cardLast4"))
    val belegartLabel = formatEntryMode(payment.stringField("entryMode"))
    val method = receipt.stringField("paymentMethod")?.lowercase()
    val isCash = method == "cash"
    // Without cash amounts, fall back to transaction code and card details.
    val paymentInfo =
        when {
            // A value that is present but not numeric, such as JSON null, parses to null. That
            // part is then dropped, not printed as zero.
            isCash -> {
                val given =
                    receipt?.get("cashGiven")?.jsonPrimitive?.content?.toDoubleOrNull()?.let {
                        Labels.t("receipt.cashGiven", mapOf("amount" to formatAmount(it)))
                    }
                val change =
                    receipt?.get("cashChange")?.jsonPrimitive?.content?.toDoubleOrNull()?.let {
                        Labels.t("receipt.cashChange", mapOf("amount" to formatAmount(it)))
                    }
                // When cash is chosen but neither amount parses, the empty result falls through to
                // the ifEmpty branch below. Non-cash payments always take that branch.
                listOfNotNull(given, change).joinToString("  ")
            }
            else -> ""
        }.ifEmpty {
            // The transaction code, card label and entry mode are joined only when they are
            // non-empty, so absent parts leave no blank lines.
            listOfNotNull(
                payment.stringField("transactionCode")?.let {
                    "${Labels.t("print.transaction")} $it"
                },
                cardLabel.takeIf { it.isNotEmpty() },
                belegartLabel.takeIf { it.isNotEmpty() },
            ).joinToString("\n")
        }

    val returnOf = receipt.stringField("returnOf")
    val isReturn = receipt?.get("hasReturns")?.jsonPrimitive?.booleanOrNull == true
    val returnNote =
        when {
            // A non-blank returnOf id wins over the hasReturns flag. With neither, a bare <BR>
            // keeps the vertical spacing the template expects.
            returnOf?.isNotBlank() == true ->
                "<C>${Labels.t("receipt.returnOf", mapOf("id" to returnOf))}<BR></C>"
            isReturn -> "<C>${Labels.t("receipt.hasReturns")}<BR></C>"
            else -> "<BR>"
        }

    val method0 = receipt.stringField("paymentMethod")?.lowercase()
    val isInvoice = method0 == "invoice" || method0 == "rechnung"
    // The order of the cases matters. Invoice is checked first, then cash. A payment that is not
    // card and has no payment object shows the cash label only when its status is "paid", and
    // shows nothing otherwise. Every remaining case, including an unknown method that has a
    // payment object, gets the card label.
    val headerPaymentLine =
        when {
            isInvoice -> Labels.t("print.invoicePayment")
            method == "cash" -> Labels.t("print.cashPayment")
            method != "card" && payment == null -> {
                when (receipt.stringField("status")?.lowercase()) {
                    "paid" -> Labels.t("print.cashPayment")
                    else -> ""
                }
            }
            else -> Labels.t("print.cardPayment")
        }

    val preLoop =
        lineMaps.map { line ->
            val qty = (line["qty"] as? Number)?.toDouble() ?: 0.0
            val short = (line["name"] as? String)?.takeIf { it.isNotBlank() } ?: Labels.t("print.item")
            val qtyLabel = "${formatQuantity(qty)}x "
            val taxPct = normalizeTaxRatePct(line["taxRate"])
            val rebatePct = clampRebatePct(line["rebatePct"])
            val rebateSuffix =
                if (rebatePct > 0.0) {
                    val rebateLabel = formatPercentage(rebatePct)
                    " ${Labels.t("print.lineRebate", mapOf("pct" to rebateLabel))}"
                } else {
                    ""
                }
            val fullyReturned = line["fullyReturned"] == true
            val descriptionPlain = "$qtyLabel$short$rebateSuffix"
            // A fully returned item has its whole description struck through, including the
            // quantity and rebate suffix.
            val description = if (fullyReturned) descriptionPlain.strikeText() else descriptionPlain
            val posTotal =
                formatMoneyColumn(receiptLineTotal(line), RECEIPT_AMOUNT_WIDTH).let { cell ->
                    if (fullyReturned) {
                        // The padding is trimmed before striking, so the combining marks are not
                        // applied to spaces. The text is then padded again on the left.
                        cell.trimEnd().strikeText().padStart(RECEIPT_AMOUNT_WIDTH)
                    } else {
                        cell
                    }
                }
            val posName =
                if (description.length > RECEIPT_NAME_WIDTH) {
                    description.take(RECEIPT_NAME_WIDTH)
                } else {
                    description.padEnd(RECEIPT_NAME_WIDTH)
                }
            // The rate is padded to 4 characters, so 19 gives " 19%" and 7 gives "  7%".
            val posTax = "${taxPct}%".padStart(4)
            mapOf(
                "pos_name" to posName,
                "pos_total" to posTotal,
                "pos_tax" to posTax,
            )
        }

    val totalNet = taxTable.totalNet
    val totalTax = taxTable.totalTax

    // On invoices, every amount in a rate row is printed as 0 while the rate label is kept.
    val taxTableRows =
        taxTable.rows.map { row ->
            mapOf(
                "tax_row" to
                    formatTaxTableLine(
                        listOf(
                            "${row.rate}%",
                            formatAmount(if (isInvoice) 0.0 else row.net),
                            formatAmount(if (isInvoice) 0.0 else row.tax),
                            formatAmount(if (isInvoice) 0.0 else row.gross),
                        ),
                    ),
            )
        }

    val sumLabel: String
    val sumRight: String
    if (isInvoice) {
        sumLabel = Labels.t("print.paidAmount").padEnd(RECEIPT_NAME_WIDTH)
        // The text closes the template's open H2, breaks the line and opens a second H2 line. This
        // way an invoice shows paid 0 and then the open total, and the template's own closing tag
        // ends the second line.
        sumRight =
            formatSumRight(0.0, currency) +
                "</H2><BR><H2>" +
                Labels.t("print.openAmount").padEnd(RECEIPT_NAME_WIDTH) +
                formatSumRight(total, currency)
    } else {
        sumLabel = Labels.t("print.sum").padEnd(RECEIPT_NAME_WIDTH)
        sumRight = formatSumRight(total, currency)
    }

    val company = baseInfo.stringField("company")?.trim().orEmpty()
    val customerNumber = receipt.stringField("customerNumber")
    val externalOrderNumber = receipt.stringField("externalOrderNumber")
    val vars =
        mapOf(
            "receipt_heading" to Labels.t("print.receiptHeading"),
            "return_note" to returnNote,
            "sum_label" to sumLabel,
            "receipt_no_label" to Labels.t("print.receiptNo"),
            "date_label" to Labels.t("print.date"),
            "branch_label" to Labels.t("print.branch"),
            "customer" to company,
            "customer_no_line" to buildCustomerNoLine(customerNumber),
            "order_no_line" to buildOrderNoLine(externalOrderNumber),
            "currency" to currencySymbol(currency),
            "total" to formatAmount(total),
            "money_total" to formatMoney(total, currency),
            "sum_right" to sumRight,
            "sum_amount" to formatAmount(total).padStart(RECEIPT_AMOUNT_WIDTH),
            "payment_method" to headerPaymentLine,
            "payment_info" to paymentInfo,
            "receipt_no" to (receipt.stringField("id") ?: ""),
            "date" to fecha,
            "time" to hora,
            "location" to (baseInfo.stringField("locationName") ?: "").trim(),
            "address" to (baseInfo.stringField("address") ?: "").trim(),
            "zip" to (baseInfo.stringField("zip") ?: "").trim(),
            "city" to (baseInfo.stringField("city") ?: "").trim(),
            "taxId" to (baseInfo.stringField("revenueTaxId") ?: "").trim(),
            "tax_table_header" to
                formatTaxTableLine(
                    listOf(
                        Labels.t("print.taxRateHeader"),
                        Labels.t("print.net"),
                        Labels.t("print.tax"),
                        Labels.t("print.gross"),
                    ),
                ),
            "tax_total_row" to
                formatTaxTableLine(
                    listOf(
                        Labels.t("print.totalRow"),
                        formatAmount(if (isInvoice) 0.0 else totalNet),
                        formatAmount(if (isInvoice) 0.0 else totalTax),
                        formatAmount(if (isInvoice) 0.0 else total),
                    ),
                ),
        )

    // The flat vars, the per-item maps and the per-rate maps are passed in that order; the last
    // argument is always false here.
    return ReceiptTemplateBuild(
        vars,
        preLoop,
        taxTableRows,
        false,
    )
}

/** Artikel vollständig zurückgegeben (Durchstreichen pro Zeichen). */
private fun String.strikeText(): String =
    if (isEmpty()) {
        this
    } else {
        buildString {
            // Each character is followed by U+0336, a combining long stroke overlay. This doubles
            // the string length, so later width-based take and padding count the marks as
            // characters.
            for (ch in this@strikeText) {
                append(ch)
                append('\u0336')
            }
        }
    }

/**
 * Elements that are not objects are skipped. A numeric field that is itself an array or object
 * makes jsonPrimitive throw, and a primitive that does not parse as a number becomes null.
 */
private fun jsonLineMaps(receipt: JsonObject?): List<Map<String, Any?>> =
    receipt?.get("lines")?.asArrayOrNull()?.mapNotNull { el ->
        val o = el.asObjectOrNull() ?: return@mapNotNull null
        mapOf(
            "qty" to o["qty"]?.jsonPrimitive?.content?.toDoubleOrNull(),
            "price" to o["price"]?.jsonPrimitive?.content?.toDoubleOrNull(),
            "rebatePct" to o["rebatePct"]?.jsonPrimitive?.content?.toDoubleOrNull(),
            "taxRate" to o["taxRate"]?.jsonPrimitive?.content?.toDoubleOrNull(),
            "name" to o.stringField("name"),
            "fullyReturned" to
                (o["fullyReturned"]?.jsonPrimitive?.booleanOrNull == true),
        )
    } ?: emptyList()

/**
 * Lines whose normalized rate differs from ratePct add 0, so only lines at that rate make up the
 * gross.
 */
private fun grossForRate(lines: List<Map<String, Any?>>, ratePct: Int): Double =
    lines.sumOf { line ->
        if (normalizeTaxRatePct(line["taxRate"]) != ratePct) return@sumOf 0.0
        receiptLineTotal(line)
    }

private fun buildTaxTable(lines: List<Map<String, Any?>>): TaxTable {
    val ratePcts = receiptActiveTaxRates(lines)
    val rows =
        ratePcts.map { ratePct ->
            val gross = grossForRate(lines, ratePct)
            val tax = receiptTaxAmountForRate(lines, ratePct)
            // Net is derived as gross minus tax; for example, gross 11.90 with tax 1.90 gives net
            // 10.00.
            TaxRow(ratePct, gross - tax, tax, gross)
        }
    // The totals are sums over the rows, so lines whose rate is not among the active rates are not
    // counted here.
    return TaxTable(
        rows,
        rows.sumOf { it.net },
        rows.sumOf { it.tax },
        rows.sumOf { it.gross },
    )
}

private fun formatCardLabel(cardType: String?, cardLast4: String?): String {
    val type = cardType?.trim().orEmpty()
    val last4 = cardLast4?.trim().orEmpty()
    return when {
        // For example, type "Debit" with last digits "1234" gives "Debit •••• 1234". Either part
        // alone is shown on its own, and neither gives "".
        type.isNotEmpty() && last4.isNotEmpty() -> "$type •••• $last4"
        type.isNotEmpty() -> type
        last4.isNotEmpty() -> "•••• $last4"
        else -> ""
    }
}

private fun formatDateParts(iso: String?): Pair<String, String> {
    if (iso.isNullOrBlank()) return "" to ""
    // Only the leading YYYY-MM-DDTHH:MM text is read. Seconds and any offset are ignored, and no
    // time zone conversion happens.
    val m =
        Regex("""^(\d{4})-(\d{2})-(\d{2})T(\d{2}):(\d{2})""").find(iso.trim())
            ?: return iso to ""
    val (y, mo, d, h, min) = m.destructured
    return "$d.$mo.$y" to "$h:$min"
}

private fun formatEntryMode(entryMode: String?): String {
    val s = entryMode?.trim().orEmpty()
    if (s.isEmpty()) return ""
    // Underscores, whitespace and hyphens split the words, and each word is title-cased;
    // "CHIP_AND-PIN" becomes "Chip And Pin".
    return s.split(Regex("[_\\s-]+"))
        .filter { it.isNotEmpty() }
        .joinToString(" ") { word ->
            val lower = word.lowercase()
            lower.replaceFirstChar { ch -> ch.uppercaseChar() }
        }
}

private fun formatSumRight(total: Double, currencyCode: String): String {
    val amt = formatAmount(total).padStart(RECEIPT_AMOUNT_WIDTH)
    // The symbol is padded to 13 - 1 - 8 = 4 characters. With the 8-character amount and one
    // space, that fills the 13-character right column.
    val sym = currencySymbol(currencyCode).padStart(RECEIPT_RIGHT_WIDTH - 1 - RECEIPT_AMOUNT_WIDTH)
    return "$amt $sym"
}

/** Steuertabelle: feste Spaltenbreiten. */
private fun formatTaxTableLine(cells: List<String>): String =
    formatTaxTableRateCell(cells.getOrElse(0) { "" }) +
        formatTaxTableAmountCell(cells.getOrElse(1) { "" }) +
        formatTaxTableAmountCell(cells.getOrElse(2) { "" }) +
        formatTaxTableAmountCell(cells.getOrElse(3) { "" })

private fun formatTaxTableRateCell(value: String): String =
    if (value.length > TAX_RATE_WIDTH) {
        // Text that is too long is cut from the right, so the start of the label stays.
        value.take(TAX_RATE_WIDTH)
    } else {
        value.padEnd(TAX_RATE_WIDTH)
    }

private fun formatTaxTableAmountCell(value: String): String =
    if (value.length > TAX_AMOUNT_WIDTH) {
        // Text that is too long keeps its last 12 characters, so the leading digits are the ones
        // lost.
        value.takeLast(TAX_AMOUNT_WIDTH)
    } else {
        value.padStart(TAX_AMOUNT_WIDTH)
    }

private fun buildCustomerNoLine(customerNumber: String?): String {
    val number = customerNumber?.trim().orEmpty()
    // A blank number yields "", which leaves the template's left-aligned customer cell empty.
    return if (number.isEmpty()) {
        ""
    } else {
        Labels.t("print.customerNo", mapOf("number" to number))
    }
}

private fun buildOrderNoLine(externalOrderNumber: String?): String {
    val number = externalOrderNumber?.trim().orEmpty()
    // As with the customer number, a blank order number yields an empty line instead of a label
    // with no value.
    return if (number.isEmpty()) {
        ""
    } else {
        Labels.t("print.orderNo", mapOf("number" to number))
    }
}
