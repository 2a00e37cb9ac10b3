/*
 * Tests ShareImageModule.sharePngBase64. It decodes the Base64 PNG and writes it under a
 * cleaned-up name in the share folder served by the FileProvider. It then starts a chooser
 * wrapping an ACTION_SEND intent that carries the image Uri and the given text. The test reads the
 * bytes back through the content resolver to check they arrive unchanged. The file also defines
 * resetFileProviderRoots, which other tests in the package call before each test.
 */
package com.evledor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import com.evledor.testing.RecordingPromise
import com.facebook.react.bridge.BridgeReactContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareImageModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val ctx = BridgeReactContext(app)
  private val module = ShareImagePackage().getModule("ShareImage", ctx) as ShareImageModule
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

  @Before fun newDataDir() = resetFileProviderRoots()

  @Test fun sharePngBase64OpensTheShareSheetWithTheFileProviderUri() {
    ctx.onHostResume(activity)
    // A few bytes that only need to survive the round trip; the module is not expected to check
    // that they form an image.
    val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
    val promise = RecordingPromise().also { module.sharePngBase64(Base64.encodeToString(png, Base64.NO_WRAP), "Receipt 12", "receipt 12.png", it) }
    assertEquals(true, promise.value)

    val chooser = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals("image/png", send.type)
    assertEquals("Receipt 12", send.getStringExtra(Intent.EXTRA_TEXT))
    val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    // The space in "receipt 12.png" becomes an underscore, and the file is served from the share
    // path.
    assertEquals("content://com.evledor.fileprovider/share/receipt_12.png", uri.toString())
    assertArrayEquals(png, app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
  }

  @Test fun sharePngBase64RejectsBadBase64AndNoActivity() {
    // iVBO is well-formed Base64, so this rejection comes from having no current activity yet.
    assertEquals("SHARE_FAILED", RecordingPromise().also { module.sharePngBase64("iVBO", "", "a.png", it) }.code)
    ctx.onHostResume(activity)
    // A single Base64 character cannot be decoded, so the call rejects even though an activity is
    // now current.
    assertEquals("SHARE_FAILED", RecordingPromise().also { module.sharePngBase64("A", "", "a.png", it) }.code)
  }
}

/** FileProvider keeps the roots it resolved in a static cache; Robolectric gives each test a new data dir. */
internal fun resetFileProviderRoots() =
  (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
