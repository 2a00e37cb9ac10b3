/*
 * Carries a rendered data URL with its width and height, plus a TSE QR status that defaults to
 * empty.
 */
package com.evledor.receiptrender

data class RenderResult(
    val dataUrl: String,
    val width: Int,
    val height: Int,
    val tseQrStatus: String = ""
)
