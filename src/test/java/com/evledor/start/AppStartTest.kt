/*
 * Starts the app under Robolectric and drives each native module registered by an app package as
 * the JS bridge would. It also checks the SDK objects created at start. callFromJs finds the
 * method by reflection, appends a RecordingPromise when the last parameter is a Promise, and pumps
 * the main looper. While pumping, it answers any activity started for a result through
 * answerScreen. Every module an app package lists needs an entry in calls, because getValue throws
 * otherwise.
 */
package com.evledor.start

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.content.Intent
import com.evledor.MainApplication
import com.evledor.start.rn.RnBridgeDataShadows
import com.evledor.testing.RecordingPromise
import com.facebook.react.BaseReactPackage
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.common.LifecycleState
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlags
import com.fenvevo.identity.auth.api.AuthSdk
import com.fenvevo.identity.auth.api.contracts.AuthEnvironmentContract
import com.fenvevo.identity.auth.implementation.di.AuthKoinContextHolder
import com.fenvevo.reader.sdk.api.SumUpState
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The example: the app starts (MainApplication.onCreate, MainActivity through onCreate), then this
 * stands in for React Native's JS side: for each app package that MainApplication registered it gets
 * the module by its JS name and calls one @ReactMethod as the bridge does, with a Promise, printing
 * what comes back. Screens a module opens for a result are answered: the SDK's own activity runs;
 * a file picker gets a text file.
 * Run: mvn -B -q test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  /**
   * Each key is a JS module name. The first element is the method and the rest are its arguments
   * in order.
   */
  private val calls = mapOf(
    "DatabaseBackup" to listOf("exportSlimDatabase"),
    "ShareImage" to listOf("sharePngBase64", PNG_BASE64, "Receipt", "receipt.png"),
    "QrCodeScan" to listOf("pickFile"),
    "SettingsFile" to listOf("saveTextFile", "{\"printer\":\"zpl\"}", "pos420-settings.json", "application/json"),
    "SumUpMerchant" to listOf("login", "affiliate-key-0001", "access-token-0001"),
    "ReceiptRender" to listOf("renderPaidReceipt", RECEIPT_JSON),
    "SmtpMail" to listOf("sendMail", JavaOnlyMap.of("host", "127.0.0.1", "port", 1, "from", "pos@example.org",
      "to", "owner@example.org", "subject", "Z-report", "body", "attached")),
    "SystemBarColor" to listOf("setNavigationBarColor", "#102030"),
    "CrashReportUrl" to listOf("configure", "http://127.0.0.1:9/crash"),
    "SampleAsset" to listOf("readAssetBase64", "samples/error.wav"),
    "ZplPrinterModule" to listOf("listUsbPrinters"),
    "EpsonTseModule" to listOf("probe", "127.0.0.1", 1, 1000),
    "EpsonBlePrinter" to listOf("getStatus"),
  )

  @Test fun appStartsAndEveryAppModuleAnswersJs() {
    val activity = startMainActivity().get()
    val app = activity.application as MainApplication
    // The app start must have turned on the key events feature flag.
    assertTrue(ReactNativeFeatureFlags.enableKeyEvents())
    assertEquals(LifecycleState.RESUMED, app.reactHost.lifecycleState)
    val context = app.reactHost.currentReactContext as ReactApplicationContext
    // The database file is created with these two tables before the backup export is called.
    SQLiteDatabase.openOrCreateDatabase(File(app.filesDir, "pos420.db"), null).use {
      it.execSQL("CREATE TABLE pictures(id INTEGER)"); it.execSQL("CREATE TABLE products(id INTEGER)")
    }

    val delegate = ReflectionHelpers.getField<Any>(app.reactHost, "reactHostDelegate")
    // The delegate's package list is read by reflection. Only packages whose class lies in the
    // app's own namespace are kept, so library modules are not driven.
    val appPackages = ReflectionHelpers.getField<List<ReactPackage>>(delegate, "reactPackages").filter { it.javaClass.name.startsWith("com.evledor.") }
    val answers = mutableMapOf<String, String>()
    // The cast throws for any app package that is not a BaseReactPackage.
    for (pkg in appPackages.map { it as BaseReactPackage }) {
      for (name in pkg.getReactModuleInfoProvider().getReactModuleInfos().keys) {
        val call = calls.getValue(name)
        val answer = callFromJs(pkg.getModule(name, context)!!, call[0] as String, call.drop(1), activity)
        println("$name.${call[0]} -> ${answer.take(200)}")
        answers[name] = answer
      }
    }
    // Equal key sets mean every module answered and no calls entry went unused.
    assertEquals(calls.keys, answers.keys)
    // Only this answer is checked in full. The others just have to produce some answer string.
    assertEquals("resolved {resultCode=1, loggedIn=true, status=SUCCESSFUL}", answers["SumUpMerchant"])
  }

  /** MainApplication.onCreate created the SDK's parts: environment, event bus, auth SDK (signed out). */
  @Test fun startCreatesTheSdkParts() {
    val sdk = SumUpState.graph()
    val environment = sdk.environmentHandler.currentEnvironment
    assertEquals("production", environment.name)
    assertEquals(environment.authUrl, AuthKoinContextHolder.safeKoin.get<AuthEnvironmentContract>().authEnvironment.authUrl)
    val received = mutableListOf<String>()
    // The event is received synchronously, since the list is checked right after posting.
    sdk.eventBusWrapper.register(object { @Subscribe fun on(event: String) { received += event } })
    sdk.eventBusWrapper.postEvent("reader ready")
    assertEquals(listOf("reader ready"), received)
    assertFalse(AuthSdk.authRequestProvider.isAuthorized())
  }

  /** As the bridge calls a @ReactMethod: JS arguments, then a Promise if the method takes one. */
  private fun callFromJs(module: NativeModule, method: String, args: List<Any>, activity: Activity): String {
    // single throws if no @ReactMethod has this name, or if more than one does.
    val m = module.javaClass.methods.single { it.name == method && it.isAnnotationPresent(ReactMethod::class.java) }
    val promise = RecordingPromise().takeIf { m.parameterTypes.lastOrNull() == Promise::class.java }
    // The arguments must match the method's parameters in count and type, or invoke throws.
    m.invoke(module, *(args + listOfNotNull(promise)).toTypedArray())
    if (promise == null) return "done"
    // Up to 500 rounds of idle, answer, check and 20 ms sleep, about 10 s in all.
    for (i in 0 until 500) {
      idleMain()
      // Each round answers at most one screen started for a result.
      shadowOf(activity).nextStartedActivityForResult?.let { answerScreen(activity, it.intent) }
      // A successful zero-wait await is taken to mean the promise has settled.
      if (runCatching { promise.await(0) }.isSuccess) break
      Thread.sleep(20)
    }
    // A rejection is reported first. A promise still open after the loop yields "no answer".
    return when {
      promise.rejected -> "rejected ${promise.code}: ${promise.message}"
      runCatching { promise.await(0) }.isSuccess -> "resolved ${RnBridgeDataShadows.contents(promise.value)}"
      else -> "no answer"
    }
  }

  /**
   * Screens in the SDK namespace really run, and their result is passed back. Any other request
   * gets a picked text file with RESULT_OK.
   */
  private fun answerScreen(activity: Activity, request: Intent) {
    if (request.component?.className?.startsWith("com.fenvevo.") == true) {
      val screen = Robolectric.buildActivity(Class.forName(request.component!!.className).asSubclass(Activity::class.java), request).setup().get()
      shadowOf(activity).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    } else {
      val file = File(activity.cacheDir, "picked.txt").apply { writeText("QuixPOS") }
      shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
  }

  private companion object {
    // a 1x1 PNG
    const val PNG_BASE64 = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    /**
     * One cash line: quantity 1 at 2.5 with a tax rate of 19.
     */
    const val RECEIPT_JSON = """{"receipt":{"id":"R-1","status":"completed","paymentMethod":"cash","currency":"EUR",
      "createdAt":"2026-01-01T10:00:00Z","lines":[{"qty":1,"price":2.5,"taxRate":19,"name":"Coffee"}]}}"""
  }
}
