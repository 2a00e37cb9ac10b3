/*
 * Rasterises receipt lines into a 576-dot-wide bitmap with one byte per dot. renderLinesToBitmap
 * first calls computeHeight, which stamps each line with its height and sums the heights to size
 * the buffer. It then walks the lines from top to bottom. Image lines are copied by thresholding,
 * tse-qr lines are left blank, and text lines are positioned by alignment before renderGroup draws
 * their glyphs from the two fonts. Pixels are only ever set to black on a white-filled buffer, so
 * later drawing never erases earlier drawing.
 */
package com.evledor.receiptrender

import com.evledor.receiptrender.fonts.fontAData
import com.evledor.receiptrender.fonts.fontBData

/**
 * Returns the summed height together with copies of the lines that carry their computed height;
 * renderLinesToBitmap relies on these stored heights both to advance y and to bottom-align glyphs.
 */
private fun computeHeight(allLines: List<RenderLine>): Pair<Int, List<RenderLine>> {
    var totalHeight = 0
    val withHeight = allLines.map { line ->
        val h = lineHeightFor(line)
        totalHeight += h
        line.copy(height = h)
    }
    return totalHeight to withHeight
}

/**
 * Image lines keep their own height. An empty text line takes its height from emptyFont. Otherwise
 * the tallest segment wins: a double-height font B segment (32) beside a plain font A segment (24)
 * gives 32.
 */
private fun lineHeightFor(line: RenderLine): Int =
    if (line.type == "image") {
        line.height
    } else if (line.segments.isEmpty() && line.rightSegments.isEmpty()) {
        (if (line.emptyFont == "B") 16 else 24) * (if (line.emptyDoubleHeight) 2 else 1)
    } else {
        (line.segments + line.rightSegments).maxOfOrNull { seg ->
            (if (seg.font == "B") 16 else 24) * (if (seg.doubleHeight) 2 else 1)
        } ?: 0
    }

fun renderLinesToBitmap(allLines: List<RenderLine>): BitmapResult {
    val (totalHeight, precomputed) = computeHeight(allLines)

    // Bitmap is 576 dots wide, one byte per dot; 0xFF is white, 0 is black.
    val buffer = ByteArray(totalHeight * 576).also { it.fill(0xFF.toByte()) }

    var currentY = 0
    for (line in precomputed) {
        // Image rows are read with a stride of the image's own width, and only the first 576
        // columns are copied. A source byte below 128 becomes black, so anything lighter stays
        // white.
        if (line.type == "image") {
            val w = line.width
            val h = line.height
            val buf = line.buffer ?: ByteArray(0)
            val yStart = currentY
            val copyW = minOf(w, 576)
            val copyH = minOf(h, totalHeight - yStart)
            for (row in 0 until copyH) {
                val srcOffset = row * w
                val dstOffset = (yStart + row) * 576
                for (col in 0 until copyW) {
                    if ((buf[srcOffset + col].toInt() and 0xFF) < 128) {
                        buffer[dstOffset + col] = 0
                    }
                }
            }
            currentY += line.height
            continue
        }

        // The height stays reserved, but nothing is drawn into it here.
        if (line.type == "tse-qr") { currentY += line.height; continue }

        val leftGlyphs = line.segments.map { it to cp437GlyphsFromText(it.text) }
        val rightGlyphs = line.rightSegments.map { it to cp437GlyphsFromText(it.text) }

        val leftWidth = groupWidth(leftGlyphs)

        var leftX: Int
        var rightX: Int
        // A line with right segments is split so that the left group starts at x 0 and the right
        // group ends at 576. Centered lines ignore their right segments.
        val doublePrint = rightGlyphs.isNotEmpty() && line.align != "center"

        if (doublePrint) {
            leftX = 0
            // For example, five plain font A characters are 60 dots wide, so rightX is 516.
            rightX = 576 - groupWidth(rightGlyphs)
        } else {
            leftX = when (line.align) {
                "center" -> (576 - leftWidth) / 2
                "right" -> 576 - leftWidth
                else -> 0
            }
            rightX = -1
        }

        // Left-aligned lines starting in font B are shifted right by 2 dots.
        if (line.align == "left" && line.segments.isNotEmpty() && line.segments[0].font == "B") {
            leftX += 2
        }

        renderGroup(line, currentY, 576, totalHeight, buffer, leftGlyphs, leftX)
        if (doublePrint) {
            renderGroup(line, currentY, 576, totalHeight, buffer, rightGlyphs, rightX)
        }

        currentY += line.height
    }

    return BitmapResult(576, totalHeight, buffer)
}

/**
 * Width in dots is 9 per font B character or 12 per font A character, doubled for double-width.
 * For example, 4 double-width font A characters take 96 dots.
 */
