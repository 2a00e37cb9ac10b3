package com.fenvevo.merchant.reader.helpers

import com.fenvevo.eventbus.integration.EventBusWrapper
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent
import org.greenrobot.eventbus.Subscribe

/**
 * Waits on the event bus for the answer to one action posted with [handler] as its tag, then hands
 * it to [handler] once: [onAnswer] and onSuccess for an answer, onError for a JSON-RPC error.
 */
class RpcEventProgressHelper<T : rpcEvent>(
    private val eventBusWrapper: EventBusWrapper,
    private val handler: ResponseProgressHandler<T>,
    private val onAnswer: (T) -> Unit,
) {
    @Subscribe
    @Suppress("UNCHECKED_CAST")
    fun onRpcEvent(event: rpcEvent) {
        if (event.tag !== handler) return
        eventBusWrapper.unregister(this)
        if (event.error == null) {
            onAnswer(event as T)
            handler.onSuccess(event)
        } else {
            handler.onError(event)
        }
    }

    abstract class ResponseProgressHandler<T> {
        abstract fun onSuccess(event: T?)
        abstract fun onError(event: rpcEvent?)
    }
}
