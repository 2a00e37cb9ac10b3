/*
 * An Android View that draws a numeral-sized text through Compose. The constructor reads XML
 * styled attributes into its own size and decoration state and into text, line, gravity and
 * styling properties it inherits from SumUpBaseText. Content then builds modifiers, overflow and
 * color from those properties and passes them to the SumUpNumeralText composable inside
 * OneDesignLanguageTheme. Formatted text and gravity-derived alignment are held in remembered
 * state and refreshed by effects keyed on their inputs.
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
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpNumeralText
import com.fenvevo.designlib.circuitui.components.text.model.SumUpAnnotatedString
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize.Numeral
import com.fenvevo.designlib.circuitui.compose.util.toVerticalAlignment

public class SumUpNumeralText @JvmOverloads public constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0,
) : SumUpBaseText(context, attributes, defStyle) {

    /**
     * neverEqualPolicy makes every assignment count as a change, so readers in Content are
     * invalidated even when the same value is written again.
     */
    public var textSize: Numeral by mutableStateOf(Numeral.M, neverEqualPolicy())
    public var textDecoration: SumUpTextDecoration by mutableStateOf(
        SumUpTextDecoration.None,
        neverEqualPolicy(),
    )

    init {
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpNumeralText,
            defStyle,
            0,
        ).apply {
            text = getText(R.styleable.SumUpNumeralText_android_text)
            // -1 is the fallback when the attribute is absent, and it lands in the else branch of
            // the mapper, giving Numeral.M.
            textSize = mapTextSizeAttribute(getInt(R.styleable.SumUpNumeralText_numeralTextSize, -1))
            textDecoration = mapTextDecorationAttribute(getInt(R.styleable.SumUpNumeralText_textDecoration, -1))
            setTextColor(getColorStateList(R.styleable.SumUpNumeralText_android_textColor))
            // singleLine overrides any minLines / maxLines attributes
            if (getBoolean(R.styleable.SumUpNumeralText_android_singleLine, false)) {
                minLines = 1
                maxLines = 1
            } else {
                // Passing the current values as defaults keeps whatever the base class already
                // holds when the attribute is not set.
                minLines = getInt(R.styleable.SumUpNumeralText_android_minLines, minLines)
                maxLines = getInt(R.styleable.SumUpNumeralText_android_maxLines, maxLines)
            }
            // Gravity is stored as the raw Int bit flags and only turned into horizontal and
            // vertical alignment later, in Content.
            gravity = getInt(R.styleable.SumUpNumeralText_android_gravity, gravity)
            allCaps = getBoolean(R.styleable.SumUpNumeralText_android_textAllCaps, false)
            ellipsize = getBoolean(R.styleable.SumUpNumeralText_ellipsize, false)
            scrollHorizontally = getBoolean(R.styleable.SumUpNumeralText_android_scrollHorizontally, false)
            testTag = getString(R.styleable.SumUpNumeralText_testTag)
            // Every read above must come before recycle, because a recycled TypedArray may no
            // longer be read.
            recycle()
        }
    }

    /**
     * Only codes 0 to 2 are recognised; -1 (attribute missing) and any other value fall back to
     * None.
     */
    private fun mapTextDecorationAttribute(value: Int) = when (value) {
        0 -> SumUpTextDecoration.None
        1 -> SumUpTextDecoration.Italic
        2 -> SumUpTextDecoration.StrikeThrough
        else -> SumUpTextDecoration.None
    }

    /**
     * Same scheme as the decoration mapper: 0, 1 and 2 select S, M and L, and anything else,
     * including -1, gives M.
     */
    private fun mapTextSizeAttribute(value: Int) = when (value) {
        0 -> Numeral.S
        1 -> Numeral.M
        2 -> Numeral.L
        else -> Numeral.M
    }

    @Composable
    override fun Content() {
        OneDesignLanguageTheme {
            // The initial value is computed once on first composition; the effect below replaces
            // it whenever text or allCaps change.
            val transformedText = remember { mutableStateOf(format(text, allCaps), neverEqualPolicy()) }
            LaunchedEffect(text, allCaps) {
                transformedText.value = format(text, allCaps)
            }
            // Both alignments come from the same gravity bits and are refreshed together whenever
            // gravity changes.
            val textAlignment = remember { mutableStateOf(gravity.toTextAlignment(), neverEqualPolicy()) }
            val verticalAlign = remember { mutableStateOf(gravity.toVerticalAlignment(), neverEqualPolicy()) }
            LaunchedEffect(gravity) {
                textAlignment.value = gravity.toTextAlignment()
                verticalAlign.value = gravity.toVerticalAlignment()
            }
            val scrollableModifier = if (scrollHorizontally) {
                Modifier.horizontalScroll(rememberScrollState())
            } else {
                Modifier
            }
            // A null or empty tag adds no test tag, so no blank tag is attached.
            val testTagModifier = testTag?.takeIf { it.isNotEmpty() }?.let {
                Modifier.testTag(it)
            } ?: Modifier

            // wrapContentHeight goes first so the vertical alignment applies to the whole node,
            // and the scroll and test tag modifiers are chained after it.
            val newModifier = Modifier
                .wrapContentHeight(verticalAlign.value)
                .then(scrollableModifier)
                .then(testTagModifier)

            val overflow = if (ellipsize) {
                TextOverflow.Ellipsis
            } else {
                TextOverflow.Clip
            }
            // A null textColor becomes Color.Unspecified, which leaves the color choice to the
            // composable and the theme.
            val color = textColor.takeIf { it != null }?.let {
                Color(it)
            } ?: Color.Unspecified

            // A SumUpAnnotatedString goes through the annotated overload so its spans are kept;
            // any other CharSequence is flattened with toString and loses its styling.
            when (val contentString = transformedText.value) {
                is SumUpAnnotatedString -> {
                    SumUpNumeralText(
                        text = contentString.annotatedString,
                        modifier = newModifier,
                        color = color,
                        size = textSize,
                        decoration = textDecoration,
                        textAlign = textAlignment.value,
                        overflow = overflow,
                        softWrap = true,
                        maxLines = maxLines,
                        minLines = minLines,
                    )
                }

                else -> {
                    SumUpNumeralText(
                        text = contentString.toString(),
                        modifier = newModifier,
                        color = color,
                        size = textSize,
                        decoration = textDecoration,
                        textAlign = textAlignment.value,
                        overflow = overflow,
                        softWrap = true,
                        maxLines = maxLines,
                        minLines = minLines,
                    )
                }
            }
        }
    }
}
