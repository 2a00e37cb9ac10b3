/*
 * Static BigDecimal helpers that compare by value and divide to a fixed scale.
 */
package com.fenvevo.core.validatorsformatters.currency

import java.math.BigDecimal
import java.math.RoundingMode

object BigDecimalUtils {
    /**
     * Compares values, not scales: 1.0 equals 1.00.
     */
    @JvmStatic
    fun equals(first: BigDecimal?, second: BigDecimal?): Boolean =
        if (first == null || second == null) first == second else first.compareTo(second) == 0

    /**
     * Rounds HALF_UP to scale digits: 10 / 3 at scale 2 gives 3.33, and 2 / 3 gives 0.67; a zero
     * divisor throws ArithmeticException.
     */
    @JvmStatic
    fun divide(dividend: BigDecimal, divisor: BigDecimal, scale: Int): BigDecimal =
        dividend.divide(divisor, scale, RoundingMode.HALF_UP)
}
