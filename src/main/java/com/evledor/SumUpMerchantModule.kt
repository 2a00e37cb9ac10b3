/*
 * Bridges JavaScript calls to the SumUpAPI payment SDK for login, checkout, the card-reader page,
 * status queries and logout. The login, checkout and reader-page calls each launch an SDK activity
 * and park their Promise in one shared slot, together with a request code. The activity result
 * comes back through the registered ActivityEventListener. That listener matches the request code,
 * empties the slot and resolves the promise with a map built from the result Bundle. Reflection
 * helpers read SDK objects by accessor name and fall back to parsing their toString output.
 */
package com.evledor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.fenvevo.checkout.core.models.TransactionInfo
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.merchant.reader.api.SumUpLogin
import com.fenvevo.merchant.reader.api.SumUpPayment

import java.math.BigDecimal

/**
 * Only one SDK activity can be awaited at a time, because pendingPromise and pendingRequestCode
 * form a single slot shared by the launching methods and the result listener.
 */
@ReactModule(name = SumUpMerchantModule.NAME)
class SumUpMerchantModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Promise of the SDK activity currently awaited, where null means nothing is outstanding. It
     * is filled just before a launch and emptied before resolving or when the launch throws.
     */
    private var pendingPromise: Promise? = null
    /**
     * Request code the result listener must see before it consumes pendingPromise; 0 marks the
     * idle state.
     */
    private var pendingRequestCode: Int = 0

    override fun getName(): String = NAME

    /**
     * Every key is always present as a string, empty when neither a getter nor a field yields a
     * value; raw carries the whole toString for anything not extracted.
     */
    private fun transactionInfoMap(txInfo: TransactionInfo): com.facebook.react.bridge.WritableMap {
        val map = Arguments.createMap()
        map.putString("transactionCode", readStringProp(txInfo, "transactionCode", "getTransactionCode"))
        map.putString("merchantCode", readStringProp(txInfo, "merchantCode", "getMerchantCode"))
        map.putString("status", readStringProp(txInfo, "status", "getStatus"))
        map.putString("paymentType", readStringProp(txInfo, "paymentType", "getPaymentType"))
        map.putString("entryMode", readStringProp(txInfo, "entryMode", "getEntryMode"))
        map.putString("cardType", readStringProp(txInfo, "cardType", "getCardType"))
        // The cardLast4Digits name is tried only when the first lookup produced an empty string.
        map.putString("last4Digits", readStringProp(txInfo, "last4Digits", "getLast4Digits").ifEmpty {
            readStringProp(txInfo, "cardLast4Digits", "getCardLast4Digits")
        })
        map.putString("currency", readStringProp(txInfo, "currency", "getCurrency"))
        map.putString("raw", txInfo.toString())
        return map
    }

    /**
     * Reads reader details from an object of unknown type, by reflection first and then by regex
     * over toString. For a toString like "Details(serialNumber=AB12, readerType=SOLO,
     * lastKnownBatteryPercentage=85)" this yields AB12, SOLO and 85.
     */
    private fun cardReaderDetailsMap(details: Any): com.facebook.react.bridge.WritableMap {
        val map = Arguments.createMap()
        val raw = details.toString()
        val serial = readStringProp(details, "serialNumber", "getSerialNumber").ifEmpty {
            // The capture stops at the first comma or closing parenthesis, so a value containing
            // either is cut short there.
            Regex("serialNumber=([^,\\)]+)").find(raw)?.groupValues?.getOrNull(1) ?: ""
        }
        val readerType = readStringProp(details, "readerType", "getReaderType", "type").ifEmpty {
            Regex("readerType=([^,\\)]+)").find(raw)?.groupValues?.getOrNull(1) ?: ""
        }
        val battery = readNumberProp(details, "lastKnownBatteryPercentage", "getLastKnownBatteryPercentage")
            ?: Regex("lastKnownBatteryPercentage=(\\d+)").find(raw)?.groupValues?.getOrNull(1)?.toIntOrNull()
        map.putString("serialNumber", serial)
        // type falls back to "AIR" when neither reflection nor the regex found a reader type.
        map.putString("type", readerType.ifEmpty { "AIR" })
        // batteryPercentage is left out of the map, not set to null, when no number could be read.
        if (battery != null) {
            map.putInt("batteryPercentage", battery)
        }
        return map
    }

    /**
     * Tries each name in order and returns the first non-null value as a string, or "" when
     * nothing matches or every attempt throws. A name is first matched against public
     * zero-argument methods, inherited ones included. Only when no such method exists is a field
     * declared on that exact class read, with access checks switched off.
     */
    private fun readStringProp(target: Any?, vararg names: String): String {
        if (target == null) return ""
        for (name in names) {
            try {
                val method = target.javaClass.methods.firstOrNull {
                    it.name == name && it.parameterTypes.isEmpty()
                }
                // A matching getter decides the result; fields are only consulted when no getter exists.
                if (method != null) {
                    val value = method.invoke(target)
                    if (value != null) return value.toString()
                    // A getter that returns null skips the field lookup for this name and moves on
                    // to the next name.
                    continue
                }
                val field = target.javaClass.declaredFields.firstOrNull { it.name == name }
                if (field != null) {
                    field.isAccessible = true
                    val value = field.get(target)
                    if (value != null) return value.toString()
                }
            } catch (_: Exception) {
            }
        }
        return ""
    }

    /**
     * Works like readStringProp but yields an Int. A Number is truncated with toInt and a String
     * counts only if it parses as an integer. The result is null once all names are exhausted.
     */
    private fun readNumberProp(target: Any?, vararg names: String): Int? {
        if (target == null) return null
        for (name in names) {
            try {
                val method = target.javaClass.methods.firstOrNull {
                    it.name == name && it.parameterTypes.isEmpty()
                }
                if (method != null) {
                    val value = method.invoke(target)
                    // A getter returning a non-numeric object or an unparsable string still lets
                    // the field of the same name be checked below; only a null return skips it.
                    when (value) {
                        is Number -> return value.toInt()
                        is String -> value.toIntOrNull()?.let { return it }
                        null -> continue
                        else -> {}
                    }
                }
                val field = target.javaClass.declaredFields.firstOrNull { it.name == name }
                if (field != null) {
                    field.isAccessible = true
                    val value = field.get(target)
                    when (value) {
                        is Number -> return value.toInt()
                        is String -> value.toIntOrNull()?.let { return it }
                        null -> {}
                        else -> {}
                    }
                }
            } catch (_: Exception) {
            }
        }
        return null
    }

    @ReactMethod
    fun getStatus(promise: Promise) {
        try {
            val map = Arguments.createMap()
            val loggedIn = SumUpAPI.isLoggedIn()
            map.putBoolean("loggedIn", loggedIn)
            val bleConnected = try {
                SumUpAPI.isCardReaderConnected()
            } catch (_: Throwable) {
                false
            }
            var savedReader: com.facebook.react.bridge.WritableMap? = null
            // Merchant and saved-reader keys appear only with a logged-in session.
            if (loggedIn) {
                try {
                    val merchant = SumUpAPI.getCurrentMerchant()
                    map.putString("merchantCode", readStringProp(merchant, "merchantCode", "getMerchantCode"))
                    map.putString("merchantName", merchant?.toString() ?: "")
                } catch (_: Throwable) {
                }
                try {
                    val saved = SumUpAPI.getSavedCardReaderDetails()
                    if (saved != null) {
                        savedReader = cardReaderDetailsMap(saved)
                        map.putMap("savedReader", savedReader)
                    }
                } catch (_: Throwable) {
                }
            }
            // A reader counts as connected when either a BLE link is live or saved details exist,
            // while cardReaderBleConnected keeps the BLE state alone.
            map.putBoolean("cardReaderConnected", bleConnected || savedReader != null)
            map.putBoolean("cardReaderBleConnected", bleConnected)
            promise.resolve(map)
        } catch (error: Exception) {
            promise.reject("SUMUP_STATUS_FAILED", error.message, error)
        }
    }

    @ReactMethod
    fun isLoggedIn(promise: Promise) {
        try {
            promise.resolve(SumUpAPI.isLoggedIn())
        } catch (error: Exception) {
            promise.reject("SUMUP_STATUS_FAILED", error.message, error)
        }
    }

    @ReactMethod
    fun openCardReaderPage(promise: Promise) {
        // Rejects at once when there is no activity or another result is awaited; otherwise the
        // promise stays open until the listener sees REQUEST_READER.
        val activity = reactContext.currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "No activity available for card reader page")
            return
        }
        if (pendingPromise != null) {
            promise.reject("SUMUP_BUSY", "Another SumUp activity is already in progress")
            return
        }

        try {
            // The slot is filled before launching so that a result delivered right after the call
            // finds its promise.
            pendingPromise = promise
            pendingRequestCode = REQUEST_READER
            SumUpAPI.openCardReaderPage(activity, REQUEST_READER)
        } catch (error: Exception) {
            pendingPromise = null
            pendingRequestCode = 0
            promise.reject("SUMUP_READER_PAGE_FAILED", error.message, error)
        }
    }

    @ReactMethod
    fun prepareForCheckout(promise: Promise) {
        try {
            SumUpAPI.prepareForCheckout()
            promise.resolve(true)
        } catch (error: Exception) {
            promise.reject("SUMUP_PREPARE_FAILED", error.message, error)
        }
    }

    @ReactMethod
    fun login(affiliateKey: String, accessToken: String?, promise: Promise) {
        val activity = reactContext.currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "No activity available for SumUp login")
            return
        }
        // Unlike checkout and openCardReaderPage, login does not refuse when busy. It rejects the
        // awaited promise with SUMUP_SUPERSEDED and takes over the slot.
        if (pendingPromise != null) {
            Log.w(TAG, "Superseding previous pending SumUp promise requestCode=$pendingRequestCode")
            try {
                pendingPromise?.reject("SUMUP_SUPERSEDED", "Previous SumUp activity was superseded")
            } catch (_: Exception) {
            }
            pendingPromise = null
            pendingRequestCode = 0
        }

        // The key is checked after trimming, so a whitespace-only key is rejected like an empty
        // one.
        val key = affiliateKey.trim()
        if (key.isEmpty()) {
            promise.reject("SUMUP_AFFILIATE_MISSING", "Affiliate key is required")
            return
        }

        try {
            val alreadyLoggedIn = SumUpAPI.isLoggedIn()
            // The key is logged only through redactSecret, and the token only as a
            // present-or-absent flag.
            Log.i(
                TAG,
                "login start affiliateKey=${redactSecret(key)} hasAccessToken=${!accessToken.isNullOrBlank()} alreadyLoggedIn=$alreadyLoggedIn",
            )

            // An existing session resolves immediately, with the same map a successful login
            // result produces, and opens no UI.
            if (alreadyLoggedIn) {
                promise.resolve(loggedInMap())
                return
            }

            val builder = SumUpLogin.builder(key)
            // A null or blank token leaves the builder without one.
            val token = accessToken?.trim().orEmpty()
            if (token.isNotEmpty()) {
                builder.accessToken(token)
            }
            pendingPromise = promise
            pendingRequestCode = REQUEST_LOGIN
            Log.i(TAG, "openLoginActivity requestCode=$REQUEST_LOGIN — waiting for SumUp LoginActivity result")
            SumUpAPI.openLoginActivity(activity, builder.build(), REQUEST_LOGIN)
            Log.i(TAG, "openLoginActivity returned (UI should be visible; JS waits for result)")
        } catch (error: Exception) {
            pendingPromise = null
            pendingRequestCode = 0
            Log.e(TAG, "login failed to open activity", error)
            promise.reject("SUMUP_LOGIN_FAILED", error.message, error)
        }
    }

    @ReactMethod
    fun logout(promise: Promise) {
        try {
            SumUpAPI.logout()
            promise.resolve(true)
        } catch (error: Exception) {
            promise.reject("SUMUP_LOGOUT_FAILED", error.message, error)
        }
    }

    @ReactMethod
    fun checkout(payment: ReadableMap, promise: Promise) {
        val activity = reactContext.currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "No activity available for SumUp checkout")
            return
        }
        if (pendingPromise != null) {
            promise.reject("SUMUP_BUSY", "Another SumUp activity is already in progress")
            return
        }
        // The session is checked before the payment map is read, so a missing session is reported
        // as SUMUP_NOT_LOGGED_IN.
        if (!SumUpAPI.isLoggedIn()) {
            promise.reject("SUMUP_NOT_LOGGED_IN", "SumUp SDK is not logged in")
            return
        }

        try {
            // BigDecimal.valueOf goes through the double's shortest decimal string, so 12.5
            // becomes exactly 12.5 rather than its binary expansion.
            val total = payment.getDouble("total")
            // The currency is trimmed and upper-cased, so " usd" becomes "USD"; a missing or blank
            // value becomes "EUR".
            val currencyCode = payment.getString("currency")?.trim()?.uppercase().orEmpty().ifEmpty { "EUR" }
            val foreignTransactionId = payment.getString("foreignTransactionId")?.trim().orEmpty().ifEmpty {
                "pos-${System.currentTimeMillis()}"
            }
            val title = payment.getString("title")?.trim().orEmpty()
            // Both skip flags default to true when their key is absent.
            val skipSuccessScreen = if (payment.hasKey("skipSuccessScreen")) payment.getBoolean("skipSuccessScreen") else true
            val skipFailedScreen = if (payment.hasKey("skipFailedScreen")) payment.getBoolean("skipFailedScreen") else true

            // A code that is not a Currency enum constant, such as "XYZ", falls back to EUR
            // without an error.
            val currency = try {
                SumUpPayment.Currency.valueOf(currencyCode)
            } catch (_: Throwable) {
                SumUpPayment.Currency.EUR
            }

            val builder = SumUpPayment.builder()
                .total(BigDecimal.valueOf(total))
                .currency(currency)
                .foreignTransactionId(foreignTransactionId)
                .configureRetryPolicy(2_000L, 60_000L, true)

            if (title.isNotEmpty()) {
                builder.title(title)
            }
            if (skipSuccessScreen) {
                builder.skipSuccessScreen()
            }
            if (skipFailedScreen) {
                builder.skipFailedScreen()
            }

            pendingPromise = promise
            pendingRequestCode = REQUEST_CHECKOUT
            SumUpAPI.checkout(activity, builder.build(), REQUEST_CHECKOUT)
        } catch (error: Exception) {
            pendingPromise = null
            pendingRequestCode = 0
            promise.reject("SUMUP_CHECKOUT_FAILED", error.message, error)
        }
    }

    private val activityListener: ActivityEventListener = object : BaseActivityEventListener() {
        override fun onActivityResult(
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
        ) {
            Log.i(
                TAG,
                "onActivityResult requestCode=$requestCode pending=$pendingRequestCode resultCode=$resultCode hasData=${data != null} hasExtras=${data?.extras != null}",
            )
            // Results for other request codes are left alone. When nothing is pending, a code that
            // passes this check still finds no promise and is ignored below.
            if (requestCode != pendingRequestCode) {
                Log.w(TAG, "Ignoring activity result requestCode=$requestCode (waiting for $pendingRequestCode)")
                return
            }
            val promise = pendingPromise ?: run {
                Log.w(TAG, "Ignoring activity result — no pending promise")
                return
            }
            // The slot is emptied before any resolving, so each promise settles once and a parse
            // failure below still rejects instead of leaving JavaScript waiting.
            pendingPromise = null
            pendingRequestCode = 0

            try {
                // Login and reader page results count as success once the SDK reports a logged-in session.
                if ((requestCode == REQUEST_LOGIN || requestCode == REQUEST_READER) && SumUpAPI.isLoggedIn()) {
                    Log.i(TAG, "activity result: SumUpAPI.isLoggedIn=true — treating as success")
                    promise.resolve(loggedInMap())
                    return
                }

                // Checkout results, and login or reader-page results without a session, are
                // decoded from the Intent extras.
                val extras = data?.extras
                logResultExtras(requestCode, resultCode, extras)
                val map = parseResultBundle(extras, resultCode)
                if (requestCode == REQUEST_LOGIN && SumUpAPI.isLoggedIn()) {
                    promise.resolve(loggedInMap())
                    return
                }
                promise.resolve(map)
            } catch (error: Exception) {
                Log.e(TAG, "SumUp result parse failed requestCode=$requestCode", error)
                promise.reject("SUMUP_RESULT_PARSE_FAILED", error.message, error)
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so activityListener is
     * already set here; placing this block above that property would register null.
     */
    init {
        reactContext.addActivityEventListener(activityListener)
    }

    /**
     * Fixed success payload for a logged-in session; its resultCode 1 matches the SUCCESSFUL entry
     * of mapResultStatus.
     */
    private fun loggedInMap(): com.facebook.react.bridge.WritableMap {
        val map = Arguments.createMap()
        map.putInt("resultCode", 1)
        map.putBoolean("loggedIn", true)
        map.putString("status", "SUCCESSFUL")
        return map
    }

    /**
     * Unlisted codes keep their number in the text, so 7 gives "FAILED(7)".
     */
    private fun mapResultStatus(resultCode: Int): String {
        return when (resultCode) {
            1 -> "SUCCESSFUL"
            2 -> "FAILED"
            0 -> "CANCELLED"
            15 -> "UNKNOWN"
            else -> "FAILED($resultCode)"
        }
    }

    /**
     * Logs every extra in sorted key order. A value whose read throws is shown as <unreadable>, so
     * one bad entry does not suppress the line.
     */
    private fun logResultExtras(requestCode: Int, activityResultCode: Int, extras: Bundle?) {
        if (extras == null) {
            Log.w(TAG, "activity result requestCode=$requestCode activityResultCode=$activityResultCode extras=null")
            return
        }
        val keys = extras.keySet().sorted()
        val summary = keys.joinToString(", ") { key ->
            val value = try {
                extras.get(key)
            } catch (_: Exception) {
                "<unreadable>"
            }
            "$key=$value"
        }
        Log.i(TAG, "activity result requestCode=$requestCode activityResultCode=$activityResultCode keys=$keys $summary")
    }

    /**
     * A result without extras is decided from the activity result code and the session state
     * alone. A result with extras takes its status from smp-result-code.
     */
    private fun parseResultBundle(extras: Bundle?, activityResultCode: Int = 0): com.facebook.react.bridge.WritableMap {
        val map = Arguments.createMap()
        map.putInt("activityResultCode", activityResultCode)

        if (extras == null) {
            // RESULT_OK without extras is a success only when the SDK now reports a session.
            // Otherwise RESULT_OK gives UNKNOWN and any other code gives CANCELLED, both with
            // resultCode 0.
            if (activityResultCode == Activity.RESULT_OK && SumUpAPI.isLoggedIn()) {
                map.putInt("resultCode", 1)
                map.putBoolean("loggedIn", true)
                map.putString("status", "SUCCESSFUL")
                map.putString("message", "")
                return map
            }
            map.putInt("resultCode", 0)
            map.putString(
                "status",
                if (activityResultCode == Activity.RESULT_OK) "UNKNOWN" else "CANCELLED",
            )
            map.putString("message", if (activityResultCode == Activity.RESULT_OK) "" else "Cancelled")
            map.putBoolean("loggedIn", SumUpAPI.isLoggedIn())
            return map
        }

        // A missing smp-result-code reads as 0, which mapResultStatus reports as CANCELLED.
        val resultCode = extras.getInt("smp-result-code", 0)
        map.putInt("resultCode", resultCode)
        map.putString("status", mapResultStatus(resultCode))
        map.putString("message", extras.getString("smp-message") ?: "")
        map.putBoolean("loggedIn", SumUpAPI.isLoggedIn())
        map.putString("transactionCode", extras.getString("smp-tx-code") ?: "")
        // receiptSent is added only when the key exists, so JavaScript can tell an absent value
        // from false.
        if (extras.containsKey("smp-receipt-sent")) {
            map.putBoolean("receiptSent", extras.getBoolean("smp-receipt-sent"))
        }
        extras.getString("card-reader-model")?.let { map.putString("cardReaderModel", it) }
        extras.getString("card-reader-firmware-version")?.let { map.putString("cardReaderFirmware", it) }

        val txInfo = extras.getParcelable<TransactionInfo>("tx-info")
        if (txInfo != null) {
            map.putMap("transactionInfo", transactionInfoMap(txInfo))
        }
        return map
    }

    companion object {
        const val NAME = "SumUpMerchant"
        private const val TAG = "SumUpMerchant"
        /**
         * Three distinct nonzero codes let the listener tell results apart while 0 stays free as
         * the idle value.
         */
        private const val REQUEST_CHECKOUT = 42011
        private const val REQUEST_LOGIN = 42010
        private const val REQUEST_READER = 42012

        /**
         * Keeps only enough of a secret to tell values apart. Empty input gives "(empty)". Up to
         * 12 characters keeps the first 4, so "abcdefghij" gives "abcd…(len=10)". Longer input
         * keeps the first 8 and last 4, so the 16 letters a to p give "abcdefgh…mnop (len=16)".
         */
        private fun redactSecret(value: String): String {
            val trimmed = value.trim()
            if (trimmed.isEmpty()) return "(empty)"
            if (trimmed.length <= 12) return "${trimmed.take(4)}…(len=${trimmed.length})"
            return "${trimmed.take(8)}…${trimmed.takeLast(4)} (len=${trimmed.length})"
        }
    }
}
