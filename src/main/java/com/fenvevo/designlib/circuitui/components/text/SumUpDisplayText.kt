/*
 * Wraps a Compose text renderer in an Android View: the init block reads XML attributes once, and
 * Content() draws the result with the Compose SumUpDisplayText. Size, weight and decoration are
 * Compose snapshot state, so setting them after inflation recomposes Content. Content formats the
 * text, derives alignment from gravity, builds a modifier chain from the scroll and test-tag
 * settings, and chooses the annotated or plain-string overload by the formatted value's runtime
 * type.
 */
package com.fenvevo.designlib.circuitui.components.text

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpDisplayText
import com.fenvevo.designlib.circuitui.components.text.model.SumUpAnnotatedString
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.toVerticalAlignment

/**
 * SumUpDisplayText is a view that displays a text using the display typography.
 *
 * @property textSize sets the text size based on SumUpTextSize.Display (default: SumUpTextSize.Display.M).
 * @property textWeight sets the text weight based on SumUpTextWeight.Display (default: SumUpTextWeight.Display.Bold).
 * @property textDecoration sets the text decoration to either none, italic or strikethrough (default: SumUpTextDecoration.None).
 */
class SumUpDisplayText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SumUpBaseText(context, attrs, defStyleAttr) {

    /**
     * Backed by mutableStateOf, so an assignment from code after inflation triggers recomposition
     * without a manual invalidate.
     */
    var textSize: SumUpTextSize.Display by mutableStateOf(SumUpTextSize.Display.M)
    var textWeight: SumUpTextWeight.Display by mutableStateOf(SumUpTextWeight.Display.Bold)
    var textDecoration: SumUpTextDecoration by mutableStateOf(SumUpTextDecoration.None)

    init {
        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpDisplayText, defStyleAttr, 0)

        // TypedArray.getText returns null when android:text is not set in XML.
        text = styledAttributes.getText(R.styleable.SumUpDisplayText_android_text)

        // A missing attribute yields -1, which falls to the mapper's else branch and gives the
        // default size.
        textSize = mapTextSizeAttribute(
            styledAttributes.getInt(R.styleable.SumUpDisplayText_displayTextSize, -1)
        )

        textWeight = mapTextWeightAttribute(
            styledAttributes.getInt(R.styleable.SumUpDisplayText_displayTextWeight, -1)
        )

        textDecoration = mapTextDecorationAttribute(
            styledAttributes.getInt(R.styleable.SumUpDisplayText_textDecoration, -1)
        )

        setTextColor(
            styledAttributes.getColorStateList(
                R.styleable.SumUpDisplayText_android_textColor
            )
        )

        // singleLine takes priority over minLines and maxLines by pinning both to 1; otherwise
        // each attribute falls back to the value the property already holds.
        if (styledAttributes.getBoolean(R.styleable.SumUpDisplayText_android_singleLine, false)) {
            minLines = 1
            maxLines = 1
        } else {
            minLines = styledAttributes.getInt(
                R.styleable.SumUpDisplayText_android_minLines,
                minLines
            )
            maxLines = styledAttributes.getInt(
                R.styleable.SumUpDisplayText_android_maxLines,
                maxLines
            )
        }

        // When android:gravity is absent, the current gravity is kept rather than reset.
        gravity = styledAttributes.getInt(R.styleable.SumUpDisplayText_android_gravity, gravity)
        allCaps = styledAttributes.getBoolean(R.styleable.SumUpDisplayText_android_textAllCaps, false)
        ellipsize = styledAttributes.getBoolean(R.styleable.SumUpDisplayText_ellipsize, false)
        scrollHorizontally = styledAttributes.getBoolean(R.styleable.SumUpDisplayText_android_scrollHorizontally, false)
        testTag = styledAttributes.getString(R.styleable.SumUpDisplayText_testTag)

