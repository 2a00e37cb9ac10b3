/*
 * Runs a disconnect with the module and promise when classId is 0, and a status check otherwise.
 */
package com.evledor

import com.facebook.react.bridge.Promise

class EpsonBlePrinterModuleTask(
    val module: EpsonBlePrinterModule,
    val promise: Promise,
    val classId: Int
) : Runnable {

    override fun run() {
        when (classId) {
            0 -> EpsonBlePrinterModule.runDisconnect(module, promise)
            else -> EpsonBlePrinterModule.runStatusCheck(module, promise)
        }
    }
}
