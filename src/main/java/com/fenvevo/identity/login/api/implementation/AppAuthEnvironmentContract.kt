/*
 * Supplies the auth environment by wrapping the auth URL of whichever environment
 * EnvironmentHandler currently reports.
 */
package com.fenvevo.identity.login.api.implementation

import com.fenvevo.core.system.environment.EnvironmentHandler
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.api.contracts.model.AuthEnvironment
import javax.inject.Inject

internal class AppAuthEnvironmentContract @Inject constructor(
    val environmentHandler: EnvironmentHandler,
) : AuthEnvironmentContract {

    override val authEnvironment: AuthEnvironment
        get() {
            // Built on every read, so a change of current environment shows up without caching.
            return  AuthEnvironment(environmentHandler.currentEnvironment.authUrl)
    }

}
