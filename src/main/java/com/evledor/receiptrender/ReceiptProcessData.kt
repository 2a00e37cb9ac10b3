/*
 * Turns a receipt, given either as a JSON object or as a plain map, into a TSE processData string
 * of the form Beleg^amounts^payment. Both builders check the status and payment method first.
 * Cancelled or invoice receipts short-circuit to strings whose amounts are all zero. Otherwise
 * line totals are summed per tax slot, the slot is chosen by taxSlotIndex, the slot order is fixed
 * by TAX_SLOT_RATES, and every amount passes through formatProcessAmount.
 */
package com.evledor.receiptrender

import java.util.Locale
import kotlin.math.round
import kotlinx.serialization.json.JsonObject

/** Tax rates in percent, one per processData slot. */
val TAX_SLOT_RATES = listOf(19.0, 7.0, 10.7, 5.5, 0.0)

/** TSE processData for receipt JSON: Bruttoumsätze per tax slot plus payment. */
fun buildReceiptProcessData(receipt: JsonObject?, paymentMethod: String = "cash"): String {
    val status = stringField(receipt, "status")?.lowercase(Locale.ROOT)
    // Status is compared case-insensitively, so "Cancelled" also yields five 0.00 amounts and
    // 0.00:Bar.
    if (status == "cancelled") return buildCancelledReceiptProcessData()
    // A paymentMethod field on the receipt overrides the parameter for the invoice check only; the
    // Zahlungen part below is built from the parameter.
    val payment = (stringField(receipt, "paymentMethod") ?: paymentMethod).lowercase(Locale.ROOT)
    if (payment == "invoice" || payment == "rechnung") return buildInvoiceReceiptProcessData()
    val lines = receiptLinesFromJson(receipt)
    val total = lines.sumOf { receiptLineTotal(it) }
    // Example: lines whose totals are 10.00 and 5.00 and whose rates fall in slots 0 and 1, with
    // the default "cash", give Beleg^10.00_5.00_0.00_0.00_0.00^15.00:Bar.
    return "Beleg^${buildBruttoSteuerUmsaetze(lines)}^${buildZahlungen(total, paymentMethod)}"
}

fun buildReceiptProcessData(receipt: Map<String, Any?>?, paymentMethod: String = "cash"): String {
    val status = (receipt?.get("status"))?.toString()?.lowercase(Locale.ROOT)
    if (status == "cancelled") return buildCancelledReceiptProcessData()
    val payment = (receipt?.get("paymentMethod")?.toString() ?: paymentMethod).lowercase(Locale.ROOT)
    if (payment == "invoice" || payment == "rechnung") return buildInvoiceReceiptProcessData()
    @Suppress("UNCHECKED_CAST")
    val lines = receipt?.get("lines") as? List<Map<String, Any?>?> ?: emptyList()
    val total = lines.sumOf { receiptLineTotal(it) }
    return "Beleg^${buildBruttoSteuerUmsaetze(lines)}^${buildZahlungen(total, paymentMethod)}"
}

/** Bruttoumsätze: one amount per tax slot (order of TAX_SLOT_RATES), joined with '_'. */
fun buildBruttoSteuerUmsaetze(lines: List<Map<String, Any?>?>?): String {
    // Five buckets, one per TAX_SLOT_RATES entry; taxSlotIndex only returns 0 to 4, so indexing
    // stays in range.
    val umsaetze = DoubleArray(5)
    for (line in lines ?: emptyList()) {
        val total = receiptLineTotal(line)
        // Lines in the same slot accumulate; a null line still goes through receiptLineTotal, and
        // taxSlotIndex receives a null rate.
        umsaetze[taxSlotIndex(line?.get("taxRate"))] += total
    }
    return buildString {
        append("")
        umsaetze.forEachIndexed { i, amount ->
            if (i > 0) append("_")
            append(formatProcessAmount(amount))
        }
        append("")
    }
}

fun buildZahlungen(total: Double, paymentMethod: String): String {
    // Only the exact lowercase string "cash" maps to Bar; any other value, including "Cash",
    // becomes Unbar.
    val type = if (paymentMethod == "cash") "Bar" else "Unbar"
    return "${formatProcessAmount(total)}:$type"
}

fun buildCancelledReceiptProcessData(): String {
    val umsaetze = buildString {
        append("")
        TAX_SLOT_RATES.forEachIndexed { i, _ ->
            if (i > 0) append("_")
            append(formatProcessAmount(0))
        }
        append("")
    }
    return "Beleg^$umsaetze^${buildZahlungen(0.0, "cash")}"
}

fun buildInvoiceReceiptProcessData(): String {
    val umsaetze = buildString {
        append("")
        TAX_SLOT_RATES.forEachIndexed { i, _ ->
            if (i > 0) append("_")
            append(formatProcessAmount(0))
        }
        append("")
    }
    // Invoices report zero sales with type Unbar, because buildZahlungen maps any value other than
    // "cash" to Unbar.
    return "Beleg^$umsaetze^${buildZahlungen(0.0, "unbar")}"
}

fun formatProcessAmount(value: Any?): String {
    val raw = toDoubleOrNaN(value)
    val n = if (raw.isNaN()) 0.0 else raw
    // Rounds to cents before splitting: -3.456 becomes -346/100 = -3.46, then whole 3 and cents 46
    // give "-3.46"; a NaN value prints as 0.00.
    val rounded = round(n * 100) / 100
    val neg = rounded < 0
    val abs = if (neg) -rounded else rounded
    val whole = abs.toLong()
    // Cents are rounded again because abs - whole can carry binary error (such as 0.4599…), and
    // they are clamped so they stay at two digits.
    val cents = round((abs - whole) * 100).toInt().coerceIn(0, 99)
    val s = "$whole.${cents.toString().padStart(2, '0')}"
    return if (neg) "-$s" else s
}

fun taxSlotIndex(ratePct: Any?): Int {
    val rate = normalizeTaxRatePct(ratePct)
    return when (rate) {
        19 -> 0
        7 -> 1
        // Rates normalized to 10 or 11 share the 10.7% slot, and 5 or 6 share the 5.5% slot; any
        // rate not listed, such as 16, falls into the last (0%) slot.
        10, 11 -> 2
        6, 5 -> 3
        0 -> 4
        else -> 4
    }
}
