/*
 * Loads the RNNitroSQLite native library at most once per process, tracked by the didLoad flag in
 * the companion object.
 */
package com.margelo.nitro.rnnitrosqlite

import android.util.Log

class RNNitroSQLiteOnLoad {
  companion object {
    private const val TAG = "RNNitroSQLiteOnLoad"
    private var didLoad = false

    /**
     * Initializes the native part of "react-native-nitro-sqlite".
     * This method is idempotent and can be called more than once.
     */
    @JvmStatic
    fun initializeNative() {
      // didLoad is set only after loadLibrary returns, so after a failed attempt it stays false
      // and a later call tries again.
      if (didLoad) {
        // Already loaded!
        return
      }
      try {
        Log.i(TAG, "Loading RNNitroSQLite C++ library...")
        System.loadLibrary("RNNitroSQLite")

        Log.i(TAG, "Successfully loaded RNNitroSQLite C++ library!")
        didLoad = true
      } catch (e: Error) {
        Log.e(TAG, "Failed to load RNNitroSQLite C++ library! Is it properly installed and linked? " +
            "Is the name correct? (see `CMakeLists.txt`, at `add_library(...)`)", e)
        throw e
      }
    }
  }
}
