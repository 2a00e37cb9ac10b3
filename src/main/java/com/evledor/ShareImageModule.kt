/*
 * Shares a base64 PNG from JavaScript: it writes the decoded bytes into the cache's share folder,
 * wraps the file in a FileProvider content URI and opens the system share chooser. Any exception,
 * including bad base64 or no current activity, rejects the promise with SHARE_FAILED.
 */
package com.evledor

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import java.io.File
import java.io.FileOutputStream

@ReactModule(name = ShareImageModule.NAME)
class ShareImageModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = NAME

  @ReactMethod
  fun sharePngBase64(base64: String, text: String, fileName: String, promise: Promise) {
    try {
      val activity = reactContext.currentActivity
        ?: throw IllegalStateException("No activity available for share")

      // A blank name falls back to share.png, and every character outside letters, digits, dot,
      // underscore and dash becomes an underscore, so "a/b c.png" turns into "a_b_c.png"; reusing
      // a name overwrites the earlier file.
      val safeName = fileName.trim().ifEmpty { "share.png" }
        .replace(Regex("[^a-zA-Z0-9._-]"), "_")

      val shareDir = File(reactContext.cacheDir, "share")
      shareDir.mkdirs()
      val file = File(shareDir, safeName)

      val bytes = Base64.decode(base64, Base64.DEFAULT)
      FileOutputStream(file).use { it.write(bytes) }

      val authority = reactContext.packageName + ".fileprovider"
      // Throws unless a provider is registered under this authority with a path that covers
      // cache/share.
      val uri: Uri = FileProvider.getUriForFile(reactContext, authority, file)

      val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        if (text.isNotBlank()) {
          putExtra(Intent.EXTRA_TEXT, text)
          putExtra(Intent.EXTRA_SUBJECT, text)
        }
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }

      activity.startActivity(Intent.createChooser(intent, null))
      // Resolves as soon as the chooser is launched, not when the user finishes sharing.
      promise.resolve(true)
    } catch (e: Exception) {
      promise.reject("SHARE_FAILED", e.message, e)
    }
  }

  companion object {
    const val NAME = "ShareImage"
  }
}
