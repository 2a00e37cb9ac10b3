package com.fenvevo.reader.sdk.api

import android.content.Context
import com.fenvevo.merchant.reader.ReaderModuleCoreState

/**
 * Entry point of the payments SDK: the app calls init once from Application.onCreate, before any
 * SumUpAPI call. Holds the application context that the SDK's stored state lives in.
 */
object SumUpState {
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        ReaderModuleCoreState.Instance().setSDK(true)
    }

    /** The context given to [init]; the SDK cannot run without it. */
    internal fun context(): Context =
        appContext ?: throw IllegalStateException("SumUpState.init(context) has not been called")
}
