/*
 * Toast texts given as string resources. The title may be absent.
 */
package com.fenvevo.txresult.success.model

import androidx.annotation.StringRes

data class TransactionSuccessNotification(
    @StringRes val titleStringRes: Int?,
    @StringRes val messageStringRes: Int,
)
