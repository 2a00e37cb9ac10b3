/*
 * Runs all traffic with one reader on a single daemon thread, using two queues: callers add frames
 * through send, and the transport's callbacks add Ready, Broken or answer frames to events. run
 * connects through the adapter and waits up to 15 s for Ready. It then takes commands in send
 * order and gives each the next event that arrives within that command's timeout. Interrupting the
 * thread, a failed connect or a Broken event ends run, and the finally block then disconnects.
 */
package com.fenvevo.reader.core.Devices

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.PinPlusAdapter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Runs one reader link: opens it, reports the reader ready (or the failure), then sends the
 * queued commands one at a time, each waiting for its answer frame or its timeout.
 */
class PinPlusReaderThread @Inject constructor(
    private val device: PinPlusReaderDevice,
    private val adapter: PinPlusAdapter,
    private val listener: CardReaderListener,
) : Thread("PinPlusReaderThread") {

    private class Command(val frame: ByteArray, val timeoutMillis: Long, val callback: OnReaderResponse?)

    private object Ready
    private object Broken

    /**
     * Any thread fills this, but only run drains it, so the reader never has more than one command
     * in flight.
     */
    private val commands = LinkedBlockingQueue<Command>()
    /** Transport events: [Ready], [Broken] or an answer frame. */
    private val events = LinkedBlockingQueue<Any>()

    @Volatile
    var isReady = false
        private set

    init {
        // A daemon thread, so a link that is never interrupted does not keep the JVM from exiting.
        isDaemon = true
    }

    fun send(frame: ByteArray, callback: OnReaderResponse?, timeoutMillis: Long = ANSWER_TIMEOUT_MS) {
        commands.add(Command(frame, timeoutMillis, callback))
    }

    fun onTransportReady() = events.add(Ready)

    fun onFrameReceived(frame: ByteArray) = events.add(frame)

    fun onTransportError() = events.add(Broken)

    override fun run() {
        try {
            adapter.connect()
            // poll gives null after 15 s, and that, a Broken or an early frame all count as a
            // failed connect; the finally block still disconnects.
            if (events.poll(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS) !== Ready) {
                listener.onCardReaderError(device, CardReaderError.NOT_CONNECTED)
                return
            }
            isReady = true
            listener.onCardReaderReady(device)
            while (!isInterrupted) {
                val command = commands.take()
                // Drops frames left over from an earlier command, such as an answer that came
                // after its timeout, so they cannot pass as this command's answer; Ready and
                // Broken stay queued.
                events.removeIf { it is ByteArray }
                adapter.send(command.frame)
                // null on timeout; a stray Ready is no ByteArray either, so both become the
                // TIMEOUT response below.
                val answer = events.poll(command.timeoutMillis, TimeUnit.MILLISECONDS)
                if (answer === Broken) {
                    command.callback?.onReaderResponse(ReaderResponse(ByteArray(0), CardReaderError.TRANSPORT_ERROR))
                    listener.onCardReaderError(device, CardReaderError.TRANSPORT_ERROR)
                    return
                }
                command.callback?.onReaderResponse(
                    (answer as? ByteArray)?.let(adapter::toReaderResponse) ?: ReaderResponse(ByteArray(0), CardReaderError.TIMEOUT),
                )
            }
        } catch (e: InterruptedException) {
            Log.v("Reader link closed")
        } finally {
            isReady = false
            adapter.disconnect()
        }
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 15_000L
        const val ANSWER_TIMEOUT_MS = 5_000L
    }
}
