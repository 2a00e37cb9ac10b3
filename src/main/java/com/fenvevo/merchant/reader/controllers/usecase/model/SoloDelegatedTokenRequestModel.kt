/*
 * Groups a delegated token with a merchant ID and country code as one immutable value.
 */
package com.fenvevo.merchant.reader.controllers.usecase.model

data class SoloDelegatedTokenRequestModel(
    val delegatedToken: String,
    val merchantId: String,
    val countryCode: String
)
