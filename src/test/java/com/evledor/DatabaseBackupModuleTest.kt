/*
 * Robolectric tests of the database backup module against a real SQLite file, pos420.db under
 * filesDir. createDb builds a small database with products, one large picture and one receipt, and
 * count reads a table's row count. The tests cover a full export, a slim base64 export, rejection
 * when no database exists, and import through ACTION_OPEN_DOCUMENT. In the import tests the
 * activity result is fed back by hand. RecordingPromise keeps the resolved value or the rejection
 * code for the asserts.
 */
package com.evledor

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Base64
import com.evledor.testing.RecordingPromise
import com.evledor.testing.ShadowJsArguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class DatabaseBackupModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val ctx = BridgeReactContext(app)
  private val module = DatabaseBackupPackage().getModule("DatabaseBackup", ctx) as DatabaseBackupModule
  private val dbFile = File(app.filesDir, "pos420.db")

  private fun createDb(file: File, products: Int) {
    // Creates filesDir or cacheDir first, so SQLite can create the file inside it.
    file.parentFile!!.mkdirs()
    SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
      db.execSQL("CREATE TABLE products (id INTEGER PRIMARY KEY, name TEXT)")
      db.execSQL("CREATE TABLE pictures (id INTEGER PRIMARY KEY, data BLOB)")
      db.execSQL("CREATE TABLE receipts (id INTEGER PRIMARY KEY)")
      // Rows are named p0, p1 and so on, so the products count equals the argument, for example 3
      // rows for createDb(dbFile, 3).
      repeat(products) { db.execSQL("INSERT INTO products (name) VALUES (?)", arrayOf("p$it")) }
      // One zero-filled blob of 50,000 bytes makes the file large, so a copy without it is
      // measurably smaller.
      db.execSQL("INSERT INTO pictures (data) VALUES (?)", arrayOf(ByteArray(50_000)))
      db.execSQL("INSERT INTO receipts DEFAULT VALUES")
    }
  }

  /**
   * Opens the file read-only and closes both cursor and database through use, so the check does
   * not keep the file open.
   */
  private fun count(file: File, table: String) =
    SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
      db.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }
    }

  @Test fun exportDatabaseCopiesTheDatabaseToDownloads() {
    createDb(dbFile, 3)
    // value is read right after the call without await, so the export is expected to resolve
    // before the call returns.
    val result = RecordingPromise().also { module.exportDatabase(it) }.value as ReadableMap
    val copy = File(result.getString("path")!!)
    assertEquals("pos420-backup.db", result.getString("fileName"))
    // The copy is expected under the app's external files directory, and byte for byte equal to
    // the source.
    assertTrue(copy.path.startsWith(app.getExternalFilesDir(null)!!.path))
    assertTrue(copy.readBytes().contentEquals(dbFile.readBytes()))
  }

  @Test fun exportSlimDatabaseEmptiesPicturesAndProductsInACopy() {
    createDb(dbFile, 3)
    val result = RecordingPromise().also { module.exportSlimDatabase(it) }.value as ReadableMap
    // The slim copy comes back as base64, and byteLength must equal the decoded size.
    val bytes = Base64.decode(result.getString("base64"), Base64.DEFAULT)
    assertEquals(bytes.size, result.getInt("byteLength"))
    // Written to a cache file only so that count can open it with SQLite.
    val slim = File(app.cacheDir, "slim-check.db").apply { writeBytes(bytes) }
    assertEquals(0, count(slim, "products"))
    assertEquals(0, count(slim, "pictures"))
    assertEquals(1, count(slim, "receipts"))
    // Smaller than the source because the 50,000-byte picture is gone, while the source itself
    // still holds its 3 products.
    assertTrue(bytes.size < dbFile.length())
    assertEquals(3, count(dbFile, "products"))
  }

  @Test fun exportsRejectWithoutADatabase() {
    // No pos420.db was created, so both exports reject with DB_MISSING.
    assertEquals("DB_MISSING", RecordingPromise().also { module.exportDatabase(it) }.code)
    assertEquals("DB_MISSING", RecordingPromise().also { module.exportSlimDatabase(it) }.code)
  }

  @Test fun importDatabaseReplacesTheDatabaseWithThePickedFile() {
    createDb(dbFile, 1)
    // A leftover -wal file next to the old database, which must not survive the import.
    File(dbFile.path + "-wal").writeText("stale")
    val picked = File(app.cacheDir, "picked.db").also { createDb(it, 5) }
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    // onHostResume makes this activity the current one, which the import needs in order to start
    // the picker.
    ctx.onHostResume(activity)

    val promise = RecordingPromise().also { module.importDatabase(it) }
    // Robolectric records the started intent instead of showing a picker, and its requestCode is
    // fed back below.
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
    // Simulates the user picking the 5-product file, given as a file Uri.
    ctx.onActivityResult(activity, started.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

    assertEquals(true, promise.value)
    // The database now holds the picked file's 5 products instead of the old single one.
    assertEquals(5, count(dbFile, "products"))
    assertFalse(File(dbFile.path + "-wal").exists())
  }

  @Test fun importingAnEmptyFileFailsAndKeepsTheDatabase() {
    createDb(dbFile, 2)
    // A picked file of zero bytes.
    val picked = File(app.cacheDir, "empty.db").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(0)) }
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    ctx.onHostResume(activity)

    val promise = RecordingPromise().also { module.importDatabase(it) }
    ctx.onActivityResult(activity, shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

    assertEquals("DB_IMPORT_FAILED", promise.code)
    // The import rejects, and the old database keeps its 2 products.
    assertEquals(2, count(dbFile, "products"))
  }

  @Test fun importRejectsWithoutActivityWhilePendingAndOnCancel() {
    // Before any onHostResume there is no current activity, so the import rejects at once.
    assertEquals("NO_ACTIVITY", RecordingPromise().also { module.importDatabase(it) }.code)
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    ctx.onHostResume(activity)
    val first = RecordingPromise().also { module.importDatabase(it) }
    // A second import while the first still waits for its result is rejected, and the first stays
    // pending.
    assertEquals("DB_IMPORT_IN_PROGRESS", RecordingPromise().also { module.importDatabase(it) }.code)
    // A cancelled result with no data rejects the pending import with DB_IMPORT_CANCELLED.
    ctx.onActivityResult(activity, shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_CANCELED, null)
    assertEquals("DB_IMPORT_CANCELLED", first.code)
  }
}
