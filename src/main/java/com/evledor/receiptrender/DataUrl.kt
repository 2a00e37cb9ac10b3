package com.evledor.receiptrender

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Base64
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** Strict Base64 decoding: throws IllegalArgumentException on anything that is not Base64. */
fun base64ToBytes(base64: String): ByteArray = Base64.getDecoder().decode(base64)

fun bytesToBase64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

/** An 8-bit grayscale PNG of [buffer] (one byte per dot, row by row) as a data URL. */
fun grayscaleToDataUrl(buffer: ByteArray, width: Int, height: Int): String {
  val pixels = ByteArrayOutputStream()
  DeflaterOutputStream(pixels).use { out ->
    for (y in 0 until height) {
      out.write(0) // filter: none
      out.write(buffer, y * width, width)
    }
  }
  val png = ByteArrayOutputStream()
  val data = DataOutputStream(png)
  fun chunk(type: String, body: ByteArray) {
    val crc = CRC32().apply { update(type.toByteArray()); update(body) }
    data.writeInt(body.size); data.writeBytes(type); data.write(body); data.writeInt(crc.value.toInt())
  }
  data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
  val header = ByteArrayOutputStream()
  DataOutputStream(header).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 0, 0, 0, 0)) }
  chunk("IHDR", header.toByteArray())
  chunk("IDAT", pixels.toByteArray())
  chunk("IEND", ByteArray(0))
  return "data:image/png;base64," + bytesToBase64(png.toByteArray())
}
