// Stand-in for the SDK's logging library (not served by any registry): the calls the tree makes,
// written to Logcat under one tag. The crash tracker behind dAndCrashTracker is not rebuilt.
package com.fenvevo.android.logging

object Log {
    private const val TAG = "SumUp"

    @JvmStatic fun v(message: String?) { android.util.Log.v(TAG, message.toString()) }
    @JvmStatic fun d(message: String?) { android.util.Log.d(TAG, message.toString()) }
    @JvmStatic fun i(message: String?) { android.util.Log.i(TAG, message.toString()) }
    @JvmStatic fun w(message: String?) { android.util.Log.w(TAG, message.toString()) }
    @JvmStatic fun e(message: String?) { android.util.Log.e(TAG, message.toString()) }

    @JvmStatic fun v(tag: String, message: String?) { android.util.Log.v(tag, message.toString()) }
    @JvmStatic fun d(tag: String, message: String?) { android.util.Log.d(tag, message.toString()) }
    @JvmStatic fun i(tag: String, message: String?) { android.util.Log.i(tag, message.toString()) }
    @JvmStatic fun w(tag: String, message: String?) { android.util.Log.w(tag, message.toString()) }
    @JvmStatic fun e(tag: String, message: String?) { android.util.Log.e(tag, message.toString()) }

    @JvmStatic fun e(message: String?, throwable: Throwable?) { android.util.Log.e(TAG, message.toString(), throwable) }

    @JvmStatic fun dAndCrashTracker(message: String?) { d(message) }
}
