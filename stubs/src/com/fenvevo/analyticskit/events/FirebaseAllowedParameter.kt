// Stand-in for the SDK's analytics kit (not served by any registry): a parameter name the kit accepts.
package com.fenvevo.analyticskit.events

interface FirebaseAllowedParameter {
    val paramName: String
}
