package com.fenvevo.merchant.reader.network

import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends rpcActions to the backend and posts each answer on the event bus as the action's rpcEvent,
 * tagged with [postAction]'s tag, then [postAction]'s eventToRepost, if any. Background calls run one
 * at a time, in the order they were posted.
 */
@Singleton
class rpcReaderManager @Inject constructor(
    private val client: JsonRpcReaderClient,
    private val eventBusWrapper: EventBusWrapper,
) {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "rpc-reader").apply { isDaemon = true } }

    fun postAction(rpcAction: rpcAction, useBackgroundThread: Boolean, eventToRepost: Any?, tag: Any?) {
        val send = Runnable {
            val event = rpcAction.newEvent()
            event.tag = tag
            event.response = client.callObject(rpcAction)
            eventBusWrapper.postEvent(event)
            eventToRepost?.let(eventBusWrapper::postEvent)
        }
        if (useBackgroundThread) worker.execute(send) else send.run()
    }
}
