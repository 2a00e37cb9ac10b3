/*
 * Converts between Long cents and Double amounts, rounding to the nearest cent through
 * roundToLong.
 */
package com.fenvevo.core.validatorsformatters.currency

import kotlin.math.roundToLong

fun Long.convertCentsToDoubleAmount() = this / 100.0

fun Double.convertToCents() = (this * 100.0).roundToLong()

fun Double.formatToTwoDecimals() = (this * 100.0).roundToLong() / 100.0
