/*
 * Tests SettingsFileModule's two ways of saving and its text picker under Robolectric. A direct
 * save inserts into public Downloads through MediaStore, so the test reads it back by row id. A
 * picker save starts ACTION_CREATE_DOCUMENT and writes only when the chosen Uri comes back through
 * onActivityResult. saveBase64ChunksFile decodes the chunks and joins them in order, and only one
 * picker save may be pending at a time. A cancel, a missing activity and bad Base64 each reject
 * with their own code.
 */
package com.evledor

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.evledor.testing.RecordingPromise
import com.evledor.testing.ShadowJsArguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowJsArguments::class])
class SettingsFileModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val ctx = BridgeReactContext(app)
  private val module = SettingsFilePackage().getModule("SettingsFile", ctx) as SettingsFileModule
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

  /**
   * Reads a Downloads row by id; the tests expect the first direct save at row 1 and the second at
   * row 2.
   */
  private fun download(id: Long) =
    app.contentResolver.openInputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id))!!
      .use { it.readBytes().decodeToString() }

  @Test fun directSavesGoToPublicDownloads() {
    // The space and the slash in the name become underscores: "my settings/1.json" turns into
    // my_settings_1.json. The empty third argument passes no MIME type.
    val text = RecordingPromise().also { module.saveTextFile("{\"a\":1}", "my settings/1.json", "", it) }.value as ReadableMap
    assertEquals("my_settings_1.json", text.getString("fileName"))
    assertEquals(true, text.getBoolean("savedToPublicDownloads"))
    assertEquals("{\"a\":1}", download(1))
    // The first insert's ContentValues show the MIME type picked from the .json extension, since
    // none was given.
    val entry = shadowOf(app.contentResolver).insertStatements[0].contentValues
    assertEquals("application/json", entry.getAsString(MediaStore.MediaColumns.MIME_TYPE))

    // The empty middle chunk adds no bytes, so the two other chunks join straight into the text
    // checked below.
    val chunks = JavaOnlyArray.of("aGVsbG8g", "", "d29ybGQ=")
    // A blank name falls back to pos420-export.bin. false chooses the direct save instead of the
    // picker.
    val bin = RecordingPromise().also { module.saveBase64ChunksFile(chunks, " ", "", false, it) }.value as ReadableMap
    assertEquals("pos420-export.bin", bin.getString("fileName"))
    assertEquals("hello world", download(2))
  }

  @Test fun saveBase64ChunksFileThroughTheSavePicker() {
    ctx.onHostResume(activity)
    val promise = RecordingPromise()
    module.saveBase64ChunksFile(JavaOnlyArray.of("aGVsbG8g", "d29ybGQ="), "report.csv", "text/csv", true, promise)
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, started.intent.action)
    assertEquals("report.csv", started.intent.getStringExtra(Intent.EXTRA_TITLE))

    // createNewFile gives the picker's answer an existing empty file, which the module then writes
    // into.
    val chosen = File(app.filesDir, "chosen.csv").apply { createNewFile() }
    ctx.onActivityResult(activity, started.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
    val result = promise.value as ReadableMap
    assertEquals(Uri.fromFile(chosen).toString(), result.getString("path"))
    assertEquals("hello world", chosen.readText())
    // A picker save leaves no copy behind in the cache export folder.
    assertFalse(File(app.cacheDir, "export/report.csv").exists())
  }

  @Test fun aFailedDirectSaveLeavesThePendingPickerSaveInPlace() {
    ctx.onHostResume(activity)
    val promise = RecordingPromise()
    module.saveBase64ChunksFile(JavaOnlyArray.of("aGk="), "a.bin", "", true, promise)
    val started = shadowOf(activity).nextStartedActivityForResult
    // A direct save that fails on bad Base64 while a picker save is pending does not touch the
    // pending one: the later picker result still writes and resolves.
    assertEquals("FILE_SAVE_FAILED", RecordingPromise().also { module.saveBase64ChunksFile(JavaOnlyArray.of("%%not base64%%"), "b.bin", "", false, it) }.code)

    val chosen = File(app.filesDir, "chosen.bin").apply { createNewFile() }
    ctx.onActivityResult(activity, started.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
    assertEquals("hi", chosen.readText())
    assertEquals(Uri.fromFile(chosen).toString(), (promise.value as ReadableMap).getString("path"))
  }

  @Test fun pickTextFileReadsThePickedFile() {
    ctx.onHostResume(activity)
    val promise = RecordingPromise().also { module.pickTextFile(it) }
    val picked = File(app.filesDir, "settings.json").apply { writeText("{\"tax\":19}") }
    ctx.onActivityResult(activity, shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    assertEquals("{\"tax\":19}", promise.value)
  }

  @Test fun pickersRejectWhenCancelledOrWithoutActivityAndBadBase64Fails() {
    // Before onHostResume there is no current activity, so the picker cannot be started.
    assertEquals("NO_ACTIVITY", RecordingPromise().also { module.pickTextFile(it) }.code)
    ctx.onHostResume(activity)
    val save = RecordingPromise().also { module.saveBase64ChunksFile(JavaOnlyArray.of("aGk="), "a.bin", "", true, it) }
    // A second picker save while the first is still pending is refused at once.
    assertEquals("FILE_SAVE_IN_PROGRESS", RecordingPromise().also { module.saveBase64ChunksFile(JavaOnlyArray.of("aGk="), "b.bin", "", true, it) }.code)
    ctx.onActivityResult(activity, shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_CANCELED, null)
    assertEquals("FILE_SAVE_CANCELLED", save.code)
    // A cancelled picker save leaves no file in the cache export folder.
    assertFalse(File(app.cacheDir, "export/a.bin").exists())

    val pick = RecordingPromise().also { module.pickTextFile(it) }
    // RESULT_OK without a data Uri is still treated as a cancel.
    ctx.onActivityResult(activity, shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, null)
    assertEquals("FILE_PICK_CANCELLED", pick.code)

    // Bad Base64 rejects with FILE_SAVE_FAILED even when the picker is requested.
    assertEquals("FILE_SAVE_FAILED", RecordingPromise().also { module.saveBase64ChunksFile(JavaOnlyArray.of("%%not base64%%"), "c.bin", "", true, it) }.code)
  }
}
