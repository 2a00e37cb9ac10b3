/*
 * Wraps a flat row-major module array; reads outside the square return false instead of throwing.
 */
package com.evledor.receiptrender

class QrModules(
  val size: Int,
  private val data: BooleanArray
) {
  operator fun get(row: Int, col: Int): Boolean {
    if (row < 0 || col < 0 || row >= size || col >= size) {
      return false
    }
    return data[row * size + col]
  }
}
