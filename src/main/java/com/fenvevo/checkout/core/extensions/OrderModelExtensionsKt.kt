package com.fenvevo.checkout.core.extensions

import com.fenvevo.base.network.serverdriven.cube.model.Params
import com.fenvevo.checkout.core.OrderModel

/**
 * Extracts the installments information from the [OrderModel] and returns as an [Int]
 * null if it does not exist.
 */
public fun OrderModel.getInstallments(): Int? {
    // Parsed through Double so "3" and "3.0" both yield 3; toInt truncates, so 2.9 gives 2, and
    // non-numeric text gives null.
    return passThroughParams[Params.PassThroughKey.INSTALLMENTS]?.toString()?.toDoubleOrNull()
        ?.toInt()
}

/**
 * Extracts the process_as information from the [OrderModel] and returns as a [String]
 * null if it does not exist.
 */
public fun OrderModel.getProcessAs(): String? {
    return passThroughParams[Params.PassThroughKey.PROCESS_AS]?.toString()
}
