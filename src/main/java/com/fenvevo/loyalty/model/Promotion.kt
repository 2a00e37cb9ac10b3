/*
 * Wraps a single promotion description string in a value type.
 */
package com.fenvevo.loyalty.model

data class Promotion(
    val description: String
)
