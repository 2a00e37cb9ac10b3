package com.evledor.receiptrender

/** Styled text span within one receipt line. */
public data class TextSegment(
    var text: String,
    val bold: Boolean = false,
    val underline: Boolean = false,
    val font: String = "A",
    val doubleHeight: Boolean = false,
    val doubleWidth: Boolean = false,
)
