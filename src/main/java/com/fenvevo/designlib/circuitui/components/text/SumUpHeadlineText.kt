/*
 * A classic Android view that reads headline styling from XML attributes and renders it with the
 * Compose SumUpHeadlineText inside OneDesignLanguageTheme. The init block reads the attributes
 * once and writes them into properties, and Content() reads those properties back on each
 * composition. Content() formats the text, turns gravity into horizontal and vertical alignment,
 * builds the modifier chain, and then calls the annotated or the plain-string overload.
 */
package com.fenvevo.designlib.circuitui.components.text

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpHeadlineText
import com.fenvevo.designlib.circuitui.components.text.model.SumUpAnnotatedString
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.util.toVerticalAlignment

class SumUpHeadlineText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SumUpBaseText(context, attrs, defStyle) {

    /**
     * With neverEqualPolicy every assignment counts as a change, so setting the same size again
     * still invalidates whatever composition reads it.
     */
    var textSize: SumUpTextSize.Headline by mutableStateOf(
        SumUpTextSize.Headline.M,
        neverEqualPolicy(),
    )

    var textDecoration: SumUpTextDecoration by mutableStateOf(
        SumUpTextDecoration.None,
        neverEqualPolicy(),
    )

    init {
        // defStyle is passed as the default style attribute, and no default style resource is
        // given.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpHeadlineText,
            defStyle,
            0,
        )
        text = typedArray.getText(R.styleable.SumUpHeadlineText_android_text)
        // A missing attribute yields -1, which maps to M through the else branch; for example, 0
        // gives S and 2 gives L.
        textSize = typedArray.getInt(R.styleable.SumUpHeadlineText_headlineTextSize, -1)
            .mapTextSizeAttribute()
        textDecoration = typedArray.getInt(R.styleable.SumUpHeadlineText_textDecoration, -1)
            .mapTextDecorationAttribute()
        setTextColor(typedArray.getColorStateList(R.styleable.SumUpHeadlineText_android_textColor))

        // singleLine takes priority, pinning both minLines and maxLines to 1 and ignoring any
        // minLines or maxLines attributes.
        if (typedArray.getBoolean(R.styleable.SumUpHeadlineText_android_singleLine, false)) {
            minLines = 1
            maxLines = 1
        } else {
            // The current values serve as fallbacks, so the base class defaults stay in place when
            // the attributes are absent.
            minLines = typedArray.getInt(R.styleable.SumUpHeadlineText_android_minLines, minLines)
            maxLines = typedArray.getInt(R.styleable.SumUpHeadlineText_android_maxLines, maxLines)
        }
        gravity = typedArray.getInt(R.styleable.SumUpHeadlineText_android_gravity, gravity)
        allCaps = typedArray.getBoolean(R.styleable.SumUpHeadlineText_android_textAllCaps, false)
        ellipsize = typedArray.getBoolean(R.styleable.SumUpHeadlineText_ellipsize, false)
        scrollHorizontally = typedArray
            .getBoolean(R.styleable.SumUpHeadlineText_android_scrollHorizontally, false)
        testTag = typedArray.getString(R.styleable.SumUpHeadlineText_testTag)

        // This comes after the last read, because a TypedArray must not be accessed once it has
        // been recycled.
        typedArray.recycle()
    }

    /**
     * Unknown values, including the -1 used for a missing attribute, map to None, just like 0
     * does.
     */
    private fun Int.mapTextDecorationAttribute(): SumUpTextDecoration = when (this) {
        0 -> SumUpTextDecoration.None
        1 -> SumUpTextDecoration.Italic
        2 -> SumUpTextDecoration.StrikeThrough
        else -> SumUpTextDecoration.None
    }

    private fun Int.mapTextSizeAttribute(): SumUpTextSize.Headline = when (this) {
        0 -> SumUpTextSize.Headline.S
        1 -> SumUpTextSize.Headline.M
        2 -> SumUpTextSize.Headline.L
        else -> SumUpTextSize.Headline.M
    }

    @Composable
    override fun Content() {
        OneDesignLanguageTheme {
            // The initial value is formatted eagerly so the first frame has text; the effect below
            // re-formats it whenever text or allCaps changes.
            val formattedText = remember { mutableStateOf(format(text, allCaps), neverEqualPolicy()) }
            LaunchedEffect(key1 = text, key2 = allCaps) {
                formattedText.value = format(text, allCaps)
            }

            // Both alignments come from gravity and are refreshed together by the effect keyed on
            // gravity.
            val alignment = remember { mutableStateOf(gravity.toTextAlignment(), neverEqualPolicy()) }
            val verticalAlignment = remember { mutableStateOf(gravity.toVerticalAlignment(), neverEqualPolicy()) }

            LaunchedEffect(key1 = gravity) {
                alignment.value = gravity.toTextAlignment()
                verticalAlignment.value = gravity.toVerticalAlignment()
            }

            // rememberScrollState is only called in the scrolling branch, so the scroll position
            // is kept only while scrollHorizontally stays true.
            val scrolling = if (scrollHorizontally) {
                Modifier.horizontalScroll(rememberScrollState())
            } else {
                Modifier
            }
            // A null or empty tag falls back to a bare Modifier, so an empty test tag is never
            // applied.
            val tag = testTag?.let { if (it.isNotEmpty()) Modifier.testTag(it) else null } ?: Modifier
            // The order is height wrapping with vertical alignment first, then scrolling, then the
            // test tag.
            val modifiers = Modifier.wrapContentHeight(verticalAlignment.value).then(scrolling).then(tag)

            val currentText = formattedText.value
            // An annotated value keeps its spans by passing annotatedString; the labeled return
            // skips the plain-string call below.
            if (currentText is SumUpAnnotatedString) {
                SumUpHeadlineText(
                    text = currentText.annotatedString,
                    modifier = modifiers,
                    color = textColor?.let { Color(it) } ?: Color.Unspecified,
                    size = textSize,
                    decoration = textDecoration,
                    textAlign = alignment.value,
                    overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
                    maxLines = maxLines,
                    minLines = minLines,
                )
                return@OneDesignLanguageTheme
            }

            // Any other value is rendered via toString. A null textColor becomes
            // Color.Unspecified, and ellipsize chooses Ellipsis over Clip.
            SumUpHeadlineText(
                text = currentText.toString(),
                modifier = modifiers,
                color = textColor?.let { Color(it) } ?: Color.Unspecified,
                size = textSize,
                decoration = textDecoration,
                textAlign = alignment.value,
                overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = maxLines,
                minLines = minLines,
            )
        }
    }
}
