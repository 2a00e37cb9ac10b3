/*
 * Forwards ePOS2 connection events to a static handler picked by classId: 0 goes to the printer
 * module, and any other id goes to a TSE USB session.
 */
package com.evledor

import com.epson.epos2.ConnectionListener

class EpsonBlePrinterModuleConnectionListener(
    val captured: Any?,
    val classId: Int
) : ConnectionListener {

    override fun onConnection(deviceObj: Any?, connectReturnCode: Int) {
        when (classId) {
            // For id 0, captured must be an EpsonBlePrinterModule, or the cast throws; that
            // handler treats code 2 as a dropped link.
            0 -> EpsonBlePrinterModule.onPrinterConnection(captured as EpsonBlePrinterModule, deviceObj, connectReturnCode)
            else -> EpsonTseModule.TseUsbSession.onSessionConnection(captured as EpsonTseModule.TseUsbSession, deviceObj, connectReturnCode)
        }
    }
}
