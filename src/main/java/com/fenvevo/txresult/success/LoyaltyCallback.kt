package com.fenvevo.txresult.success

/**
 * Click on the loyalty widget: the customer is signing up, so the screen stops its countdown.
 */
internal class LoyaltyCallback(private val fragment: TransactionSuccessFragment) : () -> Unit {
    override fun invoke() = fragment.onLoyaltyWidgetClicked()
}
