/*
 * Hosts the React Native "QuixPOS" screen and routes hardware key presses to JavaScript. Every key
 * event first turns on the secure setting that keeps the soft keyboard shown alongside a hardware
 * keyboard. When no EditText has focus, it also strips focus from the focused view. Escape, plus
 * Enter, space and digits pressed outside a text field, are consumed and sent to JavaScript as
 * "onKeyDown" events. A global focus listener posts a main-thread Runnable to clear non-text
 * focus, guarded by the clearingFocus flag. The status bar is hidden on create and whenever the
 * window regains focus.
 */
package com.evledor

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.core.DeviceEventManagerModule

class MainActivity : ReactActivity() {
  /**
   * Keeps the soft keyboard available while a hardware scanner is connected.
   */
  private fun ensureSoftKeyboardWithHardwareScanner() {
    // Writing Settings.Secure needs the WRITE_SECURE_SETTINGS permission; without it the call
    // throws SecurityException, which is swallowed so the current setting stays as it is.
    try {
      // Reads with default 0, so an unset value counts as off; the write happens only when the
      // value is not already 1.
      if (
        Settings.Secure.getInt(contentResolver, SHOW_IME_WITH_HARD_KEYBOARD, 0) != 1
      ) {
        Settings.Secure.putInt(contentResolver, SHOW_IME_WITH_HARD_KEYBOARD, 1)
      }
    } catch (_: SecurityException) {
      // Restricted environment — ignore.
    }
  }

  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Re-entrancy guard: clearFocus can trigger the global focus listener again, and this flag makes
   * nested clear calls return at once.
   */
  private var clearingFocus = false

  private val clearPendingNonEditTextFocus = Runnable {
    clearNonEditTextFocus()
  }