private fun groupWidth(glyphs: List<Pair<TextSegment, IntArray>>): Int =
    glyphs.sumOf { (seg, g) ->
        val base = if (seg.font == "B") 9 else 12
        base * (if (seg.doubleWidth) 2 else 1) * g.size
    }

/**
 * Draws each segment's glyphs left to right from startX and returns the x just past the last
 * character.
 */
private fun renderGroup(
    line: RenderLine,
    startY: Int,
    bitmapWidth: Int,
    bitmapHeight: Int,
    buffer: ByteArray,
    glyphs: List<Pair<TextSegment, IntArray>>,
    startX: Int,
): Int {
    var currentX = startX
    for ((seg, gch) in glyphs) {
        val isB = seg.font == "B"
        val charWidth = if (isB) 9 else 12
        val charHeight = if (isB) 16 else 24
        val scaledW = charWidth * (if (seg.doubleWidth) 2 else 1)
        val scaledH = charHeight * (if (seg.doubleHeight) 2 else 1)

        val font = if (isB) fontBData else fontAData
        // Each glyph row is two bytes (16 bits, MSB first).
        val bytesPerChar = if (isB) 32 else 48

        // Bottom-aligns each segment within its line. A plain font A segment (24) on a 48-dot line
        // starts 24 dots down.
        val yOffset = line.height - scaledH

        // gch holds code-page indices that select a fixed-size glyph record in the font table.
        for (ci in gch) {
            val offset = ci * bytesPerChar
            // Code 0xD5 is drawn with the euro glyph instead of the font table.
            val source = if (ci == 0xD5) euroFontBytes(isB) else font
            val srcOffset = if (ci == 0xD5) 0 else offset
            // Glyphs past the end of the table are not drawn, but the pen still advances and the
            // underline is still drawn.
            if (ci == 0xD5 || offset + bytesPerChar - 1 < font.size) {
                for (cr in 0 until charHeight) {
                    val rowIdx = cr * 2
                    val row =
                        ((source[srcOffset + rowIdx].toInt() and 0xFF) shl 8) or
                            (source[srcOffset + rowIdx + 1].toInt() and 0xFF)
                    for (col in 0 until charWidth) {
                        // Bit 15 is column 0, so only the top charWidth bits of each 16-bit row
                        // are used.
                        if (((row shr (15 - col)) and 1) != 0) {
                            // When scaling is on, each source pixel lands at an even offset (col*2
                            // or cr*2) and is also copied one dot right or one dot down. Bold adds
                            // a further dot to the right.
                            val px = currentX + if (seg.doubleWidth) col * 2 else col
                            val py = startY + yOffset + if (seg.doubleHeight) rowIdx else cr

                            if (px in 0 until bitmapWidth && py in 0 until bitmapHeight) {
                                setPixelUnchecked(buffer, bitmapWidth, px, py)
                                if (seg.bold && px + 1 < bitmapWidth) {
                                    setPixelUnchecked(buffer, bitmapWidth, px + 1, py)
                                }
                                if (seg.doubleWidth) {
                                    if (px + 1 < bitmapWidth) {
                                        setPixelUnchecked(buffer, bitmapWidth, px + 1, py)
                                        if (seg.bold && px + 2 < bitmapWidth) {
                                            setPixelUnchecked(buffer, bitmapWidth, px + 2, py)
                                        }
                                    }
                                }
                                if (seg.doubleHeight) {
                                    val py1 = py + 1
                                    if (py1 < bitmapHeight) {
                                        setPixelUnchecked(buffer, bitmapWidth, px, py1)
                                        if (seg.bold && px + 1 < bitmapWidth)
                                            setPixelUnchecked(buffer, bitmapWidth, px + 1, py1)
                                        if (seg.doubleWidth && px + 1 < bitmapWidth) {
                                            setPixelUnchecked(buffer, bitmapWidth, px + 1, py1)
                                            if (seg.bold && px + 2 < bitmapWidth)
                                                setPixelUnchecked(buffer, bitmapWidth, px + 2, py1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The underline fills the line's bottom two rows across the character's full scaled
            // width, whatever the segment's vertical offset.
            if (seg.underline) {
                val ul = startY + line.height - 1
                val ul2 = startY + line.height - 2
                val cw = scaledW
                for (ex in 0 until cw) {
                    val px = currentX + ex
                    if (px in 0 until bitmapWidth) {
                        if (ul in 0 until bitmapHeight)
                            setPixelUnchecked(buffer, bitmapWidth, px, ul)
                        if (ul2 in 0 until bitmapHeight)
                            setPixelUnchecked(buffer, bitmapWidth, px, ul2)
                    }
                }
            }
            currentX += scaledW
        }
    }
    return currentX
}

/**
 * Performs no bounds check, so every caller must clip x and y first.
 */
private fun setPixelUnchecked(buffer: ByteArray, bitmapWidth: Int, x: Int, y: Int) {
    buffer[y * bitmapWidth + x] = 0
}
