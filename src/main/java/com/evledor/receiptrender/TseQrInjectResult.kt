/*
 * Pairs a RenderLine list with a status string; failRender defaults to false.
 */
package com.evledor.receiptrender

data class TseQrInjectResult(
    val lines: List<RenderLine>,
    val tseQrStatus: String,
    val failRender: Boolean = false,
)
