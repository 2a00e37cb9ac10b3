/*
 * Maps fixed receipt and reconciliation label keys to German or English text, and fills `{{name}}`
 * markers in that text with caller-supplied values. All state is the mutable `language` property:
 * each call to `t` reads it again through `table()`, so changing it switches the output of every
 * later call without any rebuild. Callers pass a key with an optional parameter map, and get back
 * either the chosen language's template with markers replaced or the key itself. `formatMoney` in
 * this document relies on the `format.money` and `format.moneyOther` templates here.
 * `formatAmount` reads `language` with the same "en" prefix test to pick its decimal mark, so one
 * setting drives both labels and number style.
 */
package com.evledor.receiptrender

/**
 * Localizable labels for receipt & reconciliation printing.
 *
 * All fixed document labels are translated here. Language-neutral data
 * (numbers, values) is not part of this table.
 */
object Labels {

    /** Active language code ("de", "en"). Default German. */
    var language: String = "de"

    /**
     * German table, used for every language value that does not start with "en". Values containing
     * `{{...}}` are templates that `t` fills. Entries without markers are returned unchanged. For
     * example, `"format.money"` with amount "51,34" yields "51,34 €". Keys are grouped by prefix
     * (`format.`, `print.`, `print.tseQr.`, `receipt.`, `recon.`) only by naming; lookup is a flat
     * exact-string match.
     */
    private val DE: Map<String, String> = mapOf(
        // Formatting
        "format.money" to "{{amount}} €",
        "format.moneyOther" to "{{amount}} {{currency}}",

        // Receipt
        "print.receiptHeading" to "KASSENBON",
        "print.sum" to "SUMME",
        "print.paidAmount" to "GEZAHLT",
        "print.openAmount" to "OFFEN",
        "print.lineRebate" to "-{{pct}}%",
        "print.cashPayment" to "Barzahlung",
        "print.cardPayment" to "Kartenzahlung",
        "print.invoicePayment" to "Rechnung",
        "print.receiptNo" to "Bon#",
        "print.date" to "Datum:",
        "print.branch" to "Filiale:",
        "print.customerNo" to "Kd-Nr.: {{number}}",
        "print.orderNo" to "Auftrag: {{number}}",
        "print.taxRateHeader" to "St",
        "print.net" to "Netto",
        "print.tax" to "Steuer",
        "print.gross" to "Brutto",
        "print.totalRow" to "Gesamt",
        "print.item" to "Artikel",
        "print.transaction" to "Txn",

        // TSE-QR validation / rendering
        "print.tseQr.unknownError" to "TSE-QR: unbekannter Fehler",
        "print.tseQr.missingReceiptId" to "TSE-QR: Beleg hat keine ID",
        "print.tseQr.missingStartData" to "TSE-QR: Startdaten fehlen",
        "print.tseQr.missingFinishData" to "TSE-QR: Abschlussdaten fehlen",
        "print.tseQr.noPublicKey" to "TSE-QR: kein öffentlicher Schlüssel",
        "print.tseQr.missingCashRegisterId" to "TSE-QR: Kassen-ID fehlt",
        "print.tseQr.invalidSignature" to "TSE-QR: {{field}}-Signatur muss Base64 sein",
        "print.tseQr.invalidProcessData" to "TSE-QR: Ungültige Zahlungsdaten - {{message}}",
        "print.tseQr.invalidPaymentAmount" to
                "TSE-QR: Betrag {{value}} ({{context}}) muss 2 Nachkommastellen haben",
        "print.tseQr.invalidPaymentType" to
                "TSE-QR: Ungültige Zahlung {{value}} — Format <Betrag>:Bar oder <Betrag>:Unbar",
        "print.tseQr.buildFailed" to "TSE-QR: Erstellung fehlgeschlagen - {{message}}",
        "print.tseQr.renderFailed" to "TSE-QR: Rendern fehlgeschlagen - {{message}}",
        "print.tseQr.missingPlaceholder" to "TSE-QR: Vorlage ohne <TSEQR/>-Platzhalter",
        "print.tseQr.receiptRenderFailed" to "Belegwiedergabe fehlgeschlagen: {{message}}",

        // Receipt model
        "receipt.returnOf" to "Retoure zu #{{id}}",
        "receipt.hasReturns" to "Retourniert",
        "receipt.cashGiven" to "Gegeben: {{amount}}",
        "receipt.cashChange" to "Zurück: {{amount}}",

        // Reconciliation
        "recon.reportTitle" to "TAGESABSCHLUSS",
        "recon.company" to "Firma:",
        "recon.location" to "Standort:",
        "recon.taxId" to "Steuernummer:",
        "recon.reportNo" to "Bericht-Nr.: #{{id}}",
        "recon.date" to "Datum:",
        "recon.cashRegister" to "Kasse:",
        "recon.serial" to "Seriennr.:",
        "recon.lastReport" to "Letzter Bericht: #{{id}}",
        "recon.lastReportNone" to "Letzter Bericht: -",
        "recon.receiptFrom" to "Beleg von: #{{id}}",
        "recon.receiptTo" to "Beleg bis: #{{id}}",
        "recon.netSalesHeading" to "Gesamtumsatz netto",
        "recon.sales" to "Verkäufe",
        "recon.returns" to "Retouren",
        "recon.netTotal" to "Nettogesamt:",
        "recon.taxes" to "Steuern:",
        "recon.grossTotal" to "Bruttogesamt:",
        "recon.cancelledHeading" to "Stornierte Belege",
        "recon.cancelledId" to "Bon#",
        "recon.cancelledReason" to "Stornogrund",
        "recon.cancelledGross" to "Brutto",
        "recon.cashHeading" to "Bargeldbestand",
        "recon.cashBalanceOld" to "Kassenbestand(alt)",
        "recon.cashGross" to "BAR Bruttoumsatz",
        "recon.deposits" to "Einlagen",
        "recon.withdrawals" to "Entnahmen",
        "recon.nonCashChange" to "Rückgeld (für nicht Bar)",
        "recon.tips" to "Trinkgeld",
        "recon.cashBalance" to "Kassenbestand",
        "recon.cashCounted" to "Kassenbestand (gezählt)",
        "recon.cashDifference" to "Differenz",
        "recon.cashBalanceNew" to "Kassenbestand (neu)",
        "recon.taxBreakdownHeading" to "Gesamtumsatz nach Steuersätzen",
        "recon.taxRate" to "St",
        "recon.net" to "Netto",
        "recon.tax" to "Steuer",
        "recon.gross" to "Brutto",
        "recon.total" to "Gesamt",
        "recon.paymentBreakdownHeading" to "Gesamtumsatz nach Zahlungsart",
        "recon.paymentCash" to "BAR",
        "recon.paymentCard" to "KARTE",
        "recon.noteHeading" to "Anmerkung",
    )

