/*
 * Packs a call and its arguments into a Runnable so the call can run later, possibly on another
 * thread. classId 0 runs a printer command that settles through a promise. classId 1 forwards a
 * media load error to the analytics collector. Any other value forwards the error to a media
 * source listener. The two constructors fill the same fields, with each field taking a different
 * role in each case.
 */
package com.evledor

import android.util.Pair
import androidx.media3.exoplayer.MediaSourceList
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import coil.request.RequestService
import com.facebook.react.bridge.Promise
import java.io.IOException

class EpsonBlePrinterModuleLambda20 : Runnable {
    val classId: Int
    /**
     * Holds the module for classId 0, the RequestService for 1, and the event dispatcher
     * otherwise.
     */
    val receiver: Any?
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val flag: Boolean
    /**
     * Carries the Promise from the printer constructor or the IOException from the load-error
     * constructor; run casts it according to classId.
     */
    val lastArg: Any?

    constructor(
        receiver: Any?,
        firstArg: Any?,
        info: LoadEventInfo?,
        data: MediaLoadData?,
        error: IOException?,
        flag: Boolean,
        classId: Int
    ) {
        this.classId = classId
        this.receiver = receiver
        this.firstArg = firstArg
        this.secondArg = info
        this.thirdArg = data
        this.lastArg = error
        this.flag = flag
    }

    constructor(
        module: EpsonBlePrinterModule,
        ssidParam: String,
        passwordParam: String,
        lastChanceParam: String,
        passkeyParam: Boolean,
        promise: Promise
    ) {
        // This constructor always sets classId 0, so run passes the three strings, the flag and
        // the promise to runPrinterCommand in that order.
        this.classId = 0
        this.receiver = module
        this.firstArg = ssidParam
        this.secondArg = passwordParam
        this.thirdArg = lastChanceParam
        this.flag = passkeyParam
        this.lastArg = promise
    }

    override fun run() {
        when (classId) {
            0 -> EpsonBlePrinterModule.runPrinterCommand(receiver as EpsonBlePrinterModule, firstArg as String, secondArg as String, thirdArg as String, flag, lastArg as Promise)
            1 -> {
                val service = receiver as RequestService
                val pair = firstArg as Pair<*, *>
                val info = secondArg as LoadEventInfo
                val data = thirdArg as MediaLoadData
                val error = lastArg as IOException
                // The listener is reached through the service's systemCallbacks, which must be a
                // MediaSourceList whose eventListener is a DefaultAnalyticsCollector.
                val eventListener = (service.systemCallbacks as MediaSourceList).eventListener as AnalyticsCollector
                // The pair carries the window index first and the media period id second.
                val windowIndex = pair.first as Int
                val mediaPeriodId = pair.second as MediaSource.MediaPeriodId
                (eventListener as DefaultAnalyticsCollector).onLoadError(windowIndex, mediaPeriodId, info, data, error, flag)
            }
            else -> {
                val dispatcher = receiver as DrmSessionEventListener.EventDispatcher
                val listener = firstArg as MediaSourceEventListener
                val info = secondArg as LoadEventInfo
                val data = thirdArg as MediaLoadData
                val error = lastArg as IOException
                // The window index and period id come from the dispatcher itself rather than from
                // a pair.
                listener.onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodId, info, data, error, flag)
            }
        }
    }
}
