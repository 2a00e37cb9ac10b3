/*
 * Maps a one-letter error-correction name to a level, ignoring case and surrounding spaces;
 * unknown names fall back to MEDIUM.
 */
package com.evledor.receiptrender

enum class QrEcc(val ordinalEcc: Int, val formatBits: Int) {
  LOW(0, 1),
  MEDIUM(1, 0),
  QUARTILE(2, 3),
  HIGH(3, 2);

  companion object {
    fun fromName(name: String): QrEcc = when (name.trim().uppercase()) {
      "L" -> LOW
      "M" -> MEDIUM
      "Q" -> QUARTILE
      "H" -> HIGH
      else -> MEDIUM
    }
  }
}
