/*
 * The NitroSQLiteOnLoad hybrid object: on init it tells the native SQLite part where the app's
 * files and cache directories are, so databases open under filesDir.
 */
package com.margelo.nitro.rnnitrosqlite

import com.facebook.react.bridge.ReactApplicationContext
import com.margelo.rnnitrosqlite.DocPathSetter

class HybridNitroSQLiteOnLoad(private val context: ReactApplicationContext) : HybridNitroSQLiteOnLoadSpec() {
  override fun init() {
    DocPathSetter.setDocPath(context)
  }
}
