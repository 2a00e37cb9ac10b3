/*
 * An event name paired with an optional Bundle of parameters, which may be null.
 */
package com.fenvevo.base.analytics.util

import android.os.Bundle

interface AnalyticsEvent {
    val name: String
    val params: Bundle?
}
