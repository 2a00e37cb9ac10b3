package com.fenvevo.identity.auth.implementation.sso.provider

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenvevo.android.logging.Log
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper
import com.fenvevo.identity.auth.implementation.sso.data.AuthRepository
import com.fenvevo.identity.auth.implementation.sso.manager.AuthRequestManager
import kotlinx.coroutines.flow.StateFlow

internal class AppAuthRequestProvider(
    private val authRequestManager: AuthRequestManager,
    private val repository: AuthRepository,
    private val appAuthMigrationHelper: AppAuthMigrationHelper
) : AuthRequestProvider {

    /**
     * Set by initCallerActivity and reset to null when that activity is destroyed.
     */
    private var callerActivity: AppCompatActivity? = null

    /**
     * Clears only the stored auth state; the caller activity and the result flow are left as they
     * are.
     */
    override fun clear() {
        repository.clearAuthState()
    }

    override fun getCachedToken(): String? =
        repository.getLatestAuthState().accessToken

    override fun initCallerActivity(activity: AppCompatActivity) {
        // Assigned before registering, because registration reaches the lifecycle through this
        // field.
        callerActivity = activity
        registerForCallerActivityLifecycle()
    }

    override fun isAuthorized(): Boolean =
        repository.getLatestAuthState().isAuthorized

    override suspend fun login(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> =
        invokeAuthenticationAction {
            // callerActivity is read again here; if it is null by now, no request starts and the
            // flow keeps its initial state.
            callerActivity?.let { authRequestManager.login(it, authRequestConfig) }
        }

    override suspend fun migrate(
        authRequestConfig: AuthRequestConfig,
        legacyLoginData: LegacyLoginData
    ): StateFlow<AuthRequestState> =
        invokeAuthenticationAction {
            callerActivity?.let { activity ->
                appAuthMigrationHelper.migrate(activity, authRequestConfig, legacyLoginData)
            }
        }

    override suspend fun signup(authRequestConfig: AuthRequestConfig): StateFlow<AuthRequestState> =
        invokeAuthenticationAction {
            callerActivity?.let { authRequestManager.signup(it, authRequestConfig) }
        }

    /**
     * Observer is responsible for:
     * - Recognizing when the caller activity is being destroyed
     * - Clearing the reference to the caller activity to prevent memory leaks
     */
    private val callerActivityLifecycleObserver = object : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            Log.d("AppAuthRequestProvider - caller activity is being destroyed")
            // A destroy from an earlier caller activity only detaches this observer from that
            // activity; the current caller and its reference are kept.
            if (owner !== callerActivity) {
                owner.lifecycle.removeObserver(this)
                return
            }
            // Must run before the reference is cleared: removal reaches the lifecycle through
            // callerActivity, so afterwards it would do nothing and the observer would stay
            // registered.
            removeCallerActivityLifecycleObserver()
            clearCallerActivityReference()
        }

        override fun onCreate(owner: LifecycleOwner) {}

        override fun onStart(owner: LifecycleOwner) {}

        override fun onResume(owner: LifecycleOwner) {}

        override fun onPause(owner: LifecycleOwner) {}

        override fun onStop(owner: LifecycleOwner) {}
    }

    /**
     * Sets the initial state for the authentication result flow
     * based on the current validity of the caller activity.
     * - Sets In-Progress state
     * - Stores a failure state in case the caller activity is not active
     * --- Caller activity can be either null or destroyed at the start of the authentication action
     */
    private fun initAuthRequestResultStateFlow() {
        // A finishing activity counts as inactive too, not only a destroyed one.
        callerActivity?.let { activity ->
            if (!activity.isDestroyed && !activity.isFinishing) {
                authRequestManager.initAuthRequestResultStateFlow(AuthRequestState.InProgress)
            } else {
                val callerActivityIsNotActive =
                    AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotActive)
                authRequestManager.initAuthRequestResultStateFlow(callerActivityIsNotActive)
            }
        } ?: run {
            // Reached when initCallerActivity was never called or the last activity was already
            // destroyed.
            val callerActivityIsNotInitialized =
                AuthRequestState.Failed(AuthRequestException.CallerActivityIsNotInitialized)
            authRequestManager.initAuthRequestResultStateFlow(callerActivityIsNotInitialized)
        }
    }

    /**
     * Executes an authentication action if the caller activity is active.
     * > Performs invocation only if the initial state is InProgress
     *
     * @param action A suspendable lambda that initiates the authentication flow.
     * @return A [StateFlow] that emits the result of the authentication action.
     */
    private suspend fun invokeAuthenticationAction(action: suspend () -> Unit): StateFlow<AuthRequestState> {
        // Set the initial state of the result flow.
        initAuthRequestResultStateFlow()
        // If the activity is valid, invoke the provided authentication action.
        if (isCallerActivityActive())
            // Runs only when the initial state is not Failed, so a missing or inactive activity
            // never starts a request.
            action()
        // The state of the result flow could have also been updated with a failure while executing the action.
        return authRequestManager.getAuthRequestResultStateFlow()
    }

    /**
     * Determines if the caller activity is in a state where it can safely initiate an authentication flow.
     * @return True if the current result state is not a failure, false otherwise.
     */
    private fun isCallerActivityActive(): Boolean =
        authRequestManager.getAuthRequestResultStateFlow().value !is AuthRequestState.Failed

    private fun clearCallerActivityReference() {
        callerActivity = null
    }

    private fun registerForCallerActivityLifecycle() {
        callerActivity?.lifecycle?.addObserver(callerActivityLifecycleObserver)
    }

    private fun removeCallerActivityLifecycleObserver() {
        callerActivity?.lifecycle?.removeObserver(callerActivityLifecycleObserver)
    }

}
