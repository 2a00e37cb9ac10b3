/*
 * Backs up and restores the app's SQLite file pos420.db in internal storage through three
 * promise-based methods. exportDatabase copies the file to the app-specific Downloads directory,
 * then tries a second copy into public Downloads through MediaStore. exportSlimDatabase empties
 * two tables in a cache copy and returns that copy as Base64. importDatabase opens the system
 * document picker and stores its promise in importPromise. Later, the activity listener registered
 * at construction overwrites the database with the chosen file and settles that promise, so only
 * one import can be pending at a time.
 */
package com.evledor

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BaseActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption

@ReactModule(name = DatabaseBackupModule.NAME)
class DatabaseBackupModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

	/**
	 * Ignores results for other request codes and results that arrive with no pending promise. The
	 * promise is cleared before it is settled, so a new import can start even if the replacement
	 * throws.
	 */
	private val activityListener: ActivityEventListener = object : BaseActivityEventListener() {
		override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
			if (requestCode != REQUEST_IMPORT) return
			val promise = importPromise ?: return
			importPromise = null
			// A missing data URI is treated as a cancellation, the same as a result code other
			// than RESULT_OK.
			if (resultCode == Activity.RESULT_OK && data?.data != null) {
				try {
					replaceDatabaseFromUri(data.data!!)
					promise.resolve(true)
				} catch (e: Exception) {
					promise.reject("DB_IMPORT_FAILED", e.message, e)
				}
			} else {
				promise.reject("DB_IMPORT_CANCELLED", "Import cancelled")
			}
		}
	}

	/**
	 * Holds one promise at a time; a non-null value means a picker launched by importDatabase has
	 * not returned yet.
	 */
	private var importPromise: Promise? = null

	init {
		// Registering in init ensures the listener is already in place before importDatabase can
		// start a picker.
		reactContext.addActivityEventListener(activityListener)
	}

	override fun getName(): String = NAME

	/**
	 * Always filesDir/pos420.db; export, slim export and import all read or write this one path.
	 */
	private fun databaseFile(): File {
		return File(reactContext.filesDir, DB_NAME)
	}

	/**
	 * Removes the write-ahead log, shared-memory and rollback journal files that SQLite keeps next
	 * to the database, so they cannot be paired with the new file. A missing file is skipped,
	 * because delete just returns false.
	 */
	private fun deleteSidecars(dbFile: File) {
		File(dbFile.path + "-wal").delete()
		File(dbFile.path + "-shm").delete()
		File(dbFile.path + "-journal").delete()
	}

	private fun replaceDatabaseFromUri(uri: Uri) {
		val dbFile = databaseFile()
		val staged = File(dbFile.path + ".import")
		// The selection is first copied into a staging file, so the existing database stays
		// untouched. A null input stream becomes IllegalArgumentException, which the listener
		// reports as DB_IMPORT_FAILED.
		reactContext.contentResolver.openInputStream(uri)?.use { input ->
			staged.outputStream().use { output ->
				input.copyTo(output)
			}
		} ?: throw IllegalArgumentException("Could not open selected file")

		// Checked before the live file is touched, so a zero-byte pick leaves the old
		// contents in place.
		if (!staged.exists() || staged.length() == 0L) {
			staged.delete()
			throw IllegalStateException("Imported database is empty")
		}
		deleteSidecars(dbFile)
		Files.move(staged.toPath(), dbFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
	}

	/**
	 * Inserts a Downloads entry with IS_PENDING set to 1, writes the bytes, then sets IS_PENDING
	 * to 0 so the finished file becomes visible. Returns false if the entry or its stream cannot
	 * be created, while I/O exceptions propagate to the caller.
	 */
	private fun writeToPublicDownloads(source: File): Boolean {
		val contentResolver = reactContext.contentResolver
		val values = ContentValues().apply {
			put(MediaStore.Downloads.DISPLAY_NAME, EXPORT_NAME)
			put(MediaStore.Downloads.MIME_TYPE, "application/octet-stream")
			put(MediaStore.Downloads.IS_PENDING, 1)
		}

		val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return false
		val output = contentResolver.openOutputStream(uri) ?: return false
		output.use { out ->
			source.inputStream().use { input ->
				input.copyTo(out)
			}
		}

		// clear() also drops the name and MIME type, so the update changes only IS_PENDING.
		values.clear()
		values.put(MediaStore.Downloads.IS_PENDING, 0)
		contentResolver.update(uri, values, null, null)
		return true
	}

	@ReactMethod
	fun exportDatabase(promise: Promise) {
		try {
			val dbFile = databaseFile()
			if (!dbFile.exists()) {
				promise.reject("DB_MISSING", "Database file not found")
				return
			}

			// getExternalFilesDir returns null when shared storage is unavailable; the exception
			// thrown here is reported below as DB_EXPORT_FAILED.
			val privateDownloadsDir = reactContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
				?: throw IllegalStateException("External download dir unavailable")

			if (!privateDownloadsDir.exists()) {
				privateDownloadsDir.mkdirs()
			}

			val exportFile = File(privateDownloadsDir, EXPORT_NAME)
			// Each export overwrites the previous pos420-backup.db.
			dbFile.copyTo(exportFile, overwrite = true)

			// A false result does not fail the export. It is reported as savedToPublicDownloads,
			// and path still points to the app-specific copy.
			val publicSaved = writeToPublicDownloads(exportFile)

			val result = Arguments.createMap().apply {
				putString("path", exportFile.absolutePath)
				putString("fileName", EXPORT_NAME)
				putBoolean("savedToPublicDownloads", publicSaved)
			}
			promise.resolve(result)
		} catch (e: Exception) {
			promise.reject("DB_EXPORT_FAILED", e.message, e)
		}
	}

	/**
	 * Like [exportDatabase] but clears the pictures and products tables in a cache copy
	 * before returning it as Base64. The live app database is unchanged.
	 */
	@ReactMethod
	fun exportSlimDatabase(promise: Promise) {
		try {
			val dbFile = databaseFile()
			if (!dbFile.exists()) {
				promise.reject("DB_MISSING", "Database file not found")
				return
			}

			val cacheRoot = reactContext.cacheDir
			cacheRoot.mkdirs()
			// The scratch file has a fixed name, so each call overwrites the previous slim copy,
			// and the file is left in the cache afterwards.
			val scratch = File(cacheRoot, SLIM_EXPORT_NAME)
			dbFile.copyTo(scratch, overwrite = true)

			val sq = SQLiteDatabase.openDatabase(
				scratch.absolutePath,
				null,
				SQLiteDatabase.OPEN_READWRITE
			)
			try {
				// Both tables must exist, or execSQL throws and the promise rejects with
				// DB_EXPORT_SLIM_FAILED. VACUUM rebuilds the file without the freed pages, so the
				// copy actually shrinks.
				sq.execSQL("DELETE FROM pictures")
				sq.execSQL("DELETE FROM products")
				sq.execSQL("VACUUM")
			} finally {
				sq.close()
			}

			// The whole file is held in memory, and Base64 adds a third: a 3,000,000-byte file
			// becomes a 4,000,000-character string. NO_WRAP leaves out line breaks.
			val bytes = scratch.readBytes()
			val result = Arguments.createMap().apply {
				putString("fileName", SLIM_EXPORT_NAME)
				putString("base64", Base64.encodeToString(bytes, Base64.NO_WRAP))
				putInt("byteLength", bytes.size)
			}
			promise.resolve(result)
		} catch (e: Exception) {
			promise.reject("DB_EXPORT_SLIM_FAILED", e.message, e)
		}
	}

	@ReactMethod
	fun importDatabase(promise: Promise) {
		val activity = reactContext.currentActivity
		if (activity == null) {
			promise.reject("NO_ACTIVITY", "No activity available for import")
			return
		}

		// A second call while the picker is open is rejected, not queued, and the pending promise
		// stays in place.
		if (importPromise != null) {
			promise.reject("DB_IMPORT_IN_PROGRESS", "An import is already in progress")
			return
		}

		importPromise = promise
		val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
			addCategory(Intent.CATEGORY_OPENABLE)
			type = "*/*"
		}
		// The result arrives in activityListener, which matches it by REQUEST_IMPORT.
		activity.startActivityForResult(intent, REQUEST_IMPORT)
	}

	companion object {
		const val NAME: String = "DatabaseBackup"
		private const val DB_NAME = "pos420.db"
		private const val EXPORT_NAME = "pos420-backup.db"
		private const val SLIM_EXPORT_NAME = "pos420-backup-slim.db"
		/**
		 * Request code that onActivityResult checks to pick out this module's picker result from
		 * other activity results.
		 */
		private const val REQUEST_IMPORT = 42001
	}
}
