/*
 * Callback that receives the result of a Solo firmware update.
 */
package com.fenvevo.reader.core.Devices

import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SoloFwUpdateResult

interface SoloFwUpdateResponseListener {
    fun onSoloFwUpdateResult(soloFwUpdateResult: SoloFwUpdateResult)
}
