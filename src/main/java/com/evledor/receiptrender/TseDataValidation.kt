/*
 * Checks the TSE data behind a receipt QR code. Both signature values must be well-formed base64.
 * Unless the process type is SonstigerVorgang, the process data must read Beleg^five tax
 * amounts^payments. Each check returns null when the input passes and otherwise a localized
 * message from Labels.t, and validateTseReceiptData stops at the first failure.
 */
package com.evledor.receiptrender

import kotlinx.serialization.json.JsonObject

private val AMOUNT_2DP = Regex("^-?\\d+\\.\\d{2}$")
private val PAYMENT_SEGMENT = Regex("^(-?\\d+\\.\\d{2}):(Bar|Unbar)$")
private val BASE64_CHARS = Regex("^[A-Za-z0-9+/]*={0,2}$")

/**
 * Accepts a trimmed, non-empty string whose length is a multiple of four, built from base64
 * characters with at most two trailing '=', that base64ToBytes also decodes without throwing.
 */
public fun isValidBase64Signature(value: String): Boolean {
    val trimmed = value.trim()
    if (trimmed.isEmpty() || trimmed.length % 4 != 0) return false
    if (!BASE64_CHARS.matches(trimmed)) return false
    return try {
        base64ToBytes(trimmed)
        true
    } catch (_: Exception) {
        false
    }
}

/**
 * Requires exactly two decimals and an optional minus: "-0.50" passes, while "12.5" and "12,50"
 * fail.
 */
public fun validateProcessDataAmount2dp(amount: String, context: String): String? {
    if (!AMOUNT_2DP.matches(amount)) {
        return Labels.t(
            "print.tseQr.invalidPaymentAmount",
            mapOf("value" to amount, "context" to context),
        )
    }
    return null
}

/**
 * Expects parts split on '^': "Beleg", then five '_'-separated amounts, then '+'-separated
 * payments of amount:Bar or amount:Unbar. For example,
 * "Beleg^1.90_0.00_0.00_0.00_0.00^10.00:Bar+1.90:Unbar" passes; parts after the third are not
 * checked.
 */
public fun validateProcessDataPayments(processData: String): String? {
    val parts = processData.split("^")
    if (parts.size < 3 || parts[0] != "Beleg") {
        return Labels.t("print.tseQr.invalidProcessData", mapOf("message" to "expected Beleg^…^… format"))
    }
    val taxSlots = parts[1].split("_")
    if (taxSlots.size != 5) {
        return Labels.t(
            "print.tseQr.invalidProcessData",
            mapOf("message" to "expected 5 tax slots"),
        )
    }
    for (slot in taxSlots) {
        validateProcessDataAmount2dp(slot, "tax")?.let { return it }
    }
    val paymentSection = parts[2].trim()
    if (paymentSection.isEmpty()) {
        return Labels.t("print.tseQr.invalidProcessData", mapOf("message" to "missing payments"))
    }
    // Blank payment entries are dropped, so "10.00:Bar+" still passes, but a section made only of
    // separators counts as missing.
    val paymentParts = paymentSection.split("+").map { it.trim() }.filter { it.isNotEmpty() }
    if (paymentParts.isEmpty()) {
        return Labels.t("print.tseQr.invalidProcessData", mapOf("message" to "missing payments"))
    }
    for (segment in paymentParts) {
        if (!PAYMENT_SEGMENT.matches(segment)) {
            return Labels.t(
                "print.tseQr.invalidPaymentType",
                mapOf("value" to segment),
            )
        }
    }
    return null
}

public fun validateTseReceiptData(
    tseStart: JsonObject,
    tseFinish: JsonObject,
    processData: String,
): String? {
    // The start signature is checked before the finish one, so only the first bad field is
    // reported.
    validateTseSignatureValue("start", stringField(tseStart, "signatureValue"))?.let { return it }
    validateTseSignatureValue("finish", stringField(tseFinish, "signatureValue"))?.let { return it }
    val processType = stringField(tseFinish, "processType", "signedProcessType")
    // This process type skips the payment check entirely.
    if (processType == "SonstigerVorgang") return null
    return validateProcessDataPayments(processData)
}

public fun validateTseSignatureValue(label: String, value: String?): String? {
    // A null value is checked as an empty string and so always fails.
    if (!isValidBase64Signature(value ?: "")) {
        return Labels.t("print.tseQr.invalidSignature", mapOf("field" to label))
    }
    return null
}
