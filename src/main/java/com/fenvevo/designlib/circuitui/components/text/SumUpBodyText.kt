/*
 * A classic Android View that reads body-text XML attributes into Compose-observable properties
 * and renders them through the Compose body-text composable. The init block pulls text, size,
 * weight, decoration, color, line limits, gravity, caps, ellipsize, scrolling and test tag from
 * the styled attributes. It turns the integer codes into typed values through the three private
 * mappers. Content() then derives the formatted text and alignment from that state, builds one
 * modifier chain, and picks the annotated or plain-string overload depending on what format
 * returns.
 */
package com.fenvevo.designlib.circuitui.components.text

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.wrapContentHeight
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText as ComposeSumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.model.SumUpAnnotatedString
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.toVerticalAlignment

@Suppress("LeakingThis")
class SumUpBodyText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SumUpBaseText(context, attrs, defStyleAttr) {

    /**
     * With neverEqualPolicy, every assignment counts as a change, even reassigning the same value,
     * so readers in Content() recompose on each write.
     */
    var textSize: SumUpTextSize.Body by mutableStateOf(SumUpTextSize.Body.M, neverEqualPolicy())
    var textWeight: SumUpTextWeight.Body by mutableStateOf(SumUpTextWeight.Body.Regular, neverEqualPolicy())
    var textDecoration: SumUpTextDecoration by mutableStateOf(SumUpTextDecoration.None, neverEqualPolicy())

    init {
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpBodyText, defStyleAttr, 0)) {
            text = getText(R.styleable.SumUpBodyText_android_text)

            // A missing attribute reads as -1, which falls to the mapper's else branch; for
            // example, no bodyTextSize gives Body.M, while code 2 gives Body.L.
            textSize = mapTextSizeAttribute(getInt(R.styleable.SumUpBodyText_bodyTextSize, -1))
            textWeight = mapTextWeightAttribute(getInt(R.styleable.SumUpBodyText_bodyTextWeight, -1))
            textDecoration = mapTextDecorationAttribute(getInt(R.styleable.SumUpBodyText_textDecoration, -1))

            setTextColor(getColorStateList(R.styleable.SumUpBodyText_android_textColor))

            // singleLine wins over minLines/maxLines: when it is true, both are forced to 1 and
            // any XML line limits are ignored.
            if (getBoolean(R.styleable.SumUpBodyText_android_singleLine, false)) {
                minLines = 1
                maxLines = 1
            } else {
                // The current property value is the fallback, so an absent attribute keeps
                // whatever the base class already holds.
                minLines = getInt(R.styleable.SumUpBodyText_android_minLines, minLines)
                maxLines = getInt(R.styleable.SumUpBodyText_android_maxLines, maxLines)
            }

            gravity = getInt(R.styleable.SumUpBodyText_android_gravity, gravity)
            allCaps = getBoolean(R.styleable.SumUpBodyText_android_textAllCaps, false)
            ellipsize = getBoolean(R.styleable.SumUpBodyText_ellipsize, false)

            scrollHorizontally = getBoolean(R.styleable.SumUpBodyText_android_scrollHorizontally, false)

            testTag = getString(R.styleable.SumUpBodyText_testTag)

            // Recycling must stay after every read, because a TypedArray cannot be read once
            // recycled.
            recycle()
        }
    }

    @Composable
    override fun Content() {
        OneDesignLanguageTheme {
            // The remember initializer formats once, so the first frame already shows text; the
            // LaunchedEffect below reformats only when its keys, text or allCaps, change.
            var formattedText by remember { mutableStateOf(format(text, allCaps), neverEqualPolicy()) }
            LaunchedEffect(text, allCaps) {
                formattedText = format(text, allCaps)
            }

            // Both alignments are seeded from gravity on first composition and refreshed together
            // by the effect keyed on gravity.
            var textAlign by remember { mutableStateOf(gravity.toTextAlignment(), neverEqualPolicy()) }
            var verticalAlignment by remember { mutableStateOf(gravity.toVerticalAlignment(), neverEqualPolicy()) }
            LaunchedEffect(gravity) {
                textAlign = gravity.toTextAlignment()
                verticalAlignment = gravity.toVerticalAlignment()
            }

            // The scroll state is only remembered while scrollHorizontally is true, so toggling it
            // off drops the scroll position.
            val scrollModifier = if (scrollHorizontally) {
                Modifier.horizontalScroll(rememberScrollState())
            } else {
                Modifier
            }

            // A null or empty tag adds no test tag at all rather than an empty one.
            val testTagModifier = testTag?.takeIf { it.isNotEmpty() }?.let { Modifier.testTag(it) } ?: Modifier

            // Vertical alignment within the measured height is applied first, then scrolling, then
            // the test tag.
            val modifier = Modifier
                .wrapContentHeight(verticalAlignment)
                .then(scrollModifier)
                .then(testTagModifier)

            // textColor is treated as an ARGB Int; null maps to Color.Unspecified instead of a
            // concrete color.
            val composeColor = textColor?.let { color -> Color(color) } ?: Color.Unspecified
            // Without ellipsize, overflowing text is clipped at maxLines.
            val composeOverflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip

            // An annotated result passes its AnnotatedString so its spans survive; any other
            // result is flattened with toString().
            when (val result = formattedText) {
                is SumUpAnnotatedString -> {
                    ComposeSumUpBodyText(
                        text = result.annotatedString,
                        modifier = modifier,
                        color = composeColor,
                        size = textSize,
                        weight = textWeight,
                        decoration = textDecoration,
                        textAlign = textAlign,
                        overflow = composeOverflow,
                        softWrap = true,
                        maxLines = maxLines,
                        minLines = minLines
                    )
                }
                else -> {
                    ComposeSumUpBodyText(
                        text = formattedText.toString(),
                        modifier = modifier,
                        color = composeColor,
                        size = textSize,
                        weight = textWeight,
                        decoration = textDecoration,
                        textAlign = textAlign,
                        overflow = composeOverflow,
                        softWrap = true,
                        maxLines = maxLines,
                        minLines = minLines
                    )
                }
            }
        }
    }

    /**
     * Codes 0 to 2 map to S, M and L; anything else, including the -1 default, gives M.
     */
    private fun mapTextSizeAttribute(typeFaceCode: Int): SumUpTextSize.Body = when (typeFaceCode) {
        0 -> SumUpTextSize.Body.S
        1 -> SumUpTextSize.Body.M
        2 -> SumUpTextSize.Body.L
        else -> SumUpTextSize.Body.M
    }

    /**
     * Codes 0 to 2 map to Regular, Semibold and Bold; any other code gives Regular.
     */
    private fun mapTextWeightAttribute(typeFaceCode: Int): SumUpTextWeight.Body = when (typeFaceCode) {
        0 -> SumUpTextWeight.Body.Regular
        1 -> SumUpTextWeight.Body.Semibold
        2 -> SumUpTextWeight.Body.Bold
        else -> SumUpTextWeight.Body.Regular
    }

    /**
     * Codes 0 to 2 map to None, Italic and StrikeThrough; any other code gives None.
     */
    private fun mapTextDecorationAttribute(textStyleCode: Int): SumUpTextDecoration = when (textStyleCode) {
        0 -> SumUpTextDecoration.None
        1 -> SumUpTextDecoration.Italic
        2 -> SumUpTextDecoration.StrikeThrough
        else -> SumUpTextDecoration.None
    }
}
