package com.fenvevo.optimizely

/**
 * Wrapper around Optimizely SDK for A/B testing and feature flags.
 *
 * @property isInitialized Whether the SDK has finished initializing.
 * @property userId Current user ID used for flag evaluation and bucketing.
 */
interface Optimizely : OptimizelyRemoteConfig, OptimizelyAnalytics {
    /**
     * Implementations also fulfil OptimizelyRemoteConfig and OptimizelyAnalytics, because this
     * interface extends both.
     */
    val isInitialized: Boolean

    /**
     * decide evaluates flags for this user. Its argument is a flag key, not a user identity.
     */
    val userId: String

    /**
     * Evaluates a feature flag for the current user.
     *
     * Returns the full decision including enabled state, variation key,
     * rule key, flag key, and variables JSON.
     *
     * @param experimentKey The feature flag key to evaluate.
     * @return Decision containing the flag evaluation result.
     */
    fun decide(experimentKey: String): OptimizelyDecision

    /**
     * Sets or updates a custom attribute for the current user.
     *
     * @param key The attribute key.
     * @param value The attribute value, or null.
     */
    fun setUserAttribute(
        key: String,
        value: Any?,
    )

    /**
     * Sets multiple user attributes at once.
     *
     * @param userAttributes Map of attribute key-value pairs to set.
     */
    fun setUserAttributes(userAttributes: Map<String, Any?>)

    /**
     * Clears all custom user attributes.
     */
    fun clearUserAttributes()

    /**
     * Subscribes to project configuration updates with a custom key.
     *
     * The handler is invoked when the Optimizely project config changes.
     *
     * @param key Unique identifier for this subscription.
     * @param handler Callback to invoke on config update.
     */
    fun subscribeToConfigUpdates(
        key: String,
        handler: () -> Unit,
    )

    /**
     * Unsubscribes from project configuration updates using a custom key.
     *
     * @param key The subscription key to remove.
     */
    fun unsubscribeFromConfigUpdates(key: String)
}
