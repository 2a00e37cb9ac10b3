package com.fenvevo.merchant.reader.controllers.usecase.model

import com.fenvevo.reader.core.pinplus.model.transferEndpoint.SwuEndpointInfo

/** The Solo's software update endpoint state and its battery level. */
data class SoloSwuEndpointStatus(val endpointInfo: SwuEndpointInfo, val batteryLevel: Int)
