package com.fenvevo.identity.login.api.implementation

import com.fenvevo.identity.auth.api.events.AuthEvent
import com.fenvevo.identity.auth.api.events.AuthEventHandler
import com.fenvevo.identity.auth.api.events.AuthImpersonationRequiredEvent
import com.fenvevo.staff.api.LockAppManager
import dagger.Lazy
import java.util.Optional
import javax.inject.Inject

/**
 * When a token is asked for during impersonation and no impersonation session is held, the staff
 * member has to sign in again: the lock screen is shown, as TokenProviderStrategy does on such an
 * error.
 */
internal class AppAuthEventHandler @Inject constructor(
    private val lockAppManager: Lazy<Optional<LockAppManager>>,
) : AuthEventHandler {
    override fun onEvent(event: AuthEvent) {
        if (event is AuthImpersonationRequiredEvent) {
            lockAppManager.get().orElse(null)?.launchLockScreen()
        }
    }
}
