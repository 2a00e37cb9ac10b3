/*
 * Declares the Kotlin half of a native-backed hybrid object whose one operation, init, a subclass
 * must implement. createCxxPart wraps this instance in CxxPart, whose external initHybrid is
 * implemented in native code and returns the fbjni HybridData handle that links the two halves.
 */
package com.margelo.nitro.rnnitrosqlite

import androidx.annotation.Keep
import com.facebook.jni.HybridData
import com.facebook.proguard.annotations.DoNotStrip
import com.margelo.nitro.core.HybridObject

import dalvik.annotation.optimization.FastNative

/**
 * A Kotlin class representing the NitroSQLiteOnLoad HybridObject.
 * Implement this abstract class to provide the NitroSQLiteOnLoad HybridObject in Kotlin.
 */
@DoNotStrip
@Keep
@Suppress(
    "KotlinJniMissingFunction", "PropertyName", "RedundantSuppression", "RedundantUnitReturnType",
    "SimpleRedundantLet", "LocalVariableName", "PropertyName", "PrivatePropertyName", "FunctionName"
)
abstract class HybridNitroSQLiteOnLoadSpec: HybridObject() {
  // Methods
  @DoNotStrip
  @Keep
  abstract fun init(): Unit

  /**
   * Builds a new CxxPart bound to this instance, so the native half always refers back to this
   * Kotlin object.
   */
  override fun createCxxPart(): HybridNitroSQLiteOnLoadSpec.CxxPart = HybridNitroSQLiteOnLoadSpec.CxxPart(this)

  override fun toString(): String {
    return "[HybridObject NitroSQLiteOnLoad]"
  }

  companion object {
    protected const val TAG = "HybridNitroSQLiteOnLoadSpec"
  }

  /**
   * Keep and DoNotStrip stop code shrinkers from removing or renaming this class and its external
   * method, because JNI finds them by name.
   */
  @DoNotStrip
  @Keep
  open class CxxPart(javaPart: HybridNitroSQLiteOnLoadSpec): HybridObject.CxxPart(javaPart) {
    // Bridging inherited props, funcs and methods
    @DoNotStrip
    @Keep
    @FastNative
    external override fun initHybrid(): HybridData
  }
}
