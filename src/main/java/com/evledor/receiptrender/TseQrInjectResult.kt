package com.evledor.receiptrender

/**
 * failRender defaults to false, so only an explicit true requests failing the render.
 */
internal data class TseQrInjectResult(
    val lines: List<RenderLine>,
    val tseQrStatus: String,
    val failRender: Boolean = false,
)
