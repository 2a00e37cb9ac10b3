package com.evledor.receiptrender

import kotlin.math.max
import kotlin.math.min

const val MIN_CHECKOUT_TOTAL: Double = 1.0

val STANDARD_TAX_RATES_PCT: List<Int> = listOf(0, 7, 19)

/**
 * Non-numeric objects are trimmed and parsed as text; anything unparsable becomes NaN, so callers
 * pick their own defaults.
 */
fun toDoubleOrNaN(value: Any?): Double = when (value) {
  null -> Double.NaN
  is Double -> value
  is Float -> value.toDouble()
  is Int -> value.toDouble()
  is Long -> value.toDouble()
  is Short -> value.toDouble()
  is Byte -> value.toDouble()
  is Number -> value.toDouble()
  is String -> value.trim().toDoubleOrNull() ?: Double.NaN
  else -> value.toString().trim().toDoubleOrNull() ?: Double.NaN
}

fun clampRebatePct(value: Any?): Double {
  val raw = toDoubleOrNaN(value)
  if (raw.isNaN()) {
    return 0.0
  }
  // NaN yields 0, and other values are clamped to 0..100, e.g. 150 -> 100 and -5 -> 0.
  return max(0.0, min(100.0, raw))
}

fun isCheckoutTotalAllowed(total: Any?): Boolean {
  val n = toDoubleOrNaN(total).takeUnless { it.isNaN() } ?: 0.0
  return n >= MIN_CHECKOUT_TOTAL
}

fun normalizeLineQty(value: Any?): Double {
  val raw = toDoubleOrNaN(value)
  return if (raw.isNaN() || raw == 0.0) 1.0 else raw
}

fun normalizeTaxRatePct(value: Any?): Int {
  val raw = toDoubleOrNaN(value)
  if (raw.isNaN()) {
    return 0
  }
  // Values between 0 and 1 are read as ratios, so 0.19 -> 19; other values round to the nearest
  // integer with ties to even, e.g. 7.4 -> 7.
  if (raw > 0.0 && raw < 1.0) {
    return Math.rint(raw * 100.0).toInt()
  }
  return Math.rint(raw).toInt()
}

fun receiptActiveTaxRates(lines: List<Map<String, Any?>?>?): List<Int> {
  val active = linkedSetOf<Int>()
  (lines ?: emptyList()).forEach { line ->
    if (receiptLineTotal(line) != 0.0) {
      active.add(normalizeTaxRatePct(line?.get("taxRate")))
    }
  }
  // The result keeps the order of STANDARD_TAX_RATES_PCT and drops any rate outside it, e.g.
  // active {19, 5} -> [19].
  return STANDARD_TAX_RATES_PCT.filter { active.contains(it) }
}

fun receiptGrossTotal(lines: List<Map<String, Any?>?>?): Double {
  var sum = 0.0
  (lines ?: emptyList()).forEach { line ->
    sum += receiptLineGrossTotal(line)
  }
  return sum
}

fun receiptLineGrossTotal(line: Map<String, Any?>?): Double {
  val qty = toDoubleOrNaN(line?.get("qty")).takeUnless { it.isNaN() } ?: 0.0
  val price = toDoubleOrNaN(line?.get("price")).takeUnless { it.isNaN() } ?: 0.0
  return qty * price
}

fun receiptLineRebateSaved(line: Map<String, Any?>?): Double {
  val pct = clampRebatePct(line?.get("rebatePct"))
  if (pct <= 0.0) {
    return 0.0
  }
  // Equals gross minus receiptLineTotal: a rebate of 10 percent on a gross of 50 saves 5.
  return (pct / 100.0) * receiptLineGrossTotal(line)
}

fun receiptLineTaxAmount(line: Map<String, Any?>?): Double {
  val total = receiptLineTotal(line)
  val rate = normalizeTaxRatePct(line?.get("taxRate"))
  if (rate <= 0 || total == 0.0) {
    return 0.0
  }
  // Tax portion of a tax-inclusive total: rate 19 and total 119 give 0.19/1.19*119 = 19.
  return (rate / 100.0) / (1.0 + (rate / 100.0)) * total
}

fun receiptLineTotal(line: Map<String, Any?>?): Double {
  val qty = toDoubleOrNaN(line?.get("qty")).takeUnless { it.isNaN() } ?: 0.0
  val price = toDoubleOrNaN(line?.get("price")).takeUnless { it.isNaN() } ?: 0.0
  return qty * price * (1.0 - clampRebatePct(line?.get("rebatePct")) / 100.0)
}

fun receiptLineUnitPrice(line: Map<String, Any?>?): Double {
  val price = toDoubleOrNaN(line?.get("price")).takeUnless { it.isNaN() } ?: 0.0
  return price * (1.0 - clampRebatePct(line?.get("rebatePct")) / 100.0)
}

fun receiptRebatePct(lines: List<Map<String, Any?>?>?): Double {
  val gross = receiptGrossTotal(lines)
  if (gross <= 0.0) {
    return 0.0
  }
  val saved = receiptRebateSaved(lines)
  if (saved <= 0.0) {
    return 0.0
  }
  // Percent with one decimal place: saved 1 and gross 3 give rint(333.33)/10 = 33.3.
  return Math.rint((saved / gross) * 1000.0) / 10.0
}

fun receiptRebateSaved(lines: List<Map<String, Any?>?>?): Double {
  var saved = 0.0
  (lines ?: emptyList()).forEach { line ->
    saved += receiptLineRebateSaved(line)
  }
  return saved
}

fun receiptTaxAmountForRate(lines: List<Map<String, Any?>?>?, ratePct: Int): Double {
  var sum = 0.0
  (lines ?: emptyList()).forEach { line ->
    if (normalizeTaxRatePct(line?.get("taxRate")) != ratePct) {
      return@forEach
    }
    sum += receiptLineTaxAmount(line)
  }
  return sum
}

fun receiptTotal(receipt: Map<String, Any?>?): Double {
  @Suppress("UNCHECKED_CAST")
  val lines = receipt?.get("lines") as? List<Map<String, Any?>?>
  var sum = 0.0
  (lines ?: emptyList()).forEach { line ->
    sum += receiptLineTotal(line)
  }
  return sum
}

fun stepLineQty(qty: Any?, delta: Any?): Double {
  var next = normalizeLineQty(qty) + (toDoubleOrNaN(delta).takeUnless { it.isNaN() } ?: 0.0)
  // Stepping never lands on 0: qty 1 with delta -1 gives -1, while qty -1 with delta 1 gives 1.
  if (next == 0.0) {
    next = if ((toDoubleOrNaN(delta).takeUnless { it.isNaN() } ?: 0.0) > 0.0) 1.0 else -1.0
  }
  return next
}
