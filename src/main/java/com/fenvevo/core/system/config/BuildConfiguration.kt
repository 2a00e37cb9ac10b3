/*
 * Holds build settings passed in at construction; AppConfigProvider copies five of them into its
 * properties.
 */
package com.fenvevo.core.system.config

class BuildConfiguration(
  val applicationId: String,
  val applicationVersionName: String,
  val isInternalBuild: Boolean,
  val areEnvironmentChangesAllowed: Boolean,
  val defaultEnvironment: String,
  val areAppDistributionUpdatesEnabled: Boolean
)
