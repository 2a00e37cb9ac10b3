/*
 * Exposes two promise-based calls to JavaScript for bundled assets. copyToCache streams an asset
 * into the app cache directory and resolves with the written file's absolute path. readAssetBase64
 * loads an asset fully into memory and resolves with its Base64 text. Each call rejects with its
 * own error code when any exception is thrown.
 */
package com.evledor

import android.util.Base64
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import java.io.File
import java.io.FileOutputStream

/**
 * Copies bundled assets into the app cache and reads them as Base64.
 */
@ReactModule(name = SampleAssetModule.NAME)
class SampleAssetModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = NAME

  @ReactMethod
  fun copyToCache(assetPath: String, cacheName: String, promise: Promise) {
    try {
      val input = reactContext.assets.open(assetPath)
      // Preserve the source extension when the cache name has none.
      val ext = assetPath.substringAfterLast('.', "")
      // A cache name that has a dot is used as given; otherwise the asset's extension is added, so
      // "sounds/a.mp3" with "clip" gives "clip.mp3", and an asset with no dot gives just "clip".
      val finalName = if (cacheName.contains('.')) cacheName else "$cacheName${if (ext.isNotEmpty()) ".$ext" else ""}"
      val outFile = File(reactContext.cacheDir, finalName)
      // FileOutputStream truncates any existing file of that name, and both streams are closed
      // even if the copy fails.
      input.use { FileOutputStream(outFile).use { output -> input.copyTo(output) } }
      promise.resolve(outFile.absolutePath)
    } catch (e: Exception) {
      promise.reject("SAMPLE_ASSET_COPY_FAILED", e.message, e)
    }
  }

  @ReactMethod
  fun readAssetBase64(assetPath: String, promise: Promise) {
    try {
      val input = reactContext.assets.open(assetPath)
      val bytes = input.readBytes()
      input.close()
      // NO_WRAP returns the encoding as one line with no inserted newlines.
      promise.resolve(Base64.encodeToString(bytes, Base64.NO_WRAP))
    } catch (e: Exception) {
      promise.reject("SAMPLE_ASSET_READ_FAILED", e.message, e)
    }
  }

  companion object {
    const val NAME = "SampleAsset"
  }
}
