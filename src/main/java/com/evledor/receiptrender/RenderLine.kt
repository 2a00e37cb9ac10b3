/*
 * Describes one line to render, with text type and left alignment by default, left and right
 * segments, fonts for empty lines, size and an optional byte buffer; only height is mutable.
 */
package com.evledor.receiptrender

data class RenderLine(
    val type: String = "text",
    val segments: List<TextSegment> = emptyList(),
    val align: String = "left",
    val emptyFont: String = "A",
    val emptyDoubleHeight: Boolean = false,
    var height: Int = 0,
    val width: Int = 0,
    val buffer: ByteArray? = null,
    val rightSegments: List<TextSegment> = emptyList()
)
