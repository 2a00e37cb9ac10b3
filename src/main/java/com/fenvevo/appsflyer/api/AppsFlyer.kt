/*
 * Contract for attribution calls covering the user id, deep-link intents, event logging and
 * uninstall token updates.
 */
package com.fenvevo.appsflyer.api

import android.content.Context
import android.content.Intent

interface AppsFlyer {
    fun setUserId(userId: String)
    fun performOnDeepLinking(intent: Intent, context: Context)
    /**
     * By default no values are sent and waitForUserId is true.
     */
    fun logEvent(event: AppsFlyerEvent, values: Map<String, Any> = mapOf(), waitForUserId: Boolean = true)
    fun updateServerUninstallToken(context: Context, token: String)
}
