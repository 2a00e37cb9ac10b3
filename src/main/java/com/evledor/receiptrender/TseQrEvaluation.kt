/*
 * Holds a success flag plus an optional RenderLine, reason text and inline-only marker.
 */
package com.evledor.receiptrender

data class TseQrEvaluation(
    val ok: Boolean,
    val line: RenderLine? = null,
    val reason: String = "",
    val inlineOnly: Boolean = false,
)
