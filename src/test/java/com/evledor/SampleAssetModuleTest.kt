/*
 * Tests SampleAssetModule against the bundled samples/error.wav asset, which is read once into
 * asset as the reference bytes. copyToCache writes the asset into the cache dir under the given
 * name plus the asset's extension and resolves with the path. readAssetBase64 resolves with the
 * bytes as Base64 without line breaks. A missing asset rejects with a code that differs between
 * the two methods.
 */
package com.evledor

import android.util.Base64
import com.evledor.testing.RecordingPromise
import com.facebook.react.bridge.BridgeReactContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SampleAssetModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val module = SampleAssetPackage().getModule("SampleAsset", BridgeReactContext(app)) as SampleAssetModule
  private val asset = app.assets.open("samples/error.wav").use { it.readBytes() }

  @Test fun copyToCacheCopiesTheAssetKeepingItsExtension() {
    val path = RecordingPromise().also { module.copyToCache("samples/error.wav", "clip", it) }.value as String
    // The name clip gets .wav from the asset path, giving cacheDir/clip.wav.
    assertEquals(File(app.cacheDir, "clip.wav").path, path)
    assertArrayEquals(asset, File(path).readBytes())
  }

  @Test fun readAssetBase64ReturnsTheAssetBytes() {
    val b64 = RecordingPromise().also { module.readAssetBase64("samples/error.wav", it) }.value as String
    assertArrayEquals(asset, Base64.decode(b64, Base64.NO_WRAP))
  }

  @Test fun missingAssetsReject() {
    assertEquals("SAMPLE_ASSET_COPY_FAILED", RecordingPromise().also { module.copyToCache("samples/none.wav", "x", it) }.code)
    assertEquals("SAMPLE_ASSET_READ_FAILED", RecordingPromise().also { module.readAssetBase64("samples/none.wav", it) }.code)
  }
}
