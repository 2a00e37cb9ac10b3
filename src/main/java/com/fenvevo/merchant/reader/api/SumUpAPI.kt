package com.fenvevo.merchant.reader.api

import android.app.Activity
import android.content.Intent
import com.fenvevo.identity.auth.api.AuthSdk
import com.fenvevo.identity.login.models.IdentityModel
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase
import com.fenvevo.reader.sdk.api.SumUpState

/**
 * The SDK's calls for the host app. The session is the identity layer's signed-in state: the token
 * path's token and merchant ([IdentityModel], kept in the identity preferences) or the auth SDK's
 * authorised session. Login, checkout and the card reader page are activities that answer with the
 * result extras below; the saved and connected reader are the reader layer's.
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

    /** A merchant's account as far as the SDK knows it. */
    data class Merchant(val merchantCode: String?)

    /** The card reader the merchant set up last. */
    data class CardReaderDetails(val serialNumber: String, val readerType: String?, val lastKnownBatteryPercentage: Int?)

    private val identityModel: IdentityModel get() = SumUpState.graph().identityModel

    @JvmStatic
    fun isLoggedIn(): Boolean = identityModel.isLoggedIn || AuthSdk.authRequestProvider.isAuthorized()

    @JvmStatic
    fun isCardReaderConnected(): Boolean = SumUpState.graph().readerCoreManager.isReadyToTransmit()

    @JvmStatic
    fun getCurrentMerchant(): Merchant? = if (isLoggedIn()) Merchant(identityModel.merchantCode) else null

    @JvmStatic
    fun getSavedCardReaderDetails(): CardReaderDetails? {
        val preferences = SumUpState.graph().readerPreferences
        val serial = preferences.deviceSerialNumber ?: return null
        return CardReaderDetails(serial, preferences.savedReaderType?.name, preferences.savedReaderBatteryPercentage)
    }

    /** Opens the sign-in: with an access token the token path, else the auth SDK's login page. */
    @JvmStatic
    fun openLoginActivity(activity: Activity, login: SumUpLogin, requestCode: Int) {
        activity.startActivityForResult(LoginActivity.getIntent(activity, login), requestCode)
    }

    @JvmStatic
    fun openCardReaderPage(activity: Activity, requestCode: Int) {
        val intents = GetCardReaderSetupActivityIntentUseCase(SoloUsbIdentifier(activity), SumUpState.graph().readerPreferences)
        activity.startActivityForResult(intents(activity, activity.javaClass.simpleName, false), requestCode)
    }

    /** Wakes the saved reader ahead of a checkout; needs a session. */
    @JvmStatic
    fun prepareForCheckout() {
        check(isLoggedIn()) { "Not logged in" }
        SumUpState.graph().readerCoreManager.cleanAndWakePinPlusDevice()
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
        signIn(null, null)
        AuthSdk.authRequestProvider.clear()
    }

    /** Sets (or with nulls ends) the token path's session, kept for the next start. */
    internal fun signIn(accessToken: String?, merchantCode: String?) {
        identityModel.accessToken = accessToken
        identityModel.merchantCode = merchantCode
        SumUpState.graph().identityPreferences.legacyToken = accessToken
        SumUpState.graph().identityPreferences.lastLoggedInMerchantCode = merchantCode
    }
}
