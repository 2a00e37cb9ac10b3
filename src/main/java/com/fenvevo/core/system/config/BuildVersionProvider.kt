/*
 * Exposes the device's API level through an injectable class, reading it again on each access.
 */
package com.fenvevo.core.system.config

import android.os.Build
import javax.inject.Inject

class BuildVersionProvider @Inject constructor() {
  val sdkInt: Int
    get() = Build.VERSION.SDK_INT
}
