/*
 * Passes the absolute paths of the app's private files and cache directories to a native function
 * that sets where SQLite files are placed.
 */
package com.margelo.rnnitrosqlite

import com.facebook.react.bridge.ReactApplicationContext

object DocPathSetter {
  @JvmStatic
  fun setDocPath(context: ReactApplicationContext) {
    val docPath = context.filesDir.absolutePath
    val cachePath = context.cacheDir.absolutePath
    setDocPathInJNI(docPath, cachePath)
  }

  /**
   * Set the database path for sqlite files to be located
   */
  private external fun setDocPathInJNI(docPath: String, cachePath: String)
}
