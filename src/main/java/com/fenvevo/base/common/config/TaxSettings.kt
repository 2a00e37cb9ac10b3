/*
 * Prices count as tax-inclusive only when both sales tax flags are true.
 */
package com.fenvevo.base.common.config

data class TaxSettings(val chargeSalesTax: Boolean, val showPricesIncludingSalesTax: Boolean) {

    val taxesIncluded: Boolean
        get() {
            return chargeSalesTax && showPricesIncludingSalesTax
        }
}
