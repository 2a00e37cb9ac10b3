package com.fenvevo.designlib.circuitui.components.text.model

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.fromHtml

/**
 * Wrapper for the Compose AnnotatedString to prevent app-level access.
 *
 * Use one of the public constructors, [Builder] or `fromHtml` to construct a
 * SumUpAnnotatedString instance.
 *
 * These are used to render rich text on the `SumUpText` component.
 *
 * For interopt with the Compose API use `unbox`. This shouldn't be used on
 * apps unless a strong reason.
 */
@JvmInline
public value class SumUpAnnotatedString internal constructor(
    internal val annotatedString: AnnotatedString,
) : CharSequence by annotatedString {

    /**
     * Creates a new [SumUpAnnotatedString] from a string
     *
     * @param text The string to represent.
     */
    public constructor(
        text: String,
    ) : this(AnnotatedString(text))

    /**
     * Creates a new [SumUpAnnotatedString] from a simple [text] and a
     * list of [Range]
     *
     * @param text The plain-text message itself. This basic text doesn't
     * include any style.
     *
     * @param spanStyles a collection of styles. Each style should indicate
     * a range that it's applied to.
     */
    public constructor(
        text: String,
        spanStyles: List<Range<SumUpSpanStyle>> = emptyList(),
    ) : this(
        AnnotatedString(
            text = text,
            spanStyles = spanStyles.map { spanStyle ->
                AnnotatedString.Range(
                    item = spanStyle.item.unbox(),
                    start = spanStyle.start,
                    end = spanStyle.end,
                    tag = spanStyle.tag,
                )
            },
        ),
    )

    /**
     * Applies the single style from 0 to text.length, so it covers the whole text; empty text
     * gives an empty 0..0 range.
     */
    internal constructor(
        text: String,
        spanStyle: SpanStyle,
    ) : this(
        AnnotatedString(
            text = text,
            spanStyles = listOf(
                AnnotatedString.Range(
                    item = spanStyle,
                    start = 0,
                    end = text.length,
                ),
            ),
        ),
    )

    /**
     * The interopt function because SumUpAnnotatedString is a value class.
     *
     * You should NOT call this method unless you're interoperating with the
     * Compose API and you understand the consequences of this.
     *
     * Please reach out if you have a strong reason to use this in the
     * design-system.
     */

    public fun getStringAnnotations(
        tag: String,
        start: Int,
        end: Int,
    ): List<Range<String>> {
        // Each result is rebuilt as a Range, whose init rejects a start greater than its end.
        return annotatedString.getStringAnnotations(tag, start, end).map { range ->
            Range(range.item, range.start, range.end, range.tag)
        }
    }

    public fun getStringAnnotations(
        start: Int,
        end: Int,
    ): List<Range<String>> {
        return annotatedString.getStringAnnotations(start, end).map { range ->
            Range(range.item, range.start, range.end, range.tag)
        }
    }

    public fun hasEqualAnnotations(other: SumUpAnnotatedString): Boolean {
        // Compares only the annotations, not the text, so different texts with matching
        // annotations return true.
        return annotatedString.hasEqualAnnotations(other.annotatedString)
    }

    public fun hasStringAnnotations(
        tag: String,
        start: Int,
        end: Int,
    ): Boolean {
        return annotatedString.hasStringAnnotations(tag, start, end)
    }

    public operator fun plus(other: SumUpAnnotatedString): SumUpAnnotatedString {
        // The other string's ranges are shifted by this length; for example, with this length 4, a
        // range 0..2 in other becomes 4..6.
        return SumUpAnnotatedString(annotatedString + other.annotatedString)
    }

    public fun subSequence(range: TextRange): SumUpAnnotatedString {
        // min and max order the selection, so a backwards range such as start 5, end 2 still takes
        // characters 2 to 5.
        return subSequence(range.min, range.max)
    }

    override fun subSequence(startIndex: Int, endIndex: Int): SumUpAnnotatedString {
        return SumUpAnnotatedString(annotatedString.subSequence(startIndex, endIndex))
    }

    override fun toString(): String {
        // Returns only the plain text, so styles, annotations and links are lost in string
        // conversion or interpolation.
        return annotatedString.text
    }

    /**
     * Builds a [SumUpAnnotatedString] by appending text, styles, links and
     * annotations.
     */
    public class Builder(capacity: Int = 16) {

        /**
         * Capacity is only an initial size hint; appending past it still works.
         */
        private val builder = AnnotatedString.Builder(capacity)

        public val length: Int
            get() = builder.length

        /**
         * Indices passed to later addStyle or addLink calls count from the start of this initial
         * text.
         */
        public constructor(text: String) : this() {
            append(text)
        }

        public constructor(text: SumUpAnnotatedString) : this() {
            append(text)
        }

        public fun append(text: String) {
            builder.append(text)
        }

        public fun append(text: String, start: Int, end: Int) {
            builder.append(text, start, end)
        }

        public fun append(text: SumUpAnnotatedString) {
            builder.append(text.annotatedString)
        }

        public fun append(text: SumUpAnnotatedString, start: Int, end: Int) {
            builder.append(text.annotatedString, start, end)
        }

        public fun addStyle(style: SumUpSpanStyle, start: Int, end: Int) {
            builder.addStyle(style.unbox(), start, end)
        }

        public fun addStringAnnotation(tag: String, annotation: String, start: Int, end: Int) {
            builder.addStringAnnotation(tag, annotation, start, end)
        }

        public fun addLink(clickable: SumUpLinkAnnotation.Clickable, start: Int, end: Int) {
            builder.addLink(
                clickable = LinkAnnotation.Clickable(
                    tag = clickable.tag,
                    styles = clickable.colors.toTextLinkStyles(),
                    linkInteractionListener = clickable.onClick.let { onClick ->
                        LinkInteractionListener { onClick() }
                    },
                ),
                start = start,
                end = end,
            )
        }

        public fun addLink(url: SumUpLinkAnnotation.Url, start: Int, end: Int) {
            builder.addLink(
                url = LinkAnnotation.Url(
                    url = url.url,
                    styles = url.colors.toTextLinkStyles(),
                    linkInteractionListener = url.onClick?.let { onClick ->
                        LinkInteractionListener { onClick() }
                    },
                ),
                start = start,
                end = end,
            )
        }

        /** Returns the index of the pushed style, to be used with [pop]. */
        public fun pushStyle(style: SumUpSpanStyle): Int {
            // The style covers everything appended until the matching pop.
            return builder.pushStyle(style.unbox())
        }

        public fun pushStringAnnotation(tag: String, annotation: String): Int {
            return builder.pushStringAnnotation(tag, annotation)
        }

        public fun pushLink(link: SumUpLinkAnnotation): Int {
            return builder.pushLink(link.toLinkAnnotation())
        }

        public fun pop() {
            builder.pop()
        }

        public fun pop(index: Int) {
            // Pops every style, annotation or link pushed at or after index, not only the one at
            // index.
            builder.pop(index)
        }

        public fun toSumUpAnnotatedString(): SumUpAnnotatedString {
            // Anything still pushed is closed at the current end of the text.
            return SumUpAnnotatedString(builder.toAnnotatedString())
        }
    }

    public companion object {
        /**
         * Creates a new [SumUpAnnotatedString] from an HTML string
         *
         * @param htmlString The Html text to represent
         * @param onClick (optional) The function to handle the clickable URL
         * @param colors (optional) The colors applied to the links
         *
         * @return The new [SumUpAnnotatedString] instance containing HTML-backed styleRanges.
         */
        public fun fromHtml(
            htmlString: String,
            onClick: (() -> Unit)? = null,
            colors: SumUpTextLinkColors? = null,
        ): SumUpAnnotatedString {
            // Called even when colors is null, so the extension accepts a null receiver.
            val linkStyles = colors.toTextLinkStyles()
            // A null onClick leaves the listener null, so HTML links fall back to Compose's
            // default link handling.
            val linkInteraction = onClick?.let { linkClick -> LinkInteractionListener { linkClick() } }

            val annotatedString = AnnotatedString.fromHtml(
                htmlString = htmlString,
                linkStyles = linkStyles,
                linkInteractionListener = linkInteraction,
            )
            return SumUpAnnotatedString(annotatedString)
        }
    }

    public data class Range<T>(
        public val item: T,
        public val start: Int,
        public val end: Int,
        public val tag: String,
    ) {
        init {
            // Throws IllegalArgumentException when start is greater than end; an empty range with
            // start equal to end is allowed.
            require(start <= end) { "Reversed range is not supported" }
        }
    }
}
