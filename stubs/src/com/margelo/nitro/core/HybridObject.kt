/*
 * Stand-in for the nitro-modules core runtime (an npm package with native code, served by no Maven
 * registry): the base types that the generated HybridNitroSQLiteOnLoadSpec extends. The native half
 * (CxxPart.initHybrid) exists only in the runtime's C++ library.
 */
package com.margelo.nitro.core

import com.facebook.jni.HybridData

abstract class HybridObject {
  abstract fun createCxxPart(): CxxPart

  abstract class CxxPart(val javaPart: HybridObject) {
    abstract fun initHybrid(): HybridData
  }
}
