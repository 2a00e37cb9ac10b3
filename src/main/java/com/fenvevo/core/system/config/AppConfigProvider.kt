/*
 * Builds the ConfigProvider values once, at construction, by copying build settings, reading the
 * tablet flag from resources and checking the device model from Build.
 */
package com.fenvevo.core.system.config

import android.content.Context
import android.os.Build

import com.fenvevo.designbase.R

import javax.inject.Inject

class AppConfigProvider @Inject constructor(
  buildConfiguration: BuildConfiguration,
  context: Context,
) : ConfigProvider {
  override val applicationId: String = buildConfiguration.applicationId
  override val isInternalBuild: Boolean = buildConfiguration.isInternalBuild
  override val areEnvironmentChangesAllowed: Boolean = buildConfiguration.areEnvironmentChangesAllowed
  override val defaultEnvironment: String = buildConfiguration.defaultEnvironment
  override val areAppDistributionUpdatesEnabled: Boolean = buildConfiguration.areAppDistributionUpdatesEnabled
  override val isTablet: Boolean = context.resources.getBoolean(R.bool.isTablet)
  /**
   * Evaluated once; true only when isRegisterApp holds and the device model matches one of the two
   * names below.
   */
  override val isRegisterPlus: Boolean = isRegisterApp && isRegisterPlusModel()
  /**
   * Starts false; nothing in this class changes it.
   */
  override var isAppInBackground = false

  private fun isRegisterPlusModel(): Boolean {
    // Exact, case-sensitive comparison.
    return Build.MODEL == MODEL_REGISTER_PLUS1 || Build.MODEL == MODEL_REGISTER_PLUS2
  }
}

private const val MODEL_REGISTER_PLUS1 = "Register+"
private const val MODEL_REGISTER_PLUS2 = "RegisterPlus"
