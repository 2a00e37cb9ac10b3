/*
 * Exposes two promise-based QR entry points to React Native JavaScript: a live camera scan through
 * the Google code scanner, and a document pick whose contents are returned. pickFile stores its
 * promise in pickPromise and opens the system picker, and the listener registered in init settles
 * that promise when the picker returns. Picked images are decoded to a bitmap and run through ML
 * Kit QR detection, while every other file is read whole as UTF-8 text. Both scan paths turn a
 * barcode into text through barcodePayload, and only one pick may be pending at a time.
 */
package com.evledor

import android.app.Activity
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.google.mlkit.vision.common.InputImage
import java.nio.charset.Charset
import java.util.Locale

@ReactModule(name = QrCodeScanModule.NAME)
class QrCodeScanModule(
  private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

  /**
   * Promise of the one pending pick; while it is non-null, pickFile rejects new calls, and
   * onActivityResult clears it.
   */
  private var pickPromise: Promise? = null

  private val activityListener: ActivityEventListener =
    object : BaseActivityEventListener() {
      override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
      ) {
        // The listener receives every activity result in the app, so only results carrying the
        // request code sent by pickFile are handled.
        if (requestCode != REQUEST_PICK_FILE) return
        val promise = pickPromise ?: return
        // Cleared before settling, so the promise is settled once and a new pick is accepted even
        // if reading the file throws below.
        pickPromise = null
        if (resultCode != Activity.RESULT_OK || data?.data == null) {
          promise.reject("QR_FILE_CANCELLED", "File pick cancelled")
          return
        }
        // Synchronous errors, such as an undecodable image or an unreadable stream, become
        // QR_FILE_READ_FAILED; asynchronous detector failures are reported by
        // decodeQrFromImageUri's own listener.
        try {
          resolvePickedUri(data.data!!, promise)
        } catch (e: Exception) {
          promise.reject("QR_FILE_READ_FAILED", e.message, e)
        }
      }
    }

  init {
    // Without this registration, picker results would never reach pickPromise.
    reactContext.addActivityEventListener(activityListener)
  }

  override fun getName(): String = NAME

  /**
   * Tries rawValue, then displayValue, then rawBytes decoded as UTF-8, and skips any step that
   * gives a blank string; null means no usable text.
   */
  private fun barcodePayload(barcode: Barcode): String? =
    barcode.rawValue?.takeIf { it.isNotBlank() }
      ?: barcode.displayValue?.takeIf { it.isNotBlank() }
      ?: barcode.rawBytes?.let { runCatching { String(it, Charsets.UTF_8) }.getOrNull() }
        ?.takeIf { it.isNotBlank() }

  /**
   * Only the first detected barcode is used; a new detector client is created for each call and
   * closed when its task completes.
   */
  private fun decodeQrFromImageUri(uri: Uri, promise: Promise) {
    val bitmap = ImageDecoder.createSource(reactContext.contentResolver, uri).let {
      ImageDecoder.decodeBitmap(it)
    }
    // Rotation 0 scans the bitmap exactly as decoded.
    val image = InputImage.fromBitmap(bitmap, 0)
    val options =
      BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()
    val scanner = BarcodeScanning.getClient(options)
    scanner
      .process(image)
      .addOnSuccessListener(TaskExecutors.MAIN_THREAD, { barcodes ->
        val payload = barcodes.firstOrNull()?.let { barcodePayload(it) }
        if (payload.isNullOrBlank()) {
          promise.reject("QR_FILE_NO_QR", "No QR code in image")
        } else {
          promise.resolve(payload)
        }
      })
      .addOnFailureListener { e ->
        promise.reject("QR_FILE_READ_FAILED", e.message, e)
      }
      .addOnCompleteListener { scanner.close() }
  }

  private fun resolvePickedUri(uri: Uri, promise: Promise) {
    // A missing type becomes an empty string, which sends the file down the text path.
    val mime = reactContext.contentResolver.getType(uri)?.lowercase(Locale.ROOT).orEmpty()
    if (mime.startsWith("image/")) {
      decodeQrFromImageUri(uri, promise)
      return
    }

    // Non-image files, including those with an unknown type, are read fully into memory; a null
    // stream makes error throw IllegalStateException, which the listener reports as
    // QR_FILE_READ_FAILED.
    val stream = reactContext.contentResolver.openInputStream(uri)
    val text =
      stream?.use { input ->
        input.readBytes().toString(Charset.forName("UTF-8"))
      } ?: error("Could not open selected file")
    // A file holding only whitespace counts as empty.
    if (text.isBlank()) {
      promise.reject("QR_FILE_EMPTY", "File is empty")
      return
    }
    promise.resolve(text)
  }

  @ReactMethod
  fun pickFile(promise: Promise) {
    val activity = reactContext.currentActivity
    if (activity == null) {
      promise.reject("QR_SCAN_NO_ACTIVITY", "No foreground activity")
      return
    }
    // A second call would overwrite the stored promise and leave the first one unsettled, so it is
    // rejected instead.
    if (pickPromise != null) {
      promise.reject("QR_FILE_IN_PROGRESS", "A file pick is already in progress")
      return
    }
    pickPromise = promise

    val intent =
      Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        // The broad type is narrowed by EXTRA_MIME_TYPES, so the picker offers JSON, text and
        // image documents.
        type = "*/*"
        putExtra(
          Intent.EXTRA_MIME_TYPES,
          arrayOf("application/json", "text/plain", "text/*", "image/*")
        )
      }
    activity.startActivityForResult(intent, REQUEST_PICK_FILE)
  }

  @ReactMethod
  fun scan(promise: Promise) {
    val activity = reactContext.currentActivity
    if (activity == null) {
      promise.reject("QR_SCAN_NO_ACTIVITY", "No foreground activity")
      return
    }

    // The scanner UI accepts only QR codes, and enableAutoZoom lets it zoom in on small or distant
    // codes.
    val options =
      GmsBarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .enableAutoZoom()
        .build()
    val scanner = GmsBarcodeScanning.getClient(activity, options)

    scanner
      .startScan()
      .addOnSuccessListener(TaskExecutors.MAIN_THREAD, { barcode ->
        val payload = barcodePayload(barcode)
        if (payload.isNullOrBlank()) {
          promise.reject("QR_SCAN_EMPTY", "QR code had no data")
        } else {
          promise.resolve(payload)
        }
      })
      .addOnCanceledListener(TaskExecutors.MAIN_THREAD, {
        promise.reject("QR_SCAN_CANCELLED", "Scan cancelled")
      })
      .addOnFailureListener { e ->
        promise.reject("QR_SCAN_FAILED", e.message, e)
      }
  }

  companion object {
    const val NAME = "QrCodeScan"
    /**
     * Matched in onActivityResult to recognise results from this module's own pick requests.
     */
    private const val REQUEST_PICK_FILE = 42011
  }
}
