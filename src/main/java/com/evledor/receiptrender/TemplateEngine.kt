/*
 * Turns a receipt template into a list of styled lines. expandTemplate first resolves the block
 * tags and $name$ placeholders into one flat string. templateToRenderLines then scans that string
 * once, keeping alignment, bold, double height and font as running state. It emits a RenderLine
 * each time a line is closed by <BR>, a newline from a substituted value, a <TSEQR/> marker or the
 * end of input. appendText merges consecutive text of the same style, so a line gets a new segment
 * only when the style changes.
 */
package com.evledor.receiptrender

import java.util.regex.Pattern

/**
 * Adds text to the segment list, extending the last segment in place when every style flag matches
 * and starting a new one otherwise; empty text adds nothing.
 */
private fun appendText(
    segments: MutableList<TextSegment>,
    text: String,
    bold: Boolean,
    underline: Boolean,
    font: String,
    doubleHeight: Boolean,
    doubleWidth: Boolean
) {
    if (text.isEmpty()) return
    val last = segments.lastOrNull()
    if (last != null && last.bold == bold && last.underline == underline && last.font == font && last.doubleHeight == doubleHeight && last.doubleWidth == doubleWidth) {
        // Mutates the existing segment, so "Total" followed by " 9.99" in the same style ends up
        // as the single segment "Total 9.99".
        last.text += text
        return
    }
    segments.add(TextSegment(text, bold, underline, font, doubleHeight, doubleWidth))
}

/**
 * Builds the flat text that templateToRenderLines scans, resolving repeated blocks, then the
 * optional discount block, then all remaining placeholders.
 */
