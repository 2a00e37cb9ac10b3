package com.fenvevo.optimizely

/**
 * Encapsulates the decision for a feature flag evaluation.
 *
 * Returned by [Optimizely.decide].
 *
 * @property enabled True if the feature flag is enabled for the user.
 * @property variationKey The assigned variation key (e.g., "control", "variant_a").
 * @property ruleKey The rule key that determined the decision (e.g., experiment key).
 *   May be null.
 * @property flagKey The feature flag key.
 * @property variablesJsonStr JSON string containing feature variable values.
 */
data class OptimizelyDecision(
    val enabled: Boolean,
    val variationKey: String,
    val ruleKey: String?,
    val flagKey: String,
    val variablesJsonStr: String,
)
