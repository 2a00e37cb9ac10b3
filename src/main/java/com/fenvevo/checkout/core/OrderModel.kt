package com.fenvevo.checkout.core

import com.fenvevo.base.network.serverdriven.cube.model.Params
import java.util.UUID

/** The order being paid: the id the payment is sent under and the parameters passed through to the backend. */
class OrderModel {
    var clientUniqueTransactionId: String = UUID.randomUUID().toString()
    val passThroughParams: MutableMap<Params.PassThroughKey, Any?> = mutableMapOf()
}
