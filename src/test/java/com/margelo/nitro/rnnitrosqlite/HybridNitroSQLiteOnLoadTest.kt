package com.margelo.nitro.rnnitrosqlite

import com.facebook.react.bridge.BridgeReactContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HybridNitroSQLiteOnLoadTest {
  /** The native SQLite half (libRNNitroSQLite.so) is Android-only: init gets as far as handing it the paths. */
  @Test fun initHandsTheAppDirectoriesToTheNativeSide() {
    val onLoad = HybridNitroSQLiteOnLoad(BridgeReactContext(RuntimeEnvironment.getApplication()))
    val error = runCatching { onLoad.init() }.exceptionOrNull()
    assertTrue(error is UnsatisfiedLinkError && "setDocPathInJNI" in error.message!!)
  }
}
