package com.fenvevo.core.featureflag.local

/**
 * The locally switchable feature flags. featureName is the key of the stored override; byDefault
 * decides the value while none is stored.
 */
enum class FeatureFlagConfiguration(
    val featureName: String,
    val group: FeatureGroup,
    val byDefault: EnabledForBuilds,
    val shouldRestartAfterChange: Boolean,
) {
    BYPASS_SSL("bypass_ssl", FeatureGroup.Technical, EnabledForBuilds.NONE, true),
    TECHNICAL_CHUCKER("technical_chucker", FeatureGroup.Technical, EnabledForBuilds.DEV_AND_DODO, true),
    SOLO_PLUG_AND_PLAY("solo_plug_and_play", FeatureGroup.Register, EnabledForBuilds.ALL, false),
    SOLO_USB("solo_usb", FeatureGroup.Register, EnabledForBuilds.ALL, false),
    OFFLINE_PAYMENTS("offline_payments", FeatureGroup.Register, EnabledForBuilds.NONE, false),
}
