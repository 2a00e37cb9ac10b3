/*
 * Overloads that build a params Bundle and forward it to the tracker's trackEvent(eventName,
 * params). The lambda overloads create a new Bundle and apply the lambda to it before the call.
 */
package com.fenvevo.base.analytics.util

import android.os.Bundle
import com.fenvevo.analyticskit.AnalyticsEventTracker
import com.fenvevo.analyticskit.events.FirebaseAllowedEvent

private const val PARAM_SOURCE = "source"
private const val PARAM_ITEM = "item"

/**
 * Passes null params rather than an empty Bundle.
 */
fun AnalyticsEventTracker.trackEvent(eventName: String) {
    trackEvent(
        eventName = eventName,
        params = null,
    )
}

fun AnalyticsEventTracker.trackEvent(eventName: String, fillParams: Bundle.() -> Unit) {
    val params = Bundle().apply(fillParams)
    trackEvent(
        eventName = eventName,
        params = params,
    )
}

fun AnalyticsEventTracker.trackEvent(event: FirebaseAllowedEvent, fillParams: Bundle.() -> Unit) {
    val params = Bundle().apply(fillParams)
    trackEvent(
        eventName = event.eventName,
        params = params,
    )
}

fun AnalyticsEventTracker.trackEvent(event: AnalyticsEvent) {
    trackEvent(
        eventName = event.name,
        params = event.params,
    )
}

/**
 * Writes the source and item keys as strings, so trackEvent("x", "home", "card") sends event x
 * with source=home and item=card.
 */
fun AnalyticsEventTracker.trackEvent(eventName: String, source: String, item: String) {
    trackEvent(
        eventName = eventName,
        params = Bundle().apply {
            param(
                PARAM_SOURCE,
                source,
            )
            param(
                PARAM_ITEM,
                item,
            )
        },
    )
}
