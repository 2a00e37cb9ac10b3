/*
 * Stand-in for ML Kit's on-device barcode scanner, whose decoder is native code that cannot run on
 * a JVM. It reads QR codes from the image's pixels with ZXing (com.google.zxing:core) and answers
 * through a play-services Task, as the real client does.
 */
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

class BarcodeScannerOptions private constructor(val formats: IntArray) {
  class Builder {
    private var formats = IntArray(0)

    fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
      formats = intArrayOf(format, *moreFormats)
      return this
    }

    fun build() = BarcodeScannerOptions(formats)
  }
}

class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) {
  /** Succeeds with the codes found (empty when none); fails only if the image can't be read. */
  fun process(image: InputImage): Task<List<Barcode>> {
    if (Barcode.FORMAT_QR_CODE !in options.formats) return Tasks.forResult(emptyList())
    return try {
      val bitmap = image.bitmap.let { if (it.config == Bitmap.Config.ARGB_8888) it else it.copy(Bitmap.Config.ARGB_8888, false) }
      val pixels = IntArray(bitmap.width * bitmap.height)
      bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
      val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
      val found = try {
        val text = QRCodeReader().decode(source, mapOf(DecodeHintType.TRY_HARDER to true)).text
        listOf(Barcode(text, text, text.toByteArray(Charsets.UTF_8)))
      } catch (e: ReaderException) {
        emptyList()
      }
      Tasks.forResult(found)
    } catch (e: Exception) {
      Tasks.forException(e)
    }
  }

  /** The real client frees its native detector here; this one holds nothing to free. */
  fun close() {}
}

object BarcodeScanning {
  @JvmStatic
  fun getClient(options: BarcodeScannerOptions) = BarcodeScanner(options)
}
