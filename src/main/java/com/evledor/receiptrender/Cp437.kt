package com.evledor.receiptrender

import com.evledor.receiptrender.fonts.euroGlyphA
import com.evledor.receiptrender.fonts.euroGlyphB
import java.nio.charset.Charset

/** Each CP437 character with its code; the printer fonts are indexed by these codes. */
private val CP437_CODES: Map<Char, Int> =
  String(ByteArray(256) { it.toByte() }, Charset.forName("IBM437")).withIndex().associate { (code, ch) -> ch to code }

/**
 * One font code per character: € prints as 0xD5, the combining strike-through (U+0336) as the
 * horizontal rule 0xC4 in a cell of its own, and a character CP437 lacks as '?'.
 */
fun cp437GlyphsFromText(text: String): IntArray =
  IntArray(text.length) { i ->
    when (val ch = text[i]) {
      '€' -> 0xD5
      '\u0336' -> 0xC4
      else -> CP437_CODES[ch] ?: '?'.code
    }
  }

/** The euro sign's glyph rows in font B (32 bytes) or font A (48 bytes). */
internal fun euroFontBytes(isB: Boolean): ByteArray = if (isB) euroGlyphB else euroGlyphA
