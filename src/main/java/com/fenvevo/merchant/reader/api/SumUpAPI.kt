package com.fenvevo.merchant.reader.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.fenvevo.reader.sdk.api.SumUpState

/**
 * The SDK's calls for the host app. Session and saved-reader state live in the SDK's
 * SharedPreferences; login, checkout and the card reader page are activities that answer with
 * the result extras below. Card reader links are not part of this build, so no reader is connected.
 */
object SumUpAPI {
    const val RESULT_CODE = "smp-result-code"
    const val MESSAGE = "smp-message"
    const val TX_CODE = "smp-tx-code"
    const val RECEIPT_SENT = "smp-receipt-sent"
    const val TX_INFO = "tx-info"

    /** smp-result-code values. */
    const val RESULT_CANCELLED = 0
    const val RESULT_SUCCESSFUL = 1
    const val RESULT_FAILED = 2

    internal const val KEY_AFFILIATE = "affiliate-key"
    internal const val KEY_TOKEN = "access-token"
    internal const val KEY_MERCHANT_CODE = "merchant-code"
    internal const val KEY_READER_SERIAL = "reader-serial"
    internal const val KEY_READER_TYPE = "reader-type"
    internal const val KEY_READER_BATTERY = "reader-battery"

    internal fun prefs(): SharedPreferences =
        SumUpState.context().getSharedPreferences("sdk-session", Context.MODE_PRIVATE)

    /** A merchant's account as far as the SDK knows it. */
    data class Merchant(val merchantCode: String?)

    /** The card reader the merchant set up last. */
    data class CardReaderDetails(val serialNumber: String, val readerType: String?, val lastKnownBatteryPercentage: Int?)

    @JvmStatic
    fun isLoggedIn(): Boolean = !prefs().getString(KEY_TOKEN, null).isNullOrBlank()

    @JvmStatic
    fun isCardReaderConnected(): Boolean = false

    @JvmStatic
    fun getCurrentMerchant(): Merchant? =
        if (isLoggedIn()) Merchant(prefs().getString(KEY_MERCHANT_CODE, null)) else null

    @JvmStatic
    fun getSavedCardReaderDetails(): CardReaderDetails? {
        val p = prefs()
        val serial = p.getString(KEY_READER_SERIAL, null) ?: return null
        val battery = if (p.contains(KEY_READER_BATTERY)) p.getInt(KEY_READER_BATTERY, 0) else null
        return CardReaderDetails(serial, p.getString(KEY_READER_TYPE, null), battery)
    }

    @JvmStatic
    fun openLoginActivity(activity: Activity, login: SumUpLogin, requestCode: Int) {
        activity.startActivityForResult(
            SdkRequestActivity.intent(activity, SdkRequestActivity.ACTION_LOGIN)
                .putExtra(KEY_AFFILIATE, login.affiliateKey)
                .putExtra(KEY_TOKEN, login.accessToken),
            requestCode,
        )
    }

    @JvmStatic
    fun openCardReaderPage(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(SdkRequestActivity.intent(activity, SdkRequestActivity.ACTION_CARD_READER), requestCode)
    }

    /** Wakes the saved reader ahead of a checkout; needs a session. */
    @JvmStatic
    fun prepareForCheckout() {
        check(isLoggedIn()) { "Not logged in" }
    }

    @JvmStatic
    fun checkout(activity: Activity, payment: SumUpPayment, requestCode: Int) {
        val intent: Intent = SdkRequestActivity.intent(activity, SdkRequestActivity.ACTION_CHECKOUT)
            .putExtra("total", payment.total.toPlainString())
            .putExtra("currency", payment.currency.name)
            .putExtra("foreign-tx-id", payment.foreignTransactionId)
            .putExtra("title", payment.title)
            .putExtra("skip-success-screen", payment.skipSuccessScreen)
            .putExtra("skip-failed-screen", payment.skipFailedScreen)
            .putExtra("retry-interval", payment.retryIntervalMillis)
            .putExtra("retry-timeout", payment.retryTimeoutMillis)
            .putExtra("retry-enabled", payment.retryEnabled)
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun logout() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_AFFILIATE).remove(KEY_MERCHANT_CODE).apply()
    }

    internal fun storeSession(affiliateKey: String, accessToken: String) {
        prefs().edit().putString(KEY_AFFILIATE, affiliateKey).putString(KEY_TOKEN, accessToken).apply()
    }
}
