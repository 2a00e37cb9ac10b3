package com.evledor

import android.content.Context
import android.os.Build
import android.util.Log

import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray
import org.json.JSONObject

/**
 * Native (Kotlin/JVM) crash reporter. Installed from
 * `MainApplication.onCreate`, it wraps the previous default
 * uncaught-exception handler and POSTs a JSON crash report to the
 * webhook URL set through [setUrl].
 *
 * Best-effort: any failure in install / report is logged and swallowed,
 * never propagated into the crashing path.
 */
object NativeCrashHandler {
    private const val TAG = "NativeCrashHandler"

    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Empty means no webhook, so report returns without sending. Volatile because setUrl and the
     * crashing thread may differ.
     */
    @Volatile    private var crashReportUrl: String = ""

    /**
     * Hooks into the JVM's uncaught-exception path. The report is sent on a
     * separate thread; the previous handler is always called afterwards.
     */
    @JvmStatic
    fun install(context: Context) = safe {
        // Captured before replacing the default so the new handler can delegate to it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            // Send the report on its own thread and wait for it before the previous handler runs.
            val reporter = Thread { safe { report(throwable, context) } }
            reporter.start()
            safe { reporter.join() }
            // Read once so the null check and the call see the same handler.
            val ph = previousHandler
            if (ph != null) {
                ph.uncaughtException(thread, throwable)
            } else {
                // No previous handler (the default is this handler): print the trace as the JVM does.
                throwable.printStackTrace()
            }
        }
        // Reflects the URL at install time. setUrl may run later, and report reads the value
        // current at crash time.
        Log.i(TAG, if (crashReportUrl.isEmpty()) "installed (no webhook)" else "installed")
    }

    /**
     * POSTs the crash payload as JSON to the webhook.
     */
    private fun report(throwable: Throwable, context: Context) {
        // Read once so a concurrent setUrl cannot change the URL between the check and its use.
        val reportUrl = crashReportUrl
        if (reportUrl.isEmpty()) return

        val payload = buildPayload(throwable, context).toString()

        var conn: HttpURLConnection? = null
        try {
            val url = URL(reportUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("User-Agent", "quixpos-native-crash/1.0")
            conn.doOutput = true
            // Five-second connect and read limits bound how long the report thread blocks.
            conn.connectTimeout = 5_000
            conn.readTimeout = 5_000
            conn.outputStream.use {
                OutputStreamWriter(it).apply {
                    write(payload)
                    flush()
                }
            }
            // Reading the response code completes the request. The body is never read.
            val code = conn.responseCode
            Log.i(TAG, "report sent (HTTP $code)")
        } catch (t: Throwable) {
            Log.w(TAG, "webhook POST failed; falling back to previous handler path", t)
        } finally {
            // Errors from disconnect are ignored so cleanup cannot throw out of report.
            try { conn?.disconnect() } catch (ignored: Throwable) {}
        }
    }

    /** `signature` shape: name + message + first non-blank stack line,
     *  trimmed and cut to 400 chars. */
    private fun buildPayload(throwable: Throwable, context: Context): JSONObject {
        val exceptionName = throwable.javaClass.name
        val message = throwable.message ?: ""
        val trace = stackTraceToString(throwable)
        // For IllegalStateException("boom") this gives
        // "java.lang.IllegalStateException:boom:java.lang.IllegalStateException: boom", because
        // the first trace line repeats the name and the message.
        val signature = "$exceptionName:$message:${trace.lineSequence().firstOrNull { it.isNotBlank() } ?: exceptionName}"
            .trim()
            .take(400)

        return JSONObject().apply {
            put("app", "quixpos")
            put("version", "0.0.1")
            put("name", exceptionName)
            put("message", message)
            put("level", "fatal")
            put("isFatal", true)
            put("signature", signature)
            put("stack", trace)
            // Local time with offset. Locale.US keeps the digits ASCII on every device locale.
            put("timestamp", java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", java.util.Locale.US).format(java.util.Date()))
            put("epochMs", System.currentTimeMillis())
            put("source", "native-kotlin")
            put("context", JSONObject()
                .put("runtime", "native-kotlin")
                .put("device", deviceContext())
                .put("appDataDir", context.filesDir?.absolutePath ?: ""))
            put("breadcrumbs", JSONArray())
        }
    }

    @JvmStatic
    fun setUrl(url: String?) {
        // Null or blank input becomes empty, which disables reporting.
        this.crashReportUrl = url?.trim().orEmpty()
    }

    private fun stackTraceToString(t: Throwable): String {
        val sw = java.io.StringWriter()
        t.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    private fun deviceContext(): JSONObject = JSONObject()
            .put("manufacturer", Build.MANUFACTURER)
            .put("brand", Build.BRAND)
            .put("model", Build.MODEL)
            .put("osVersion", Build.VERSION.RELEASE)
            .put("sdkInt", Build.VERSION.SDK_INT)
            .put("runtime", "native-kotlin")

    /** Quotes and escapes [value] as a JSON string literal. */
    private fun jsonEscape(value: String): String = JSONObject.quote(value)

    /**
     * Runs [block], logging and swallowing any throwable so that a failing
     * reporter step never propagates.
     */
    private fun safe(block: () -> Unit) {
        try {
            block()
        } catch (t: Throwable) {
            Log.w(TAG, "crash reporter step failed", t)
        }
    }

}
