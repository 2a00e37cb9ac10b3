/*
 * Holds a legacy preferences file name, kept only for backward compatibility as its deprecation
 * note says.
 */
package com.fenvevo.core.localstorage

object PreferenceConfig {
    @Deprecated("Do not use this anymore unless you need backward compatibility, amounts must be saved with util tools.")
    const val basePreferenceName: String = "kaching_user_preferences"
}
