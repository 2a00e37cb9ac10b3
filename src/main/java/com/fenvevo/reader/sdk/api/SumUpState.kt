package com.fenvevo.reader.sdk.api

import android.content.Context
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.reader.sdk.SdkGraph

/**
 * Entry point of the payments SDK: the app calls init once from Application.onCreate, before any
 * SumUpAPI call. Holds the application context that the SDK's stored state lives in, and creates the
 * SDK's parts.
 */
object SumUpState {
    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var sdkGraph: SdkGraph? = null

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        appContext = app
        ReaderModuleCoreState.Instance().setSDK(true)
        sdkGraph = SdkGraph(app)
    }

    /** The context given to [init]; the SDK cannot run without it. */
    internal fun context(): Context =
        appContext ?: throw IllegalStateException("SumUpState.init(context) has not been called")

    /** The SDK's parts created by [init]. */
    internal fun graph(): SdkGraph =
        sdkGraph ?: throw IllegalStateException("SumUpState.init(context) has not been called")
}
