/*
 * Robolectric tests for the crash reporter. A local HTTP server on a free loopback port serves as
 * the configured crash URL. Each test installs NativeCrashHandler, crashes a new thread and reads
 * what the server received. The first test checks the JSON report's fields and that the default
 * handler set earlier still gets the exception. The second checks that with no earlier handler
 * exactly one report is sent and the thread ends. After every test the default handler is put back
 * and the server is stopped.
 */
package com.evledor

import com.facebook.react.bridge.BridgeReactContext
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Captured when the test class is constructed, so stop() can restore whatever handler was set
   * before the tests replaced it.
   */
  private val original = Thread.getDefaultUncaughtExceptionHandler()
  /** The webhook: a local HTTP receiver that keeps each request's User-Agent and body. */
  private val received = LinkedBlockingQueue<Pair<String, String>>()
  /**
   * Port 0 lets the system pick a free port, which configure() reads back from
   * server.address.port. A backlog of 0 uses the system default.
   */
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    createContext("/crash") { ex ->
      // only this test's crashes: threads of other tests in the same JVM may crash meanwhile
      val body = ex.requestBody.readBytes().decodeToString()
      if ("drawer jammed" in body) received.add(ex.requestHeaders.getFirst("User-Agent") to body)
      // Status 204 with length -1 sends no body, and close() ends the exchange so the reporting
      // request can complete.
      ex.sendResponseHeaders(204, -1)
      ex.close()
    }
    start()
  }

  @Before fun configure() {
    val module = CrashReportUrlPackage().getModule("CrashReportUrl", BridgeReactContext(app)) as CrashReportUrlModule
    module.configure("http://127.0.0.1:${server.address.port}/crash")
  }

  @After fun stop() {
    Thread.setDefaultUncaughtExceptionHandler(original)
    server.stop(0)
  }

  /**
   * Starts a thread that dies of the exception and joins it for at most ten seconds. The thread is
   * returned so a test can check that it has ended.
   */
  private fun crash() = Thread { throw IllegalStateException("drawer jammed") }.apply { start(); join(10_000) }

  @Test fun aCrashIsPostedToTheConfiguredUrlAndThePreviousHandlerRuns() {
    val previous = LinkedBlockingQueue<Throwable>()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> previous.add(e) }
    NativeCrashHandler.install(app)
    crash()

    // If no report arrives within ten seconds, poll returns null and the !! fails the test.
    val (agent, body) = received.poll(10, TimeUnit.SECONDS)!!
    assertEquals("quixpos-native-crash/1.0", agent)
    val report = JSONObject(body)
    assertEquals("java.lang.IllegalStateException", report.getString("name"))
    assertEquals("drawer jammed", report.getString("message"))
    assertEquals("fatal", report.getString("level"))
    assertTrue(report.getString("stack").contains("drawer jammed"))
    // The report carries the app's filesDir path under context.appDataDir.
    assertEquals(app.filesDir.absolutePath, report.getJSONObject("context").getString("appDataDir"))
    // The handler set before install receives the same exception, so the reporter passes the crash
    // on to it.
    assertEquals("drawer jammed", previous.poll(1, TimeUnit.SECONDS)!!.message)
  }

  @Test fun withoutAPreviousHandlerTheCrashEndsAfterOneReport() {
    Thread.setDefaultUncaughtExceptionHandler(null)
    NativeCrashHandler.install(app)
    // The crashing thread has finished within the join's ten seconds.
    assertFalse(crash().isAlive)
    received.poll(10, TimeUnit.SECONDS)!!
    // No second report arrives within one more second, so the crash was posted only once.
    assertEquals(null, received.poll(1, TimeUnit.SECONDS))
  }
}
