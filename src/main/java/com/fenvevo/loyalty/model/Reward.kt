/*
 * Reward value whose description defaults to null. Because pointsCost follows it, leaving
 * description out requires named arguments.
 */
package com.fenvevo.loyalty.model

data class Reward(
    val uid: String,
    val name: String,
    val description: String? = null,
    val pointsCost: Int
)
