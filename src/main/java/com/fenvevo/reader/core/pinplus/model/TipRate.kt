/*
 * Holds a calculated tip rate and its percentage, both as integers.
 */
package com.fenvevo.reader.core.pinplus.model

data class TipRate(
    val calculatedRate: Int,
    val percentage: Int,
)
