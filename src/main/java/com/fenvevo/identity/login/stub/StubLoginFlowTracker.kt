/*
 * Injectable LoginFlowTracker whose one method does nothing, so callers bound to it record no
 * login starts.
 */
package com.fenvevo.identity.login.stub

import com.fenvevo.identity.login.observability.LoginFlowTracker
import javax.inject.Inject

/**
 * Stub [LoginFlowTracker] that records nothing.
 */
class StubLoginFlowTracker @Inject constructor() : LoginFlowTracker {
    override fun logLoginStartedFromScreen(screen: String, source: String) {
        // no-op
    }
}
