/*
 * Stores offline session state and limits in one private preferences file and serves them as the
 * OfflineLimitsDataSource. Setters write with apply, and getters read the stored value back,
 * giving 0 or null when nothing is stored. Callers can subscribe to changes of the session start
 * time. Each subscription wraps the callback in a preference listener that is kept in a map, so
 * the same callback can later be unsubscribed.
 */
package com.fenvevo.merchant.reader.offline

import android.content.Context
import android.content.SharedPreferences
import com.fenvevo.merchant.reader.offline.limits.domain.contracts.OfflineLimitsDataSource
import com.fenvevo.merchant.reader.offline.limits.domain.model.OfflineTransactionLimits
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Offline session state and limits, kept in the app's private preferences so that a session and the
 * merchant and terminal that own its stored transactions outlive a restart.
 */
@Singleton
class OfflinePreferencesManager @Inject constructor(context: Context) : OfflineLimitsDataSource {
    /**
     * MODE_PRIVATE keeps the file readable by this app only, and every key below lives in this one
     * file.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("offline_payments_preferences", Context.MODE_PRIVATE)
    /**
     * Maps each callback to its wrapper. The map also holds a strong reference to each wrapper,
     * which matters because SharedPreferences keeps its listeners only weakly.
     */
    private val listeners = mutableMapOf<OnSessionStartTimeChanged, SharedPreferences.OnSharedPreferenceChangeListener>()

    fun interface OnSessionStartTimeChanged {
        // Receives the new start time together with the stored session duration.
        fun onChanged(sessionStartTime: Long, transactionSessionDuration: Long)
    }

    /**
     * Reads 0 when no session has been stored. Setting it notifies the registered
     * OnSessionStartTimeChanged callbacks.
     */
    var transactionSessionStartTime: Long
        get() = preferences.getLong(KEY_SESSION_START_TIME, 0L)
        set(value) = preferences.edit().putLong(KEY_SESSION_START_TIME, value).apply()

    /**
     * Only saveOfflineTxLimits writes this value, so it reads 0 until limits have been saved.
     */
    val transactionSessionDuration: Long
        get() = preferences.getLong(KEY_SESSION_DURATION, 0L)

    /**
     * Setting null removes the key, so later reads return null.
     */
    var activeOfflineMerchantId: String?
        get() = preferences.getString(KEY_ACTIVE_MERCHANT_ID, null)
        set(value) = preferences.edit().putString(KEY_ACTIVE_MERCHANT_ID, value).apply()

    var offlineTerminalSerialNumber: String?
        get() = preferences.getString(KEY_TERMINAL_SERIAL_NUMBER, null)
        set(value) = preferences.edit().putString(KEY_TERMINAL_SERIAL_NUMBER, value).apply()

    fun registerOnSessionStartTimeChanged(listener: OnSessionStartTimeChanged) {
        // The wrapper fires on a change to any key in the file, so it filters by key. Both values
        // are read from preferences at the moment of the call.
        val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_SESSION_START_TIME) listener.onChanged(transactionSessionStartTime, transactionSessionDuration)
        }
        // Kept in the map so that unregistering can find the exact wrapper to remove.
        listeners[listener] = preferenceListener
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun unregisterOnSessionStartTimeChanged(listener: OnSessionStartTimeChanged) {
        // Does nothing for a callback that was never registered.
        listeners.remove(listener)?.let(preferences::unregisterOnSharedPreferenceChangeListener)
    }

    /**
     * Missing keys read as 0. The arguments are positional, so their order must match the
     * OfflineTransactionLimits parameters.
     */
    override fun getOfflineTxLimits() = OfflineTransactionLimits(
        preferences.getInt(KEY_MAX_AMOUNT_PER_SESSION, 0),
        preferences.getInt(KEY_MAX_AMOUNT_PER_TRANSACTION, 0),
        preferences.getInt(KEY_MIN_AMOUNT_PER_TRANSACTION, 0),
        preferences.getInt(KEY_MAX_TRANSACTIONS_PER_SESSION, 0),
        transactionSessionDuration,
    )

    override fun saveOfflineTxLimits(limits: OfflineTransactionLimits) {
        // One editor writes all five values in a single apply, so readers see either the whole old
        // set or the whole new set.
        preferences.edit()
            .putInt(KEY_MAX_AMOUNT_PER_SESSION, limits.maxAmountPerSession)
            .putInt(KEY_MAX_AMOUNT_PER_TRANSACTION, limits.maxAmountPerTransaction)
            .putInt(KEY_MIN_AMOUNT_PER_TRANSACTION, limits.minAmountPerTransaction)
            .putInt(KEY_MAX_TRANSACTIONS_PER_SESSION, limits.maxTransactionsPerSession)
            .putLong(KEY_SESSION_DURATION, limits.transactionSessionDuration)
            .apply()
    }

    /**
     * The stored key names; renaming one leaves any value saved under the old name unreadable.
     */
    private companion object {
        const val KEY_SESSION_START_TIME = "transaction_session_start_time"
        const val KEY_SESSION_DURATION = "transaction_session_duration"
        const val KEY_ACTIVE_MERCHANT_ID = "active_offline_merchant_id"
        const val KEY_TERMINAL_SERIAL_NUMBER = "offline_terminal_serial_number"
        const val KEY_MAX_AMOUNT_PER_SESSION = "max_amount_per_session"
        const val KEY_MAX_AMOUNT_PER_TRANSACTION = "max_amount_per_transaction"
        const val KEY_MIN_AMOUNT_PER_TRANSACTION = "min_amount_per_transaction"
        const val KEY_MAX_TRANSACTIONS_PER_SESSION = "max_transactions_per_session"
    }
}
