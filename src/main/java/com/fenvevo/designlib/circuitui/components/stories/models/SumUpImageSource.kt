/*
 * Describes where a story image comes from: either a bundled resource id, or a URL with optional
 * placeholder and fallback resource ids. Both kinds carry a content description.
 */
package com.fenvevo.designlib.circuitui.components.stories.models

public sealed class SumUpImageSource(public open val contentDescription: String?) {

    public data class Local(
        public val imageResId: Int,
        override val contentDescription: String?,
    ) : SumUpImageSource(contentDescription = contentDescription)

    public data class Remote(
        public val imageUrl: String,
        override val contentDescription: String?,
        public val placeholderResId: Int = 0,
        public val fallbackResId: Int = 0,
    ) : SumUpImageSource(contentDescription = contentDescription)
}
