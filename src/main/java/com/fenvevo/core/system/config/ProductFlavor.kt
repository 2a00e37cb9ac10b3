/*
 * Lists four product flavours as a plain enum with no data or behaviour.
 */
package com.fenvevo.core.system.config

enum class ProductFlavor {
  SuperApp,
  Terminal,
  Adyen,
  Register,
}