    /**
     * English table, chosen when the lower-cased `language` starts with "en". A caller passes one
     * parameter map whatever the language, so a marker name used here should match the German
     * entry for the same key. If the names differ, the unmatched marker stays in the output as
     * literal `{{name}}` text. For example, `"format.money"` with amount "51.34" yields "€51.34".
     */
    private val EN: Map<String, String> = mapOf(
        "format.money" to "€{{amount}}",
        "format.moneyOther" to "{{currency}} {{amount}}",

        "print.receiptHeading" to "RECEIPT",
        "print.sum" to "TOTAL",
        "print.paidAmount" to "PAID",
        "print.openAmount" to "OPEN",
        "print.lineRebate" to "-{{pct}}%",
        "print.cashPayment" to "Cash payment",
        "print.cardPayment" to "Card payment",
        "print.invoicePayment" to "Invoice",
        "print.receiptNo" to "Receipt:",
        "print.date" to "Date:",
        "print.branch" to "Branch:",
        "print.customerNo" to "Cust. no.: {{number}}",
        "print.orderNo" to "Order: {{number}}",
        "print.taxRateHeader" to "Tax",
        "print.net" to "Net",
        "print.tax" to "Tax",
        "print.gross" to "Gross",
        "print.totalRow" to "Total",
        "print.item" to "Item",
        "print.transaction" to "Txn",

        "print.tseQr.unknownError" to "TSE QR: unknown error",
        "print.tseQr.missingReceiptId" to "TSE QR: receipt has no id",
        "print.tseQr.missingStartData" to "TSE QR: missing start data",
        "print.tseQr.missingFinishData" to "TSE QR: missing finish data",
        "print.tseQr.noPublicKey" to "TSE QR: no public key",
        "print.tseQr.missingCashRegisterId" to "TSE QR: cash register id missing",
        "print.tseQr.invalidSignature" to "TSE QR: {{field}} signature must be base64",
        "print.tseQr.invalidProcessData" to "TSE QR: invalid payment data - {{message}}",
        "print.tseQr.invalidPaymentAmount" to
                "TSE QR: amount {{value}} ({{context}}) must have 2 decimal places",
        "print.tseQr.invalidPaymentType" to
                "TSE QR: invalid payment {{value}} — use <amount>:Bar or <amount>:Unbar",
        "print.tseQr.buildFailed" to "TSE QR: build failed - {{message}}",
        "print.tseQr.renderFailed" to "TSE QR: render failed - {{message}}",
        "print.tseQr.missingPlaceholder" to "TSE QR: template missing <TSEQR/> placeholder",
        "print.tseQr.receiptRenderFailed" to "Receipt render failed: {{message}}",

        "receipt.returnOf" to "Return of #{{id}}",
        "receipt.hasReturns" to "Returned",
        "receipt.cashGiven" to "Given: {{amount}}",
        "receipt.cashChange" to "Change: {{amount}}",

        "recon.reportTitle" to "DAILY RECONCILIATION",
        "recon.company" to "Company:",
        "recon.location" to "Location:",
        "recon.taxId" to "Tax number:",
        "recon.reportNo" to "Report no.: #{{id}}",
        "recon.date" to "Date:",
        "recon.cashRegister" to "Register:",
        "recon.serial" to "Serial no.:",
        "recon.lastReport" to "Last report: #{{id}}",
        "recon.lastReportNone" to "Last report: -",
        "recon.receiptFrom" to "Receipt from: #{{id}}",
        "recon.receiptTo" to "Receipt to: #{{id}}",
        "recon.netSalesHeading" to "Net sales",
        "recon.sales" to "Sales",
        "recon.returns" to "Returns",
        "recon.netTotal" to "Net total:",
        "recon.taxes" to "Taxes:",
        "recon.grossTotal" to "Gross total:",
        "recon.cancelledHeading" to "Cancelled receipts",
        "recon.cancelledId" to "Bon#",
        "recon.cancelledReason" to "Cancel reason",
        "recon.cancelledGross" to "Gross",
        "recon.cashHeading" to "Cash on hand",
        "recon.cashBalanceOld" to "Cash balance (old)",
        "recon.cashGross" to "CASH gross sales",
        "recon.deposits" to "Deposits",
        "recon.withdrawals" to "Withdrawals",
        "recon.nonCashChange" to "Change (non-cash)",
        "recon.tips" to "Tips",
        "recon.cashBalance" to "Cash balance",
        "recon.cashCounted" to "Cash balance (counted)",
        "recon.cashDifference" to "Difference",
        "recon.cashBalanceNew" to "Cash balance (new)",
        "recon.taxBreakdownHeading" to "Sales by tax rate",
        "recon.taxRate" to "Tax",
        "recon.net" to "Net",
        "recon.tax" to "Tax",
        "recon.gross" to "Gross",
        "recon.total" to "Total",
        "recon.paymentBreakdownHeading" to "Sales by payment method",
        "recon.paymentCash" to "CASH",
        "recon.paymentCard" to "CARD",
        "recon.noteHeading" to "Note",
    )

