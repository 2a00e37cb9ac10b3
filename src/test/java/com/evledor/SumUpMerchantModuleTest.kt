package com.evledor

import android.app.Activity
import android.os.Looper
import android.widget.Button
import com.evledor.testing.RecordingPromise
import com.evledor.testing.ShadowJsArguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReadableMap
import com.fenvevo.identity.auth.implementation.di.AuthKoinContextHolder
import com.fenvevo.merchant.reader.R
import com.fenvevo.reader.sdk.api.SumUpState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SumUpMerchant module as the JS side calls it, over the payments SDK as the app starts it
 * (SumUpState.init): the screens the SDK opens run and their results come back to the module.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowJsArguments::class])
class SumUpMerchantModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val ctx = BridgeReactContext(app)
  private lateinit var module: SumUpMerchantModule
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

  @Before fun setUp() {
    SumUpState.init(app)
    module = SumUpMerchantPackage().getModule("SumUpMerchant", ctx) as SumUpMerchantModule
    ctx.onHostResume(activity)
  }

  @After fun tearDown() = AuthKoinContextHolder.destroy()

  /** Runs the screen the module opened; [act] may press on it; its result goes back to the module. */
  private fun answerScreen(act: (Activity) -> Unit = {}) {
    val started = shadowOf(activity).nextStartedActivityForResult
    val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java), started.intent).setup().get()
    act(screen)
    ctx.onActivityResult(activity, started.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun status(): ReadableMap = RecordingPromise().also { module.getStatus(it) }.await().value as ReadableMap

  private fun login(key: String = "affiliate-key-0001", token: String? = "access-token-0001"): RecordingPromise {
    val promise = RecordingPromise().also { module.login(key, token, it) }
    if (!promise.rejected) answerScreen()
    return promise.await()
  }

  @Test fun getStatusFollowsTheSessionAndLogoutEndsIt() {
    assertFalse(status().getBoolean("loggedIn"))
    assertFalse(status().hasKey("merchantCode"))

    assertEquals(true, (login().value as ReadableMap).getBoolean("loggedIn"))
    assertTrue(status().getBoolean("loggedIn"))
    assertTrue(status().hasKey("merchantCode"))

    assertEquals(true, RecordingPromise().also { module.logout(it) }.await().value)
    assertFalse(status().getBoolean("loggedIn"))
  }

  @Test fun loginWithAnEmptyKeyIsRefusedAndOpensNothing() {
    assertEquals("SUMUP_AFFILIATE_MISSING", login(key = " ").code)
    assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    assertFalse(status().getBoolean("loggedIn"))
  }

  @Test fun openCardReaderPageShowsTheSavedReaderAndAnswersDone() {
    login()
    app.getSharedPreferences("reader_preferences", 0).edit()
      .putString("reader_type", "SOLO").putString("reader_serial_number", "S1-000123").putInt("reader_battery_percentage", 64).commit()
    val promise = RecordingPromise().also { module.openCardReaderPage(it) }
    var shown = ""
    answerScreen { screen ->
      shown = screen.requireViewById<android.widget.TextView>(R.id.tvReaderSerial).text.toString()
      screen.requireViewById<Button>(R.id.sdk_card_reader_done).performClick()
    }
    assertEquals("Serial number S1-000123", shown)
    assertEquals("SUCCESSFUL", (promise.await().value as ReadableMap).getString("status"))
    val saved = status().getMap("savedReader")!!
    assertEquals(listOf("S1-000123", "SOLO", 64), listOf(saved.getString("serialNumber"), saved.getString("type"), saved.getInt("batteryPercentage")))
  }

  @Test fun openCardReaderPageWithoutSessionAnswersNotLoggedIn() {
    val promise = RecordingPromise().also { module.openCardReaderPage(it) }
    answerScreen()
    val result = promise.await().value as ReadableMap
    assertEquals(listOf("FAILED", "Not logged in"), listOf(result.getString("status"), result.getString("message")))
  }

  @Test fun prepareForCheckoutNeedsASession() {
    assertEquals("SUMUP_PREPARE_FAILED", RecordingPromise().also { module.prepareForCheckout(it) }.await().code)
    login()
    assertEquals(true, RecordingPromise().also { module.prepareForCheckout(it) }.await().value)
  }
}
