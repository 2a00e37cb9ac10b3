/*
 * Checks that GlUtils.error passes its message to the swappable GlUtils.logger under the tag
 * "BlurView", and that an exception thrown by that logger does not escape error.
 */
package eightbitlab.com.blurview.internal

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlUtilsTest {
  @Test fun errorsGoToTheLoggerAndAFailingLoggerIsContained() {
    val seen = mutableListOf<String>()
    GlUtils.logger = eightbitlab.com.blurview.BlurLogger { tag, message, _ -> seen += "$tag: $message" }
    GlUtils.error("shader compile failed", null)
    assertEquals(listOf("BlurView: shader compile failed"), seen)
    GlUtils.logger = eightbitlab.com.blurview.BlurLogger { _, _, _ -> throw IllegalStateException("logger broke") }
    // There is no assertion here, so the test passes only if this call returns even though the
    // logger throws.
    GlUtils.error("again", null)
  }
}