  /**
   * Focus moving to an EditText cancels any pending clear, focus moving to any other view
   * schedules one, and a null new focus does nothing.
   */
  private val globalFocusChangeListener =
    ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
      when {
        newFocus == null -> Unit
        newFocus is EditText -> {
          mainHandler.removeCallbacks(clearPendingNonEditTextFocus)
          ensureSoftKeyboardWithHardwareScanner()
        }
        else -> scheduleClearNonEditTextFocus()
      }
    }

  /**
   * Removing before posting keeps at most one queued clear, however many focus changes arrive in a
   * burst.
   */
  private fun scheduleClearNonEditTextFocus() {
    mainHandler.removeCallbacks(clearPendingNonEditTextFocus)
    mainHandler.post(clearPendingNonEditTextFocus)
  }

  private fun clearNonEditTextFocus() {
    // Skips while a clear is already running or once the activity is finishing or destroyed.
    if (clearingFocus || isDestroyed || isFinishing) return
    mainHandler.removeCallbacks(clearPendingNonEditTextFocus)

    val focused = currentFocus ?: return
    // The isFocused check skips a view that currentFocus still reports but that no longer holds
    // focus.
    if (focused is EditText || !focused.isFocused) return

    clearingFocus = true
    try {
      val root = window?.decorView as? ViewGroup
      if (root != null) {
        val previousDescendantFocus = root.descendantFocusability
        // Blocking descendants while clearing keeps the released focus from being handed on to
        // another view in the window; the old setting is restored in finally even if clearFocus
        // throws.
        root.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        try {
          focused.clearFocus()
        } finally {
          root.descendantFocusability = previousDescendantFocus
        }
      } else {
        focused.clearFocus()
      }
    } finally {
      clearingFocus = false
    }
  }

  private fun hideStatusBar() {
    val insetsController =
      WindowCompat.getInsetsController(
        window,
        window.decorView,
      )
    insetsController.systemBarsBehavior =
      WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
    insetsController.hide(WindowInsetsCompat.Type.statusBars())
  }

  /**
   * Decides which keys are taken out of normal dispatch. While an EditText is focused, only Escape
   * is captured. Otherwise Escape, Enter (main or numpad), space and the digit keys map to a
   * string. For example, KEYCODE_NUMPAD_7 minus KEYCODE_NUMPAD_0 gives "7". Any other key is kept
   * only if its Unicode character under the current meta state is a digit; everything else returns
   * null.
   */
  private fun resolveCapturedKey(
    event: KeyEvent,
    isEditTextFocused: Boolean,
  ): String? {
    val isEscape = event.keyCode == KeyEvent.KEYCODE_ESCAPE
    if (!isEscape && isEditTextFocused) return null

    if (isEscape) return "Escape"
    if (event.keyCode == KeyEvent.KEYCODE_ENTER ||
      event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
    ) {
      return "Enter"
    }
    if (event.keyCode == KeyEvent.KEYCODE_SPACE) return " "
    if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
      return (event.keyCode - KeyEvent.KEYCODE_0).toString()
    }
    if (event.keyCode in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9) {
      return (event.keyCode - KeyEvent.KEYCODE_NUMPAD_0).toString()
    }

    val unicode = event.getUnicodeChar(event.metaState)
    // getUnicodeChar returns 0 when the key produces no character, so that case falls through to
    // null.
    if (unicode != 0) {
      val char = unicode.toChar()
      if (char in '0'..'9') return char.toString()
    }

    return null
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    ensureSoftKeyboardWithHardwareScanner()

    val isEditTextFocused = currentFocus is EditText
    if (!isEditTextFocused) {
      clearNonEditTextFocus()
    }

    val scanKey = resolveCapturedKey(event, isEditTextFocused)
    if (scanKey != null) {
      // Only ACTION_DOWN emits, so each press gives one event, while the matching up action is
      // still consumed by the return true below.
      if (event.action == KeyEvent.ACTION_DOWN) {
        val reactContext =
          (application as? MainApplication)?.reactHost?.currentReactContext
        // If React has not started or has no active instance, the event is dropped but the key is
        // still consumed.
        if (reactContext != null && reactContext.hasActiveReactInstance()) {
          val payload =
            Arguments.createMap().apply {
              putString("key", scanKey)
              putInt("keyCode", event.keyCode)
              putBoolean("ctrlKey", event.isCtrlPressed)
              putBoolean("altKey", event.isAltPressed)
              putBoolean("shiftKey", event.isShiftPressed)
              putBoolean("metaKey", event.isMetaPressed)
            }
          reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit("onKeyDown", payload)
        }
      }
      clearNonEditTextFocus()
      return true
    }

    return super.dispatchKeyEvent(event)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Passes null instead of savedInstanceState, so saved state is not handed to the superclass
    // and the screen starts fresh after recreation.
    super.onCreate(null)
    hideStatusBar()
    ensureSoftKeyboardWithHardwareScanner()
    // Added here and removed in onDestroy, because the listener's lambda holds this activity.
    window?.decorView?.viewTreeObserver
      ?.addOnGlobalFocusChangeListener(globalFocusChangeListener)
  }

  override fun onDestroy() {
    // Drops the queued clear and the focus listener before teardown so neither outlives the
    // activity.
    mainHandler.removeCallbacks(clearPendingNonEditTextFocus)
    window?.decorView?.viewTreeObserver
      ?.removeOnGlobalFocusChangeListener(globalFocusChangeListener)
    super.onDestroy()
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Regaining window focus reapplies the hidden status bar and the keyboard setting, and clears
    // any stray non-text focus.
    if (hasFocus) {
      hideStatusBar()
      ensureSoftKeyboardWithHardwareScanner()
      clearNonEditTextFocus()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Runs only for configuration changes the activity handles itself without being recreated, and
    // reapplies the keyboard setting then.
    ensureSoftKeyboardWithHardwareScanner()
  }

  /**
   * Must match the component name registered on the JavaScript side, since the delegate below
   * loads that component.
   */
  override fun getMainComponentName(): String = "QuixPOS"

  override fun createReactActivityDelegate(): ReactActivityDelegate =
    DefaultReactActivityDelegate(
      this,
      requireNotNull(mainComponentName),
    )

  companion object {
    /** Secure setting that keeps the soft keyboard shown while a hardware keyboard is attached. */
    private const val SHOW_IME_WITH_HARD_KEYBOARD = "show_ime_with_hard_keyboard"
  }
}
