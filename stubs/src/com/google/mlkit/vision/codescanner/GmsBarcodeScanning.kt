/*
 * Stand-in for Play services' code scanner, which opens the camera in a Play services activity.
 * There is no camera or Play services here: startScan fails as the real scanner does when it
 * cannot run.
 */
package com.google.mlkit.vision.codescanner

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode

class GmsBarcodeScannerOptions private constructor(val formats: IntArray, val autoZoom: Boolean) {
  class Builder {
    private var formats = IntArray(0)
    private var autoZoom = false

    fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
      formats = intArrayOf(format, *moreFormats)
      return this
    }

    fun enableAutoZoom(): Builder {
      autoZoom = true
      return this
    }

    fun build() = GmsBarcodeScannerOptions(formats, autoZoom)
  }
}

class GmsBarcodeScanner internal constructor(private val activity: Activity, private val options: GmsBarcodeScannerOptions) {
  fun startScan(): Task<Barcode> = Tasks.forException(IllegalStateException("No camera scanner available"))
}

object GmsBarcodeScanning {
  @JvmStatic
  fun getClient(activity: Activity, options: GmsBarcodeScannerOptions) = GmsBarcodeScanner(activity, options)
}
