/*
 * Sets the Crashlytics user ID on the default FirebaseCrashlytics instance, so later crash reports
 * carry that identifier.
 */
package com.fenvevo.base.analytics.observability

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

public class FirebaseWrapperImpl @Inject constructor() : FirebaseWrapper {

    override fun setUserIdentifier(userIdentifier: String) {
        FirebaseCrashlytics
            .getInstance()
            .setUserId(userIdentifier)
    }
}
