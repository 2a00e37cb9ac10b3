/*
 * Keeps the new-architecture defaults and turns on only key event handling.
 */
package com.evledor

import com.facebook.react.internal.featureflags.ReactNativeNewArchitectureFeatureFlagsDefaults

class PosFeatureFlags: ReactNativeNewArchitectureFeatureFlagsDefaults() {
    override fun enableKeyEvents(): Boolean {
        return true
    }
}
