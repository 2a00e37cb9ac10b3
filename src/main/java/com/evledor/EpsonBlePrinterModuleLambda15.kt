package com.evledor

import com.epson.epos2.ConnectionListener

class EpsonBlePrinterModuleLambda15(
    val captured: Any?,
    val classId: Int
) : ConnectionListener {

    override fun onConnection(objOfConnect: Any?, connectReturnCode: Int) {
        // classId 0 forwards the result to the printer module and any other id to the TSE USB
        // session; captured must match that choice.
        when (classId) {
            0 -> EpsonBlePrinterModule.onPrinterConnection(captured as EpsonBlePrinterModule, objOfConnect, connectReturnCode)
            else -> EpsonTseModule.TseUsbSession.onSessionConnection(captured as EpsonTseModule.TseUsbSession, objOfConnect, connectReturnCode)
        }
    }
}
