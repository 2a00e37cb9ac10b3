/*
 * Checks that the navigation bar colour module, given a hex string, paints the window's decor
 * background and sets the navigation bar icon appearance from the colour's brightness. Each call
 * goes through set, which idles the main looper so queued work has run before the window is read.
 */
package com.evledor

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.core.view.WindowInsetsControllerCompat
import com.facebook.react.bridge.BridgeReactContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SystemBarColorModuleTest {
  /**
   * The activity becomes the context's current activity only after onHostResume, so each test
   * calls that first.
   */
  private val ctx = BridgeReactContext(RuntimeEnvironment.getApplication())
  private val module = SystemBarColorPackage().getModule("SystemBarColor", ctx) as SystemBarColorModule
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val window = activity.window

  private fun set(hex: String) {
    module.setNavigationBarColor(hex)
    shadowOf(Looper.getMainLooper()).idle()
  }

  /**
   * Throws ClassCastException if the decor background is not a ColorDrawable.
   */
  private fun background() = (window.decorView.background as ColorDrawable).color
  private fun lightIcons() = WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars

  /**
   * Light #F5F5F5 must give a light appearance (dark icons) and dark #202830 must not; the
   * swipe-to-show bar behaviour is also required.
   */
  @Test fun setNavigationBarColorColoursTheWindowAndPicksIconContrast() {
    ctx.onHostResume(activity)
    set("#F5F5F5")
    assertEquals(Color.parseColor("#F5F5F5"), background())
    assertTrue(lightIcons())
    set("#202830")
    assertEquals(Color.parseColor("#202830"), background())
    assertFalse(lightIcons())
    assertEquals(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
      WindowInsetsControllerCompat(window, window.decorView).systemBarsBehavior)
  }

  /**
   * The bad string must neither throw out of setNavigationBarColor nor change the colour already
   * set.
   */
  @Test fun aBadColourIsIgnored() {
    ctx.onHostResume(activity)
    set("#202830")
    set("not-a-colour")
    assertEquals(Color.parseColor("#202830"), background())
  }
}
