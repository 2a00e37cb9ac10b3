/*
 * Holds a rendered bitmap's size and its one-byte-per-dot pixel buffer.
 */
package com.evledor.receiptrender

data class BitmapResult(
    val width: Int,
    val height: Int,
    val buffer: ByteArray,
)
