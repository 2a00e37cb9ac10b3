/*
 * Turns text into a square QR module grid: the level letter picks a QrEcc, QrCode encodes the
 * text, and the modules are copied into QrModules.
 */
package com.evledor.receiptrender

fun createQrCodeModules(text: String, errorCorrectionLevel: String = "M"): QrModules {
  val ecc = QrEcc.fromName(errorCorrectionLevel)
  val qr = QrCode.encodeText(text, ecc)
  val data = BooleanArray(qr.size * qr.size)

  for (y in 0 until qr.size) {
    for (x in 0 until qr.size) {
      // Stored row-major at index y*size+x, so QrModules.get(row, col) takes y first.
      data[y * qr.size + x] = qr.getModule(x, y)
    }
  }

  return QrModules(size = qr.size, data = data)
}

internal fun getBit(x: Int, i: Int): Boolean = ((x ushr i) and 1) != 0

internal fun appendBits(value: Int, len: Int, bb: MutableList<Int>) {
  if (len < 0 || len >= 32 || (value ushr len) != 0) {
    throw IllegalArgumentException("Value out of range")
  }
  for (i in len - 1 downTo 0) {
    bb.add((value ushr i) and 1)
  }
}
