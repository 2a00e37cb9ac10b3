/*
 * Build variants. ConfigProvider matches each lower-cased name against the applicationId's suffix.
 */
package com.fenvevo.core.system.config

enum class BuildFlavor {
  Dodo,
  Kiwi,
  Phoenix,
  Dev0,
  Production,
  Alpha,
}
