/*
 * Maps each offline transaction status to the string resource shown for it. The when has no else
 * branch, so a new status will not compile until it gets a branch here.
 */
package com.fenvevo.merchant.reader.offline.models

import androidx.annotation.StringRes
import com.fenvevo.contract.models.TransactionStatus.OfflineTransactionStatus
import com.fenvevo.merchant.reader.offline.R

/**
 * Putting the annotation on the getter lets lint check that callers use the value as a string
 * resource ID.
 */
@get:StringRes
val OfflineTransactionStatus.text: Int
    get() = when (this) {
        OfflineTransactionStatus.Successful -> R.string.sumup_offline_successful_transaction

        OfflineTransactionStatus.Failed -> R.string.sumup_offline_failed_transaction

        OfflineTransactionStatus.TransactionTimeWindowLimitFailure -> R.string.sumup_offline_failure_reason_time_window_limit

        OfflineTransactionStatus.PerTransactionMaxAmountLimitFailure -> R.string.sumup_offline_failure_reason_max_amount_per_tx_limit

        OfflineTransactionStatus.PerTransactionMinAmountLimitFailure -> R.string.sumup_offline_failure_reason_min_amount_per_tx_limit

        // The total-amount and count limit failures share one message, so the user sees the same
        // text for either.
        OfflineTransactionStatus.TotalTransactionAmountLimitFailure -> R.string.sumup_offline_failure_reason_max_tx_limit

        OfflineTransactionStatus.TransactionCountLimitFailure -> R.string.sumup_offline_failure_reason_max_tx_limit

        // A terminal failure is shown as a connection prompt rather than a failure reason.
        OfflineTransactionStatus.InvalidCardTerminalFailure -> R.string.sumup_offline_payment_terminal_connection_prompt

        OfflineTransactionStatus.OfflineDatabaseNotInitializedFailure -> R.string.sumup_offline_device_not_supported
    }
