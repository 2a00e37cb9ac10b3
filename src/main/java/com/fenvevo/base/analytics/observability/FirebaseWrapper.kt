/*
 * Sets the user identifier attached to Firebase reports.
 */
package com.fenvevo.base.analytics.observability

public interface FirebaseWrapper {
    public fun setUserIdentifier(userIdentifier: String)
}
