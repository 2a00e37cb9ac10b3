/*
 * Checks that digit, Enter and Escape presses are consumed and sent to JS as onKeyDown events,
 * while a letter is not consumed. A digit typed with an EditText focused goes to the field and not
 * to JS. The recorded JS calls are cleared after start, so only these presses are compared.
 */
package com.evledor.start

import android.view.KeyEvent
import android.view.ViewGroup.LayoutParams
import android.widget.EditText
import com.evledor.start.rn.RnNativeShadows.ShadowReactInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyCaptureTest {
  @Test fun scannerKeysReachJsButLettersAndEditTextTypingDoNot() {
    val activity = startMainActivity().get()
    ShadowReactInstance.jsCalls.clear()
    // Only the down event's result is returned; the up event is sent too so every press is
    // complete.
    fun press(code: Int): Boolean {
      val down = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
      activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
      return down
    }

    assertTrue(press(KeyEvent.KEYCODE_7))
    assertTrue(press(KeyEvent.KEYCODE_ENTER))
    assertTrue(press(KeyEvent.KEYCODE_ESCAPE))
    assertFalse(press(KeyEvent.KEYCODE_A))
    val field = EditText(activity)
    activity.addContentView(field, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    runFrames()
    assertTrue(field.requestFocus())
    shadowOf(activity).setCurrentFocus(field) // Robolectric's Activity.getCurrentFocus reads its shadow
    press(KeyEvent.KEYCODE_5)
    idleMain()

    fun emitted(key: String, code: Int) =
      "RCTDeviceEventEmitter.emit [onKeyDown, {key=$key, keyCode=$code, ctrlKey=false, altKey=false, shiftKey=false, metaKey=false}]"
    // 14, 66 and 111 are the KeyEvent codes for 7, Enter and Escape. With exactly three entries,
    // neither the letter nor the digit typed into the field reached JS.
    assertEquals(listOf(emitted("7", 14), emitted("Enter", 66), emitted("Escape", 111)), ShadowReactInstance.jsCalls.filter { "onKeyDown" in it })
    assertEquals("5", field.text.toString())
  }
}
