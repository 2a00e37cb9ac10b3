/*
 * No-op AppsFlyer: every call returns Unit without effect, and logEvent inherits its defaults from
 * the interface because overrides cannot redeclare them.
 */
package com.fenvevo.appsflyer.api

import android.content.Context
import android.content.Intent

class AppsFlyerStub : AppsFlyer {
    override fun setUserId(userId: String) = Unit

    override fun performOnDeepLinking(intent: Intent, context: Context) = Unit

    override fun logEvent(event: AppsFlyerEvent, values: Map<String, Any>, waitForUserId: Boolean) = Unit

    override fun updateServerUninstallToken(context: Context, token: String) = Unit
}
