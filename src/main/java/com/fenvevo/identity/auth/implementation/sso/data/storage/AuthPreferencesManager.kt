/*
 * Keeps an AppAuth AuthState as JSON, plus an impersonation flag, in a private SharedPreferences
 * file named "auth". Reads and writes of the auth state go through one read-write lock, while the
 * impersonation flag is read and written without it. Whenever no state is stored, the stored JSON
 * cannot be parsed, or null is saved, a fresh state from FreshAuthStateProvider is used instead.
 */
package com.fenvevo.identity.auth.implementation.sso.data.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider
import net.openid.appauth.AuthState
import org.json.JSONException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

internal class AuthPreferencesManager(
    context: Context,
    private val freshAuthStateProvider: FreshAuthStateProvider,
) : AuthStorage {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    private val authStateLock = ReentrantReadWriteLock()

    @WorkerThread
    override fun getAuthState(): AuthState {
        Log.v("getAuthState() called")

        val readLock = authStateLock.readLock()
        readLock.withLock {
            val jsonStateString = sharedPreferences.getString(PREFERENCE_AUTH_STATE_JSON, null)

            // A missing key and corrupt JSON both yield a fresh state instead of an exception, and
            // nothing is written back here.
            return try {
                jsonStateString?.let { AuthState.jsonDeserialize(it) }
                    ?: freshAuthStateProvider.getFreshAuthState()
            } catch (ex: JSONException) {
                ex.printStackTrace()
                freshAuthStateProvider.getFreshAuthState()
            }
        }
    }

    override fun isImpersonationActive(): Boolean {
        return sharedPreferences.getBoolean(PREFERENCE_IMPERSONATION_ACTIVE, false)
    }

    @WorkerThread
    override fun setAuthState(state: AuthState?) {
        Log.v("setAuthState() called with: state = [$state]")

        // Read locks held by this thread are released before taking the write lock and restored afterwards
        val readLock = authStateLock.readLock()
        // ReentrantReadWriteLock cannot upgrade a read lock to the write lock, so a caller holding
        // read holds would deadlock here. The count is zero when this thread already owns the
        // write lock, because reentry is then allowed.
        val readHoldCount =
            if (authStateLock.writeHoldCount == 0) authStateLock.readHoldCount else 0
        repeat(readHoldCount) { readLock.unlock() }

        val writeLock = authStateLock.writeLock()
        writeLock.lock()
        try {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // and a null state is stored as a fresh state's JSON.
            sharedPreferences.edit()
                .putString(
                    PREFERENCE_AUTH_STATE_JSON,
                    state?.jsonSerializeString()
                        ?: freshAuthStateProvider.getFreshAuthState().jsonSerializeString(),
                )
                .apply()
        } finally {
            // Re-acquiring read holds while still owning the write lock is a permitted downgrade,
            // so the caller gets its read hold count back.
            repeat(readHoldCount) { readLock.lock() }
            writeLock.unlock()
        }
    }

    override fun setImpersonationStatus(active: Boolean) {
        sharedPreferences.edit()
            .putBoolean(PREFERENCE_IMPERSONATION_ACTIVE, active)
            .apply()
    }

    companion object {
        private const val PREFERENCE_AUTH_STATE_JSON = "authStateJson"
        private const val PREFERENCE_IMPERSONATION_ACTIVE = "authImpersonationActive"
    }
}
