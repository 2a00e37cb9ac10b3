/*
 * Holds the three owner strings stored in each logger's ExportContext; data class equality
 * compares all three.
 */
package com.fenvevo.observabilitylib.core

data class LogOwner(
    val tribe: String,
    val squad: String,
    val chat: String,
)
