package com.fenvevo.core.system.location

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Stops the updates of its manager on MSG_ID_STOP. Holds the manager weakly, so a pending message
 * does not keep it alive.
 */
internal class AndroidLocationManagerHandler(manager: AndroidLocationManager) : Handler(Looper.getMainLooper()) {
    private val managerRef = WeakReference(manager)

    override fun handleMessage(msg: Message) {
        if (msg.what == AndroidLocationManager.MSG_ID_STOP) {
            managerRef.get()?.stopLocationUpdates()
        }
    }
}
