/*
 * Satisfies the Optimizely interface with fixed answers: it is never initialized, has an empty
 * user id, and decide returns a disabled decision that echoes the requested key as flagKey.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.optimizely.Optimizely
import com.fenvevo.optimizely.OptimizelyDecision
import javax.inject.Inject

/** Never initialized: every flag is decided off, and attributes and subscriptions are dropped. */
class OptimizelyStub @Inject constructor() : Optimizely {
    override val isInitialized = false

    override val userId = ""

    override fun decide(experimentKey: String) =
        OptimizelyDecision(enabled = false, variationKey = "", ruleKey = null, flagKey = experimentKey, variablesJsonStr = "{}")

    override fun setUserAttribute(key: String, value: Any?) = Unit

    override fun setUserAttributes(userAttributes: Map<String, Any?>) = Unit

    override fun clearUserAttributes() = Unit

    /**
     * The handler is never stored, so it is never called.
     */
    override fun subscribeToConfigUpdates(key: String, handler: () -> Unit) = Unit

    override fun unsubscribeFromConfigUpdates(key: String) = Unit
}
