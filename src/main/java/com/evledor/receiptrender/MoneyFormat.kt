package com.evledor.receiptrender

/**
 * Money formatting for receipt printing.
 *
 * The decimal mark is derived from the receipt's language ([Labels.language]):
 * English uses `.`, all other languages `,`; there is no grouping.
 *
 * - EUR → `"51,34 €"` (German) or `"€51.34"` (English).
 * - Other currencies → `"51,34 USD"` (German) or `"USD 51.34"` (English).
 */

/** Returns `€` for EUR or an empty code, otherwise the trimmed, upper-cased code. */
fun currencySymbol(currencyCode: String): String =
    when (currencyCode.trim().uppercase()) {
        "EUR", "" -> "€"
        else -> currencyCode.trim().uppercase()
    }

/**
 * Format a numeric amount with the language-dependent decimal mark
 * (en → `.`, all other → `,`), always 2 fraction digits, no grouping
 * (receipt convention).
 */
fun formatAmount(amount: Double): String {
    val decimalMark = if (Labels.language.lowercase().startsWith("en")) "." else ","
    // Rounds to whole cents before splitting into parts, e.g. 51.336 → 5133.6 → 5134 → 51.34.
    val rounded = Math.rint(amount * 100.0) / 100.0
    // The sign is read after rounding, so -0.004 becomes -0.0 and prints "0,00", not "-0,00".
    val negative = rounded < 0
    val abs = Math.abs(rounded)
    val intPart = abs.toLong()
    // The fraction is recomputed from a double, e.g. 51.34 - 51 ≈ 0.34000000000000341, and rint
    // brings it back to 34. The clamp keeps the value at two digits.
    val cents = Math.rint((abs - intPart) * 100).toInt().coerceIn(0, 99)
    val sign = if (negative) "-" else ""
    // Padding prints 5 cents as "05", so 3.05 becomes "3,05" and not "3,5".
    return sign + intPart.toString() + decimalMark +
        cents.toString().padStart(2, '0')
}

/** Format [amount] with the given ISO [currencyCode] (defaults to EUR). */
fun formatMoney(amount: Double, currencyCode: String = "EUR"): String {
    // A blank or whitespace-only code counts as EUR, matching currencySymbol's mapping of an empty
    // code to €.
    val code = currencyCode.trim().ifEmpty { "EUR" }
    val value = formatAmount(amount)
    // The code is compared case-insensitively, so "eur" also gets the € template. Other codes are
    // printed upper-cased.
    return if (code.uppercase() == "EUR") {
        Labels.t("format.money", mapOf("amount" to value))
    } else {
        Labels.t(
            "format.moneyOther",
            mapOf("currency" to code.uppercase(), "amount" to value)
        )
    }
}

/** Right-align the formatted amount into a column of [width] for alignment in print output. */
fun formatMoneyColumn(amount: Double, width: Int = 10): String =
    formatAmount(amount).padStart(width, ' ')

/** A quantity as receipts print it: whole numbers without decimals ("2"), others as they are ("1.5"). */
fun formatQuantity(qty: Double): String =
    if (qty == qty.toLong().toDouble()) qty.toLong().toString() else qty.toString()

/** A percentage as receipts print a rebate: whole numbers without decimals ("10"), others with a comma ("12,5"). */
fun formatPercentage(pct: Double): String =
    if (pct == kotlin.math.floor(pct)) pct.toLong().toString() else pct.toString().replace('.', ',')
