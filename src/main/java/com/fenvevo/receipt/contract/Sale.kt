/*
 * Holds a sale's identifier and its order UUID, both non-null strings.
 */
package com.fenvevo.receipt.contract

data class Sale(
    val identifier: String,
    val orderUUID: String,
)
