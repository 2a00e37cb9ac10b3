/*
 * RecordingPromise implements React Native's Promise for tests. Whichever resolve or reject
 * overload a module calls, the answer lands in the volatile fields and counts down a one-shot
 * latch, and await blocks the test thread on that latch. Every reject overload funnels into the
 * four-argument one, so each field is filled the same way whichever form the module used.
 */
package com.evledor.testing

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A Promise as the JS side holds it: keeps what the module resolved or rejected with. */
class RecordingPromise : Promise {
  /**
   * A count of one means the first settle releases await. Later calls still overwrite the fields,
   * but the latch stays open.
   */
  private val done = CountDownLatch(1)
  @Volatile var value: Any? = null
  @Volatile var code: String? = null
  @Volatile var message: String? = null
  @Volatile var error: Throwable? = null
  /**
   * Reads the fields at call time, so it only means something after await has returned.
   */
  val rejected get() = code != null || error != null

  /** Waits for an answer from a module that works off the calling thread. */
  fun await(seconds: Long = 10): RecordingPromise {
    // If nothing settles within the limit (10 s by default), check throws IllegalStateException
    // with this message, so a module that never answers fails the test rather than hanging it.
    check(done.await(seconds, TimeUnit.SECONDS)) { "the promise was not settled in $seconds s" }
    return this
  }

  override fun resolve(value: Any?) { this.value = value; done.countDown() }
  override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) {
    // When only a throwable is given, message falls back to that throwable's message. userInfo is
    // not kept.
    this.code = code; this.message = message ?: throwable?.message; error = throwable; done.countDown()
  }
  override fun reject(code: String, message: String?) = reject(code, message, null, null)
  override fun reject(code: String, throwable: Throwable?) = reject(code, null, throwable, null)
  override fun reject(code: String, message: String?, throwable: Throwable?) = reject(code, message, throwable, null)
  override fun reject(throwable: Throwable) = reject(null, null, throwable, null)
  override fun reject(throwable: Throwable, userInfo: WritableMap) = reject(null, null, throwable, userInfo)
  override fun reject(code: String, userInfo: WritableMap) = reject(code, null, null, userInfo)
  override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap) = reject(code, null, throwable, userInfo)
  override fun reject(code: String, message: String?, userInfo: WritableMap) = reject(code, message, null, userInfo)
  @Deprecated("as in Promise") override fun reject(message: String) = reject(null, message, null, null)
}