    /**
     * Selects the lookup table on every call rather than caching it, which is why assigning
     * `language` takes effect at once. Only two outcomes exist: the English map or the German map.
     * No language value makes this fail or return an empty table.
     */
    private fun table(): Map<String, String> {
        // Lower-casing makes the test case-insensitive, so "EN" and "En" count the same as "en".
        val lang = language.lowercase()
        // A prefix test accepts region variants such as "en-GB" or "en_US". Any other value falls
        // through to German, including "fr", an empty string, or "EN-us" after lower-casing to
        // "en-us", which still matches English. Note that "eng" also starts with "en" and so
        // selects English.
        return if (lang.startsWith("en")) EN else DE
    }

    /** Translate [key], supporting `{{placeholder}}` substitution. */
    fun t(key: String, params: Map<String, String> = emptyMap()): String {
        // An unknown key is not an error: the key string itself becomes the template. For example,
        // `t("print.missing")` returns "print.missing", and any markers inside that key text would
        // still be replaced by the loop.
        var result = table()[key] ?: key
        // Every map entry is applied, in the map's iteration order. An entry whose name does not
        // occur in the template has no effect. A marker in the template with no matching entry is
        // left as literal text. Example: `t("recon.reportNo", mapOf("id" to "42"))` gives
        // "Bericht-Nr.: #42" in German or "Report no.: #42" in English.
        for ((placeholder, value) in params) {
            // `String.replace` swaps every occurrence of the exact marker, not just the first, and
            // matches case-sensitively, so `{{ID}}` would not fill `{{id}}`. Each pass works on
            // the output of the previous one, so the result builds up across entries.
            result = result.replace("{{$placeholder}}", value)
        }
        // The return is never null: at worst it is the original key with unreplaced markers.
        return result
    }
}
