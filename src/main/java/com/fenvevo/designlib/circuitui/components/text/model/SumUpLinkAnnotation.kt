/*
 * Wraps Compose's LinkAnnotation in two variants, a URL link and a tagged clickable link, and
 * turns each into the Compose type through toLinkAnnotation. Both variants build their link styles
 * from the optional colors through toTextLinkStyles, so a null colors still yields underlined
 * styles.
 */
package com.fenvevo.designlib.circuitui.components.text.model

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/**
 * Our own wrapper for the [LinkAnnotation] which carries optional [SumUpTextLinkColors]
 * used to build the link styles.
 */
public sealed class SumUpLinkAnnotation {

    public data class Url(
        val url: String,
        val onClick: (() -> Unit)? = null,
        val colors: SumUpTextLinkColors? = null,
    ) : SumUpLinkAnnotation() {

        /**
         * The listener is attached only when onClick is set; otherwise null is passed as the
         * listener.
         */
        override fun toLinkAnnotation(): LinkAnnotation {
            return LinkAnnotation.Url(
                url = url,
                styles = colors.toTextLinkStyles(),
                linkInteractionListener = onClick?.let { action ->
                    LinkInteractionListener { action() }
                }
            )
        }

        /**
         * Prints only the url and leaves out the callback and the colors.
         */
        override fun toString(): String {
            return "SumUpLinkAnnotation.Url(url='$url')"
        }
    }

    public data class Clickable(
        val tag: String,
        val onClick: () -> Unit,
        val colors: SumUpTextLinkColors? = null,
    ) : SumUpLinkAnnotation() {

        override fun toLinkAnnotation(): LinkAnnotation {
            return LinkAnnotation.Clickable(
                tag = tag,
                styles = colors.toTextLinkStyles(),
                linkInteractionListener = LinkInteractionListener { onClick() }
            )
        }

        override fun toString(): String {
            return "SumUpLinkAnnotation.Clickable(tag='$tag')"
        }
    }

    /**
     * Internal, so only code in this module turns a wrapper into the Compose annotation.
     */
    internal abstract fun toLinkAnnotation(): LinkAnnotation
}
