/*
 * Lets the JavaScript side export settings text or base64-encoded binary data to a file, and
 * import a text file. Direct saves try a public MediaStore Downloads entry first and fall back to
 * the app's external Downloads directory. Picker saves and picks start a system document activity
 * and keep their promise in a field until the activity listener sees the matching request code.
 * Picker saves stage their bytes in the cache first, and the listener copies them out. At most one
 * pick and one picker save can be outstanding at a time.
 */
package com.evledor

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import java.io.File
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.regex.Pattern

@ReactModule(name = SettingsFileModule.NAME)
class SettingsFileModule(
  private val reactContext: ReactApplicationContext,
) : ReactContextBaseJavaModule(reactContext) {
  /**
   * The staged file and its name live between saveBase64ChunksFile and the save result, and are
   * always cleared together with savePromise.
   */
  private var pendingSaveFile: File? = null
  private var pendingSaveFileName: String = ""
  private var pickPromise: Promise? = null
  private var savePromise: Promise? = null
  private val activityListener =
    object : BaseActivityEventListener() {
      override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode == REQUEST_PICK_FILE) {
          // A result with no waiting promise is ignored. Clearing the field before resolving lets
          // a new pick start right away.
          val promise = pickPromise ?: return
          pickPromise = null
          if (resultCode != Activity.RESULT_OK || uri == null) {
            promise.reject("FILE_PICK_CANCELLED", "File pick cancelled")
            return
          }
          try {
            val input =
              reactContext.contentResolver.openInputStream(uri)
                ?: throw IllegalStateException("Could not open selected file")
            // The whole file is read into memory and decoded as UTF-8.
            val text =
              input.use { stream ->
                String(stream.readBytes(), Charset.forName("UTF-8"))
              }
            promise.resolve(text)
          } catch (e: Exception) {
            promise.reject("FILE_READ_FAILED", e.message, e)
          }
          return
        }
        if (requestCode == REQUEST_SAVE_FILE) {
          val promise = savePromise ?: return
          // State is copied into locals and the fields are cleared before any early return, so
          // every outcome leaves the module ready for another save.
          val source = pendingSaveFile
          val sourceName = pendingSaveFileName
          savePromise = null
          pendingSaveFile = null
          pendingSaveFileName = ""
          try {
            if (resultCode != Activity.RESULT_OK || uri == null) {
              promise.reject("FILE_SAVE_CANCELLED", "File save cancelled")
              return
            }
            if (source == null || !source.exists()) {
              promise.reject("FILE_SAVE_FAILED", "Temporary export file missing")
              return
            }
            val output =
              reactContext.contentResolver.openOutputStream(uri)
                ?: throw IllegalStateException("Could not open destination file")
            output.use { out ->
              source.inputStream().use { input ->
                input.copyTo(out)
              }
            }
            promise.resolve(
              Arguments.createMap().apply {
                putString("path", uri.toString())
                putString("fileName", sourceName)
                // This is false because the destination is a user-chosen document, not a
                // MediaStore Downloads entry.
                putBoolean("savedToPublicDownloads", false)
              },
            )
          } catch (e: Exception) {
            promise.reject("FILE_SAVE_FAILED", e.message, e)
          } finally {
            // The staged temporary file is removed on every outcome, including cancel and copy
            // failure.
            source?.delete()
          }
        }
      }
    }

  init {
    // Registered at construction so results from activities started by this module reach the
    // listener.
    reactContext.addActivityEventListener(activityListener)
  }

  override fun getName(): String = NAME

  private fun sanitizeFileName(fileName: String, fallback: String): String {
    val trimmed = fileName.trim()
    val raw = if (trimmed.isNotEmpty()) trimmed else fallback
    // Trimming and the fallback run first, so a blank name becomes the fallback. Each character
    // outside letters, digits, dot, underscore and hyphen then becomes an underscore, so "my
    // settings/1.json" becomes "my_settings_1.json".
    return Pattern.compile("[^a-zA-Z0-9._-]").matcher(raw).replaceAll("_")
  }

  private fun writeBase64Chunks(chunks: ReadableArray, output: OutputStream) {
    for (i in 0 until chunks.size()) {
      val chunk = chunks.getString(i)
      // Null or empty entries are skipped. Each remaining chunk is base64-decoded on its own and
      // appended in array order.
      if (chunk.isNullOrEmpty()) continue
      output.write(Base64.decode(chunk, Base64.DEFAULT))
    }
  }

  private fun writeToDownloads(
    safeName: String,
    mimeType: String,
    writeContent: (OutputStream) -> Unit,
  ): WritableMap {
    // The path is empty when this succeeds because a MediaStore entry has no file path to report.
    val publicDownloadUri = writeToPublicDownloads(safeName, mimeType, writeContent)
    if (publicDownloadUri) {
      return Arguments.createMap().apply {
        putString("path", "")
        putString("fileName", safeName)
        putBoolean("savedToPublicDownloads", true)
      }
    }
    val downloadsDir =
      reactContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        ?: throw IllegalStateException("External download dir unavailable")
    if (!downloadsDir.exists()) {
      downloadsDir.mkdirs()
    }
    val file = File(downloadsDir, safeName)
    // A file with the same name in this directory is overwritten.
    try {
      file.outputStream().use(writeContent)
    } catch (e: Exception) {
      file.delete()
      throw e
    }
    return Arguments.createMap().apply {
      putString("path", file.absolutePath)
      putString("fileName", safeName)
      putBoolean("savedToPublicDownloads", false)
    }
  }

  private fun writeToPublicDownloads(
    fileName: String,
    mimeType: String,
    writeContent: (OutputStream) -> Unit,
  ): Boolean {
    val resolver = reactContext.contentResolver
    // Entry stays pending (hidden) until its content is fully written.
    val values =
      ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.IS_PENDING, 1)
      }
    // A failed insert returns false, so the caller falls back to the app directory.
    val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return false
    var wroteContent = false
    try {
      // If no stream can be opened, wroteContent stays false and the entry is removed below.
      resolver.openOutputStream(uri)?.use { output ->
        writeContent(output)
        wroteContent = true
      }
    } catch (e: Exception) {
      // The partial entry is deleted and the error is rethrown. A write failure therefore rejects
      // the caller's promise and does not fall back.
      resolver.delete(uri, null, null)
      throw e
    }
    if (!wroteContent) {
      resolver.delete(uri, null, null)
      return false
    }
    // values is reused so that it holds only IS_PENDING = 0, which publishes the finished entry.
    values.clear()
    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
    resolver.update(uri, values, null, null)
    return true
  }

  @ReactMethod
  fun saveBase64ChunksFile(
    chunks: ReadableArray,
    fileName: String,
    mime: String,
    useSavePicker: Boolean,
    promise: Promise,
  ) {
    try {
      val safeName = sanitizeFileName(fileName, "pos420-export.bin")
      val mimeType = mime.trim().ifEmpty { "application/octet-stream" }
      // If no picker is wanted, or no activity is in the foreground, the data is written directly
      // to Downloads.
      val activity = if (useSavePicker) reactContext.currentActivity else null
      if (activity == null) {
        promise.resolve(
          writeToDownloads(safeName, mimeType) { output ->
            writeBase64Chunks(chunks, output)
          },
        )
        return
      }
      // This check comes after the direct path, so direct saves still go ahead while a picker save
      // is pending.
      if (savePromise != null) {
        promise.reject("FILE_SAVE_IN_PROGRESS", "A file save is already in progress")
        return
      }
      val stagingDir = File(reactContext.cacheDir, "export")
      stagingDir.mkdirs()
      // The staged file takes the sanitized name, replacing any earlier staged file with that
      // name.
      val staged = File(stagingDir, safeName)
      try {
        staged.outputStream().use { output ->
          writeBase64Chunks(chunks, output)
        }
      } catch (e: Exception) {
        staged.delete()
        throw e
      }
      // The pending state is set only after staging succeeds, just before the picker is launched.
      savePromise = promise
      pendingSaveFile = staged
      pendingSaveFileName = safeName
      val saveIntent =
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
          addCategory(Intent.CATEGORY_OPENABLE)
          type = mimeType
          putExtra(Intent.EXTRA_TITLE, safeName)
        }
      activity.startActivityForResult(saveIntent, REQUEST_SAVE_FILE)
    } catch (e: Exception) {
      // Only this save's own staged file and pending state are cleared, so a later save is not
      // blocked and a picker save that is already pending is left alone.
      if (savePromise === promise) {
        pendingSaveFile?.delete()
        pendingSaveFile = null
        pendingSaveFileName = ""
        savePromise = null
      }
      promise.reject("FILE_SAVE_FAILED", e.message, e)
    }
  }

  @ReactMethod
  fun saveTextFile(text: String, fileName: String, mime: String, promise: Promise) {
    try {
      val safeName = sanitizeFileName(fileName, "pos420-settings.json")
      val mimeType = mime.trim().ifEmpty { "application/json" }
      // The text is encoded once up front. The write lambda may run once, either for the
      // MediaStore entry or for the fallback file.
      val payload = text.toByteArray(Charset.forName("UTF-8"))
      promise.resolve(
        writeToDownloads(safeName, mimeType) { output ->
          output.write(payload)
        },
      )
    } catch (e: Exception) {
      promise.reject("FILE_SAVE_FAILED", e.message, e)
    }
  }

  @ReactMethod
  fun pickTextFile(promise: Promise) {
    val activity = reactContext.currentActivity
    if (activity == null) {
      promise.reject("NO_ACTIVITY", "No foreground activity")
      return
    }
    if (pickPromise != null) {
      promise.reject("FILE_PICK_IN_PROGRESS", "A file pick is already in progress")
      return
    }
    pickPromise = promise
    val intent =
      Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        // Any type is allowed here, and EXTRA_MIME_TYPES narrows the picker to JSON and text.
        type = "*/*"
        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/json", "text/plain", "text/*"))
      }
    activity.startActivityForResult(intent, REQUEST_PICK_FILE)
  }

  companion object {
    const val NAME = "SettingsFile"

    /**
     * The two request codes are distinct so onActivityResult can tell save results from pick
     * results.
     */
    private const val REQUEST_SAVE_FILE = 42003
    private const val REQUEST_PICK_FILE = 42002
  }
}
