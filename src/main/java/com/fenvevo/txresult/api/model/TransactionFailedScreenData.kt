package com.fenvevo.txresult.api.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * title and description are shown as given (e.g. the reason the payment failed).
 */
@Parcelize
data class TransactionFailedScreenData(
    val totalAmount: BigDecimal?,
    val currency: String,
    val errorSoundType: ErrorSoundType?,
    val title: String,
    val description: String?,
    val iconType: IconType,
    val primaryAction: ButtonAction,
    val secondaryAction: ButtonAction? = null,
) : Parcelable
