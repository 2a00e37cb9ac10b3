/*
 * Lets JavaScript recolor the window behind the system bars from a color string: the call hops to
 * the UI thread, paints the decor view, picks navigation bar icon contrast from the color's
 * brightness and hides the status bar, which a swipe reveals briefly.
 */
package com.evledor

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = SystemBarColorModule.NAME)
class SystemBarColorModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName() = NAME

  @ReactMethod
  fun setNavigationBarColor(colorHex: String) {
    // Without an attached activity the call silently does nothing.
    val activity = reactContext.currentActivity ?: return
    UiThreadUtil.runOnUiThread {
      // The activity may have closed between posting and running.
      if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
      val window: Window = activity.window
      try {
        // Unparseable strings throw IllegalArgumentException, caught below, so the window stays
        // unchanged.
        val color = Color.parseColor(colorHex)

        window.decorView.setBackgroundColor(color)

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.setAppearanceLightNavigationBars(isLightColor(color))

        // Ausgeblendete Leisten erscheinen nur kurz per Wischgeste
        controller.systemBarsBehavior =
          WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Statusleiste ausblenden
        controller.hide(WindowInsetsCompat.Type.statusBars())
      } catch (_: IllegalArgumentException) {
        // fehlerhafte Farbe ignorieren
      }
    }
  }

  private fun isLightColor(color: Int): Boolean {
    val r = Color.red(color)
    val g = Color.green(color)
    val b = Color.blue(color)
    // Weighted luma scaled to 0..1: white gives 1.0 and dark icons, pure red gives 0.299 and light
    // icons, pure green gives 0.587 and dark icons.
    val lum = (0.299 * r + 0.587 * g + 0.114 * b) / 255
    return lum > 0.5
  }

  companion object { const val NAME = "SystemBarColor" }
}
