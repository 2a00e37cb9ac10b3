package com.evledor

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.res.Configuration
import android.os.Looper
import android.widget.Button
import com.evledor.testing.RecordingPromise
import com.evledor.testing.ShadowJsArguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.fenvevo.base.TestConfig
import com.fenvevo.base.localEnvironment
import com.fenvevo.identity.auth.api.AuthSdk
import com.fenvevo.identity.auth.api.sso.model.response.error.AuthRequestException
import com.fenvevo.identity.auth.api.sso.model.response.error.LoginFlowError
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.identity.auth.implementation.di.AuthKoinContextHolder
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.api.LoginActivity
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.reader.sdk.api.SumUpState
import com.fenvevo.stubs.PaymentBackendStandIn
import com.fenvevo.stubs.SignInServer
import com.fenvevo.stubs.SoloReaderStandIn
import com.fenvevo.stubs.SoloUsbCable
import java.io.File
import java.io.ObjectOutputStream
import javax.net.ssl.HttpsURLConnection
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SumUpMerchant module as the JS side calls it, over the payments SDK as the app starts it
 * (SumUpState.init): the screens the SDK opens run and their results come back to the module.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowJsArguments::class, SoloUsbCable::class])
class SumUpMerchantModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val ctx = BridgeReactContext(app)
  /**
   * lateinit because the module can only be built in setUp, after the environment is set up and
   * SumUpState.init has run.
   */
  private lateinit var module: SumUpMerchantModule
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  /**
   * cardLimit = 500.0 is why the 12.50 checkout is approved and the 900.0 one is declined.
   */
  private val backend = PaymentBackendStandIn(cardLimit = 500.0)
  private val signIn = SignInServer()
  private val defaultSsl = HttpsURLConnection.getDefaultSSLSocketFactory()

  @Before fun setUp() {
    // the environment setting (custom environments) points the SDK's "production" at the payment backend and sign-in stand-ins
    val local = localEnvironment(app, TestConfig()) { it.copy(api = backend.url, hardwareMobileEdge = backend.url + "hw/", auth = signIn.url) }.getEnvironment("local")
    // The local environment is Java-serialized in a map, as a copy renamed production.
    ObjectOutputStream(File(app.cacheDir, "custom_environments").outputStream()).use { it.writeObject(hashMapOf("production" to local.copy(name = "production"))) }
    HttpsURLConnection.setDefaultSSLSocketFactory(signIn.clientCertificates.sslSocketFactory()) // AppAuth's connections trust the stand-in
    // The environment file and the socket factory are both in place before SumUpState.init.
    SumUpState.init(app)
    module = SumUpMerchantPackage().getModule("SumUpMerchant", ctx) as SumUpMerchantModule
    // Gives the module a current activity to start the SDK's screens from.
    ctx.onHostResume(activity)
  }

  @After fun tearDown() {
    // device is null when no reader was connected during the test, hence the safe call.
    SumUpState.graph().readerCoreManager.device?.disconnect()
    // reader is static state on the cable shadow, so it is cleared before the next test.
    SoloUsbCable.reader = null
    backend.close()
    signIn.close()
    HttpsURLConnection.setDefaultSSLSocketFactory(defaultSsl)
    AuthKoinContextHolder.destroy()
  }

  /**
   * Checks done every 10 ms and idles the main looper in between so posted work can run. It fails
   * with "timed out" after 10 seconds.
   */
  private fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
  }

  /** Runs the screen the module opened; [act] may press on it or turn it; its result goes back to the module. */
  private fun answerScreen(act: ActivityController<out Activity>.(Activity) -> Unit = {}) {
    val started = shadowOf(activity).nextStartedActivityForResult
    // Loads the started activity's class from the intent's component name and runs it through
    // setup with that same intent, as the system would.
    val controller = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java), started.intent).setup()
    val screen = controller.get()
    // act runs with the controller as its receiver, so it can call configurationChange and similar
    // methods on it.
    controller.act(screen)
    // The screen's result code and intent are read from its shadow and passed back to the module
    // as the result for the original request.
    ctx.onActivityResult(activity, started.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun status(): ReadableMap = RecordingPromise().also { module.getStatus(it) }.await().value as ReadableMap

  private fun login(key: String = "affiliate-key-0001", token: String? = "access-token-0001"): RecordingPromise {
    val promise = RecordingPromise().also { module.login(key, token, it) }
    // A login that rejects at once, such as with a blank key, starts no screen, so there is
    // nothing to answer.
    if (!promise.rejected) answerScreen()
    return promise.await()
  }

  @Test fun getStatusFollowsTheSessionAndLogoutEndsIt() {
    assertFalse(status().getBoolean("loggedIn"))
    // Without a session, the status map has no merchantCode key at all, not even a null value.
    assertFalse(status().hasKey("merchantCode"))

    assertEquals(true, (login().value as ReadableMap).getBoolean("loggedIn"))
    assertTrue(status().getBoolean("loggedIn"))
    assertTrue(status().hasKey("merchantCode"))

    assertEquals(true, RecordingPromise().also { module.logout(it) }.await().value)
    assertFalse(status().getBoolean("loggedIn"))
  }

  @Test fun loginWithAnEmptyKeyIsRefusedAndOpensNothing() {
    assertEquals("SUMUP_AFFILIATE_MISSING", login(key = " ").code)
    // A refused key starts no activity at all.
    assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    assertFalse(status().getBoolean("loggedIn"))
  }

  /** A browser on the device, which AppAuth opens the sign-in page in. */
  private fun installBrowser() {
    val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
    // The package needs a signature entry and an activity whose filter accepts browsable http and
    // https VIEW intents, so the sign-in flow can find a browser.
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
    shadowOf(app.packageManager).addActivityIfNotPresent(browser)
    shadowOf(app.packageManager).addIntentFilterForActivity(browser,
      IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") })
  }

  @Test fun refusedTokenRefreshSignsOutAndOpensTheLoginForTheAffiliateKey() {
    installBrowser()
    // expiresIn = 0 makes the issued token expire at once, so the getToken call below needs a
    // refresh.
    signIn.expiresIn = 0
    // With a null token, login goes through the browser sign-in instead of using a given token.
    val promise = RecordingPromise().also { module.login("affiliate-key-0001", null, it) }
    answerScreen { screen -> // the browser comes back with the sign-in server's code
      waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
      val page = shadowOf(screen).nextStartedActivityForResult.intent
      // The page intent carries the serialized AuthorizationRequest. Its state is echoed back so
      // the response matches the request.
      val request = AuthorizationRequest.jsonDeserialize(page.getStringExtra("authRequest")!!)
      shadowOf(screen).receiveResult(page, Activity.RESULT_OK, AuthorizationResponse.Builder(request).setAuthorizationCode("code-1").setState(request.state).build().toIntent())
      waitFor { screen.isFinishing }
    }
    assertTrue((promise.await().value as ReadableMap).getBoolean("loggedIn"))

    signIn.refuseRefreshWith = "invalid_request" // the expired token's refresh is refused: unrecoverable
    // Clears earlier starts so that the only one left is the login started because of the refused
    // refresh.
    shadowOf(app).clearNextStartedActivities()
    // The callbacks do nothing; the test checks the activity that is started when the refresh is
    // refused.
    AuthSdk.defaultTokenProvider.getToken(object : TokenProvider.TokenCallback {
      override fun onSuccess(accessToken: String?) = Unit
      override fun onError(tokenError: TokenError?) = Unit
    })
    // The login is started from the application, not from the test activity, so the app's shadow
    // is polled.
    waitFor { shadowOf(app).peekNextStartedActivity() != null }
    val login = shadowOf(app).nextStartedActivity
    assertEquals(listOf(LoginActivity::class.java.name, "affiliate-key-0001"), listOf(login.component!!.className, login.getStringExtra("affiliate-key")))
    assertFalse(status().getBoolean("loggedIn"))
  }

  @Test fun browserSignInWithTheSignInServerDownAnswersFailed() {
    signIn.close()
    val promise = RecordingPromise().also { module.login("affiliate-key-0001", null, it) }
    answerScreen { screen -> waitFor { screen.isFinishing } }
    val result = promise.await().value as ReadableMap
    // The expected message is built from the SDK's own error type rather than copied as text.
    assertEquals(listOf("FAILED", AuthRequestException.AuthRequestError(LoginFlowError.NetworkError).message),
      listOf(result.getString("status"), result.getString("message")))
  }

  @Test fun openCardReaderPageShowsTheSavedReaderAndAnswersDone() {
    login()
    // commit writes the reader preferences at once, before the page opens and reads them.
    app.getSharedPreferences("reader_preferences", 0).edit()
      .putString("reader_type", "SOLO").putString("reader_serial_number", "S1-000123").putInt("reader_battery_percentage", 64).commit()
    val promise = RecordingPromise().also { module.openCardReaderPage(it) }
    var shown = ""
    answerScreen { screen ->
      shown = screen.requireViewById<android.widget.TextView>(R.id.tvReaderSerial).text.toString()
      // Pressing done ends the screen with the result the module turns into SUCCESSFUL.
      screen.requireViewById<Button>(R.id.sdk_card_reader_done).performClick()
    }
    assertEquals("Serial number S1-000123", shown)
    assertEquals("SUCCESSFUL", (promise.await().value as ReadableMap).getString("status"))
    val saved = status().getMap("savedReader")!!
    // The saved reader in the status comes from the same preferences the page showed.
    assertEquals(listOf("S1-000123", "SOLO", 64), listOf(saved.getString("serialNumber"), saved.getString("type"), saved.getInt("batteryPercentage")))
  }

  @Test fun openCardReaderPageWithoutSessionAnswersNotLoggedIn() {
    val promise = RecordingPromise().also { module.openCardReaderPage(it) }
    // Without a session, the page still opens and answers. The module resolves with FAILED rather
    // than rejecting.
    answerScreen()
    val result = promise.await().value as ReadableMap
    assertEquals(listOf("FAILED", "Not logged in"), listOf(result.getString("status"), result.getString("message")))
  }

  @Test fun prepareForCheckoutNeedsASession() {
    // Without a session, prepareForCheckout rejects.
    assertEquals("SUMUP_PREPARE_FAILED", RecordingPromise().also { module.prepareForCheckout(it) }.await().code)
    login()
    assertEquals(true, RecordingPromise().also { module.prepareForCheckout(it) }.await().value)
  }

  /** Signs in, connects a Solo on the USB cable and checks out [total] EUR; the checkout screen runs until it answers. */
  private fun checkout(total: Double, turnedMidPayment: Boolean = false): ReadableMap {
    login()
    SoloUsbCable.plug(app, SoloReaderStandIn())
    RecordingPromise().also { module.prepareForCheckout(it) }.await()
    // Waits for the SDK to see the reader as connected before the checkout starts.
    waitFor { SumUpAPI.isCardReaderConnected() }
    // The currency is sent in lowercase; the transaction info checked later reports EUR.
    val promise = RecordingPromise().also { module.checkout(JavaOnlyMap.of("total", total, "currency", "eur", "foreignTransactionId", "order-77"), it) }
    answerScreen { screen ->
      if (turnedMidPayment) configurationChange(Configuration(screen.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
      waitFor { screen.isFinishing }
    }
    return promise.await().value as ReadableMap
  }

  @Test fun checkoutIsApprovedWithItsTransactionCodeAndReader() {
    val result = checkout(12.50)
    assertEquals(listOf("SUCCESSFUL", "TX0001", "SOLO", "3.3.31.0"),
      listOf(result.getString("status"), result.getString("transactionCode"), result.getString("cardReaderModel"), result.getString("cardReaderFirmware")))
    val info = result.getMap("transactionInfo")!!
    assertEquals(listOf("SUCCESSFUL", "EUR"), listOf(info.getString("status"), info.getString("currency")))
    // The raw transaction text carries the foreignTransactionId and the total 12.5.
    assertTrue(info.getString("raw")!!.contains("id=order-77, merchantCode=null, totalAmount=12.5"))
    // the device id the SDK keeps (DeviceUuidFactory), not the raw ANDROID_ID (empty here)
    assertEquals(SumUpState.graph().deviceUuid.deviceUuid.toString(), backend.requests.last().getHeader("x-sumup-device-id"))
  }

  @Test fun checkoutTurnedMidPaymentStillAnswers() {
    assertEquals("SUCCESSFUL", checkout(12.50, turnedMidPayment = true).getString("status"))
  }

  @Test fun checkoutOverTheCardLimitIsDeclined() {
    // 900 is above the backend's cardLimit of 500, so the payment is declined and transactionCode
    // is an empty string.
    val result = checkout(900.0)
    assertEquals(listOf("FAILED", ""), listOf(result.getString("status"), result.getString("transactionCode")))
    assertEquals("FAILED", result.getMap("transactionInfo")!!.getString("status"))
  }
}
