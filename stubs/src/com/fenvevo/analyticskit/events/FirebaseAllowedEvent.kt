// Stand-in for the SDK's analytics kit (not served by any registry): an event name the kit accepts.
package com.fenvevo.analyticskit.events

interface FirebaseAllowedEvent {
    val eventName: String
}