private fun expandTemplate(
    template: String,
    vars: Map<String, String>,
    positionItems: List<Map<String, String>>,
    taxRowItems: List<Map<String, String>>,
    hasDiscount: Boolean,
): String {
    // Template line breaks are dropped, so later only <BR> or a newline inside a substituted value
    // can end a line.
    var text = Pattern.compile("\\r?\\n").matcher(template).replaceAll("")
    val copyVars = vars

    val positionPattern = Pattern.compile("<position>([\\s\\S]*?)</position>", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    val positionMatcher = positionPattern.matcher(text)
    if (positionMatcher.find()) {
        val positionBody = positionMatcher.group(1)
        // Each item is layered over the global vars, so an item key wins over a global one of the
        // same name; with no items the block expands to nothing.
        val positionBlocks = positionItems.joinToString("") { item ->
            val pv = copyVars.toMutableMap()
            pv.putAll(item)
            substituteVars(positionBody, pv)
        }
        // Every position block in the text is replaced by the rows built from the first block's
        // body; quoteReplacement keeps a $ or backslash in the values literal.
        text = Pattern.compile("<position>[\\s\\S]*?</position>", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll(java.util.regex.Matcher.quoteReplacement(positionBlocks))
    }

    val taxRowsPattern = Pattern.compile("<taxrows>([\\s\\S]*?)</taxrows>", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    val taxRowsMatcher = taxRowsPattern.matcher(text)
    // Tax rows follow the same rule as positions, using their own item list.
    if (taxRowsMatcher.find()) {
        val trBody = taxRowsMatcher.group(1)
        val trBlocks = taxRowItems.joinToString("") { item ->
            val tv = copyVars.toMutableMap()
            tv.putAll(item)
            substituteVars(trBody, tv)
        }
        text = Pattern.compile("<taxrows>[\\s\\S]*?</taxrows>", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll(java.util.regex.Matcher.quoteReplacement(trBlocks))
    }

    // Without a discount the whole block and its content are removed; with one, only the tags go
    // and the content stays.
    if (!hasDiscount) {
        text = Pattern.compile("<discount>[\\s\\S]*?</discount>", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll("")
    } else {
        text = Pattern.compile("</?discount>", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll("")
    }
    // Copy tags are removed and their content is always kept.
    text = Pattern.compile("</?copy>", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(text).replaceAll("")

    // Placeholders outside the blocks are filled from vars alone.
    return substituteVars(text, vars)
}

/**
 * Replaces each $name$ (letters, digits, underscore) with its value, or with an empty string when
 * the name is absent: "Sum $total$" with total=9.99 gives "Sum 9.99", and "$x$" with no x gives
 * "".
 */
fun substituteVars(text: String, vars: Map<String, String>): String {
    val pattern = Regex("\\$([a-zA-Z0-9_]+)\\$")
    return pattern.replace(text) { m -> vars[m.groupValues[1]] ?: "" }
}

/**
 * Expands template and converts it into RenderLine rows with styled segments.
 */
fun templateToRenderLines(
    template: String,
    vars: Map<String, String>,
    positionItems: List<Map<String, String>>,
    taxRowItems: List<Map<String, String>>,
    hasDiscount: Boolean,
): List<RenderLine> {
    val expanded = expandTemplate(template, vars, positionItems, taxRowItems, hasDiscount)
    val lines = mutableListOf<RenderLine>()

    // Style state persists across lines until its closing tag; a flush resets only the segment
    // lists and rightAligned.
    var currentSegments = mutableListOf<TextSegment>()
    var currentRightSegments = mutableListOf<TextSegment>()
    var currentAlign = "left"
    var rightAligned = false
    var bold = false
    var doubleHeight = false
    var font = "A"

    // Closes the current line. Alignment is read here, so a line takes the alignment in force when
    // it is closed. Font and double height are recorded for the final filter on empty lines.
    fun flushLine() {
        lines.add(
            RenderLine(
                segments = currentSegments.toList(),
                align = currentAlign,
                rightSegments = if (currentRightSegments.isEmpty()) emptyList() else currentRightSegments,
                emptyFont = font,
                emptyDoubleHeight = doubleHeight,
            ),
        )
        currentSegments = mutableListOf()
        currentRightSegments = mutableListOf()
        rightAligned = false
    }

    var pos = 0
    while (pos < expanded.length) {
        when {
            expanded.startsWith("<TSEQR/>", pos) -> {
                // Pending text is closed as its own line first, so the QR code always sits on a
                // line of its own.
                if (currentSegments.isNotEmpty() || currentRightSegments.isNotEmpty()) {
                    flushLine()
                }
                lines.add(RenderLine(type = "tse-qr"))
                pos += "<TSEQR/>".length
            }
            expanded.startsWith("<BR>", pos) -> {
                // Flushes even when nothing is pending, which is how a template asks for a blank
                // line.
                flushLine()
                pos += 4
            }
            expanded.startsWith("<C>", pos) -> {
                currentAlign = "center"
                pos += 3
            }
            expanded.startsWith("</C>", pos) -> {
                currentAlign = "left"
                pos += 4
            }
            expanded.startsWith("<L>", pos) -> {
                currentAlign = "left"
                rightAligned = false
                pos += 3
            }
            expanded.startsWith("</L>", pos) -> {
                rightAligned = false
                pos += 4
            }
            expanded.startsWith("<R>", pos) -> {
                // Text after <R> goes into the right-hand segments, so "Sum<R>9.99</R><BR>" gives
                // one line with "Sum" on the left and "9.99" on the right.
                currentAlign = "right"
                rightAligned = true
                pos += 3
            }
            expanded.startsWith("</R>", pos) -> {
                currentAlign = "left"
                rightAligned = false
                pos += 4
            }
            expanded.startsWith("<B>", pos) -> {
                bold = true
                pos += 3
            }
            expanded.startsWith("</B>", pos) -> {
                bold = false
                pos += 4
            }
            expanded.startsWith("<H2>", pos) -> {
                doubleHeight = true
                pos += 4
            }
            expanded.startsWith("</H2>", pos) -> {
                doubleHeight = false
                pos += 5
            }
            expanded.startsWith("<F2>", pos) -> {
                font = "B"
                pos += 4
            }
            expanded.startsWith("</F2>", pos) -> {
                font = "A"
                pos += 5
            }
            else -> {
                // An unknown '<' is kept as text so the scan always advances.
                val end = expanded.indexOf('<', pos + 1).let { if (it == -1) expanded.length else it }
                var chunk = expanded.substring(pos, end)
                if (chunk.isNotEmpty()) {
                    var idx = 0
                    while (idx < chunk.length) {
                        // A newline here can only come from a substituted value, and each one ends
                        // the current line.
                        val nl = chunk.indexOf('\n', idx)
                        if (nl == -1) {
                            val rest = chunk.substring(idx)
                            appendText(
                                if (rightAligned) currentRightSegments else currentSegments,
                                rest,
                                bold,
                                false,
                                font,
                                doubleHeight,
                                false,
                            )
                            break
                        }
                        val part = chunk.substring(idx, nl)
                        if (part.isNotEmpty()) {
                            appendText(
                                if (rightAligned) currentRightSegments else currentSegments,
                                part,
                                bold,
                                false,
                                font,
                                doubleHeight,
                                false,
                            )
                        }
                        // A newline with nothing before it on the line adds no blank line, so
                        // "a\n\nb" gives two lines, not three.
                        if (part.isNotEmpty() || currentSegments.isNotEmpty() || currentRightSegments.isNotEmpty()) {
                            flushLine()
                        }
                        idx = nl + 1
                    }
                }
                pos = end
            }
        }
    }

    if (currentSegments.isNotEmpty() || currentRightSegments.isNotEmpty()) {
        flushLine()
    }

    // Empty lines survive only if they were flushed with font A and normal height, so a <BR>
    // inside <F2> or <H2> adds no blank line; QR lines and lines with text are always kept.
    return lines.filter {
        it.type == "tse-qr" ||
            it.segments.isNotEmpty() ||
            it.rightSegments.isNotEmpty() ||
            (it.emptyFont == "A" && !it.emptyDoubleHeight)
    }
}

/**
 * A template as plain text for printers that take text: one line per rendered line, its tags
 * dropped and its placeholders empty.
 */
fun resolveTemplateText(template: String): String =
    templateToRenderLines(template, emptyMap(), emptyList(), emptyList(), false)
        .joinToString("\n") { line -> (line.segments + line.rightSegments).joinToString("") { it.text } }
