/*
 * Tests QrCodeScanModule.pickFile end to end under Robolectric. A file is written to the cache
 * share folder, exposed as a FileProvider content Uri, and handed back to the module as a document
 * picker would return it. pick starts the call, takes the activity the module launched for a
 * result, delivers the result through the React context and drains the main looper so the promise
 * settles. Images are decoded for a QR code and text files come back as they are. Blank images,
 * whitespace-only files and a cancel reject with their own codes.
 */
package com.evledor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import com.evledor.testing.RecordingPromise
import com.facebook.react.bridge.BridgeReactContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeScanModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val ctx = BridgeReactContext(app)
  private val module = QrCodeScanPackage().getModule("QrCodeScan", ctx) as QrCodeScanModule
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

  @Before fun setUp() {
    // Clears FileProvider's cached roots; otherwise a root resolved against an earlier test's data
    // dir would be reused.
    resetFileProviderRoots()
    // Makes the built activity the context's current activity, so the module has one to start the
    // picker from.
    ctx.onHostResume(activity)
  }

  /** A file in the app's share folder, handed out as the document picker would: a content Uri. */
  private fun shared(name: String, write: (File) -> Unit): Uri {
    // parentFile is never null here because the path always has the share folder above it; mkdirs
    // creates that folder the first time.
    val file = File(app.cacheDir, "share/$name").apply { parentFile!!.mkdirs(); write(this) }
    return FileProvider.getUriForFile(app, "com.evledor.fileprovider", file)
  }

  private fun png(name: String, qrText: String?): Uri = shared(name) { file ->
    val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    if (qrText != null) {
      // The matrix is requested at the bitmap's own size, so each set bit maps to one pixel and is
      // painted black.
      val matrix = QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240)
      for (x in 0 until 240) for (y in 0 until 240) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
    }
    // PNG is lossless, so the quality value of 100 has no effect on the output.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }

  private fun pick(uri: Uri?, resultCode: Int = Activity.RESULT_OK): RecordingPromise {
    val promise = RecordingPromise().also { module.pickFile(it) }
    val started = shadowOf(activity).nextStartedActivityForResult
    // A null uri sends a null Intent, which is what a cancelled picker returns.
    ctx.onActivityResult(activity, started.requestCode, resultCode, uri?.let { Intent().setData(it) })
    // Idling the main looper lets any work the module posted there finish before the test reads
    // the promise.
    shadowOf(Looper.getMainLooper()).idle()
    return promise
  }

  @Test fun pickFileReadsTheQrCodeFromAnImage() {
    assertEquals("{\"printer\":\"TM-m30\",\"port\":8009}", pick(png("qr.png", "{\"printer\":\"TM-m30\",\"port\":8009}")).value)
  }

  @Test fun pickFileReturnsATextFileAsIs() {
    assertEquals("{\"tax\":19}\n", pick(shared("settings.json") { it.writeText("{\"tax\":19}\n") }).value)
  }

  @Test fun pickFileRejectsImagesWithoutQrEmptyFilesAndCancel() {
    assertEquals("QR_FILE_NO_QR", pick(png("blank.png", null)).code)
    assertEquals("QR_FILE_EMPTY", pick(shared("empty.txt") { it.writeText(" \n") }).code)
    assertEquals("QR_FILE_CANCELLED", pick(null, Activity.RESULT_CANCELED).code)
  }
}
