package com.evledor.receiptrender

/** A QR code symbol, encoded by io.nayuki's qrcodegen. */
class QrCode private constructor(private val code: io.nayuki.qrcodegen.QrCode) {
  /** Modules per side. */
  val size: Int get() = code.size

  /** True for a dark module at column [x], row [y]. */
  fun getModule(x: Int, y: Int): Boolean = code.getModule(x, y)

  companion object {
    fun encodeText(text: String, ecc: QrEcc): QrCode =
      QrCode(io.nayuki.qrcodegen.QrCode.encodeText(text, io.nayuki.qrcodegen.QrCode.Ecc.values()[ecc.ordinalEcc]))
  }
}
