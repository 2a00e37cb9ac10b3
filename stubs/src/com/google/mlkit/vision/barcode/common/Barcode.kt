/*
 * Stand-in for ML Kit's barcode result (ML Kit's decoder is native code that cannot run on a JVM):
 * the members that QrCodeScanModule reads.
 */
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?, val displayValue: String?, val rawBytes: ByteArray?) {
  companion object {
    const val FORMAT_QR_CODE = 256
  }
}