        // Called only after the last read, because a recycled TypedArray goes back to a shared
        // pool and must not be read again.
        styledAttributes.recycle()
    }

    /**
     * Maps the XML enum value to a decoration, so 1 gives Italic; any other value, including -1
     * for a missing attribute, gives None.
     */
    private fun mapTextDecorationAttribute(value: Int) = when (value) {
        0 -> SumUpTextDecoration.None
        1 -> SumUpTextDecoration.Italic
        2 -> SumUpTextDecoration.StrikeThrough
        else -> SumUpTextDecoration.None
    }

    /**
     * 2 gives L, while -1 or an unknown value gives M, the same as the property's initial value,
     * so an unset attribute changes nothing.
     */
    private fun mapTextSizeAttribute(value: Int) = when (value) {
        0 -> SumUpTextSize.Display.S
        1 -> SumUpTextSize.Display.M
        2 -> SumUpTextSize.Display.L
        else -> SumUpTextSize.Display.M
    }

    /**
     * An unmapped value gives Bold, which matches the property initializer.
     */
    private fun mapTextWeightAttribute(value: Int) = when (value) {
        0 -> SumUpTextWeight.Display.Regular
        1 -> SumUpTextWeight.Display.Semibold
        2 -> SumUpTextWeight.Display.Bold
        else -> SumUpTextWeight.Display.Bold
    }

    @Composable
    override fun Content() {
        OneDesignLanguageTheme {
            // The initial formatting is computed synchronously, so the first frame already shows
            // text before the effect below runs.
            val formattedText = remember { mutableStateOf(format(text, allCaps)) }

            // Re-format whenever the text or the caps setting changes.
            LaunchedEffect(text, allCaps) {
                formattedText.value = format(text, allCaps)
            }

            // Both alignments are read from gravity once here and re-derived by the effect below
            // whenever the gravity key changes.
            val textAlign: MutableState<TextAlign?> =
                remember { mutableStateOf(gravity.toTextAlignment()) }
            val verticalAlignment: MutableState<Alignment.Vertical> =
                remember { mutableStateOf(gravity.toVerticalAlignment()) }

            LaunchedEffect(gravity) {
                textAlign.value = gravity.toTextAlignment()
                verticalAlignment.value = gravity.toVerticalAlignment()
            }

            // When scrollHorizontally is false, a bare Modifier adds nothing to the chain.
            val horizontalScrollModifier =
                if (scrollHorizontally) Modifier.horizontalScroll(rememberScrollState()) else Modifier
            // A null or empty tag yields a bare Modifier, so "" never becomes a test tag.
            val testTagModifier = testTag?.takeIf { it.isNotEmpty() }?.let { Modifier.testTag(it) }
                ?: Modifier

            // Chain order is height wrapping aligned by the vertical alignment, then horizontal
            // scrolling, then the test tag.
            val modifier = Modifier
                .wrapContentHeight(verticalAlignment.value)
                .then(horizontalScrollModifier)
                .then(testTagModifier)

            // A SumUpAnnotatedString is rendered through its annotatedString so its styling is
            // kept; any other value goes through toString().
            when (val value = formattedText.value) {
                is SumUpAnnotatedString -> {
                    // A null textColor maps to Color.Unspecified, and the ellipsize flag chooses
                    // Ellipsis over Clip; soft wrapping is always on.
                    SumUpDisplayText(
                        text = value.annotatedString,
                        modifier = modifier,
                        color = textColor?.let { Color(it) } ?: Color.Unspecified,
                        size = textSize,
                        weight = textWeight,
                        decoration = textDecoration,
                        textAlign = textAlign.value,
                        overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
                        softWrap = true,
                        maxLines = maxLines,
                        minLines = minLines
                    )
                }
                else -> {
                    // Same arguments as the annotated branch, differing only in passing the text
                    // as a plain string.
                    SumUpDisplayText(
                        text = value.toString(),
                        modifier = modifier,
                        color = textColor?.let { Color(it) } ?: Color.Unspecified,
                        size = textSize,
                        weight = textWeight,
                        decoration = textDecoration,
                        textAlign = textAlign.value,
                        overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
                        softWrap = true,
                        maxLines = maxLines,
                        minLines = minLines
                    )
                }
            }
        }
    }
}
