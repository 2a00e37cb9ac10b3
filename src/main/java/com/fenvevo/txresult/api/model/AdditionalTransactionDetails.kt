/*
 * Extra payment details for the success screen, as Parcelable variants: none, cash paid with cash
 * back, cash returned, or a tip amount.
 */
package com.fenvevo.txresult.api.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * Not sealed, so a when expression over it needs an else branch.
 */
interface AdditionalTransactionDetails : Parcelable

@Parcelize
data object NoAdditionalTransactionDetails : AdditionalTransactionDetails

@Parcelize
data class CashAdditionalTransactionDetails(
    val cashPaid: BigDecimal,
    val cashBack: BigDecimal,
) : AdditionalTransactionDetails

@Parcelize
data class CashCftAdditionalTransactionDetails(
    val cashReturned: BigDecimal,
) : AdditionalTransactionDetails

@Parcelize
data class TipAdditionalTransactionDetails(
    val tipAmount: BigDecimal,
) : AdditionalTransactionDetails
