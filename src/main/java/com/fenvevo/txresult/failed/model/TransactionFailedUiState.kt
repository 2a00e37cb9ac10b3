package com.fenvevo.txresult.failed.model

import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.model.ButtonAction
import com.fenvevo.txresult.api.model.TransactionFailedScreenData

/**
 * The texts and buttons come from the screen data; the icon animation is given until it has played.
 */
internal data class TransactionFailedUiState(
    val screenData: TransactionFailedScreenData? = null,
    val totalAmount: String? = null,
    val showCheckmark: Boolean = false,
) {
    val title: String? get() = screenData?.title
    val description: String? get() = screenData?.description
    val primaryAction: ButtonAction get() = screenData?.primaryAction ?: ButtonAction(R.string.sumup_txresult_dismiss)
    val secondaryAction: ButtonAction? get() = screenData?.secondaryAction
    val animation: IconAnimation?
        get() = screenData?.iconType?.takeUnless { showCheckmark }?.let {
            IconAnimation(it.animationFrames, it.animationStartDelay, it.frameDuration)
        }
}
