package com.fenvevo.core.validatorsformatters.currency

import kotlin.math.pow

object MathUtils {
    /**
     * 10 to the power of digits: 2 gives 100.
     */
    @JvmStatic
    fun getFactor(digits: Int): Double = 10.0.pow(digits)
}
