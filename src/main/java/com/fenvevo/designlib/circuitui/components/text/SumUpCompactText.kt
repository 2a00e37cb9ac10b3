/*
 * An Android View that reads its XML attributes once, at construction, into Compose-observable
 * properties and draws them with the Compose SumUpCompactText inside OneDesignLanguageTheme. The
 * init block turns integer enum attributes into size, weight and decoration values through three
 * private lookup extensions, and copies text, color, line limits, gravity and flags into
 * properties the class inherits. Content derives formatted text and alignment from that state and
 * chooses between the annotated-string and plain-string composable overloads.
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
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpCompactText
import com.fenvevo.designlib.circuitui.components.text.model.SumUpAnnotatedString
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize.Compact
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.compose.util.toVerticalAlignment

/**
 * SumUpCompactText allows you to show a text that matches the design system guidelines.
 * It comes in three sizes.
 */
class SumUpCompactText @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SumUpBaseText(context, attributes, defStyleAttr) {

    /**
     * With neverEqualPolicy every assignment counts as a change, even one that sets the same
     * value, so composables that read it recompose; M applies until init overwrites it.
     */
    var textSize: Compact by mutableStateOf(Compact.M, neverEqualPolicy())

    var textWeight: SumUpTextWeight.Compact by mutableStateOf(
        SumUpTextWeight.Compact.Regular,
        neverEqualPolicy()
    )

    var textDecoration: SumUpTextDecoration by mutableStateOf(
        SumUpTextDecoration.None,
        neverEqualPolicy()
    )

    init {

        // Passing defStyleAttr lets a theme style supply values the XML leaves out; the TypedArray
        // is only valid until the recycle call at the end of init.
        val typedArray = context.obtainStyledAttributes(
            attributes, R.styleable.SumUpCompactText, defStyleAttr, 0
        )

        text = typedArray.getText(R.styleable.SumUpCompactText_android_text)

        // The default of -1 falls through to the mapper's else branch, so a missing
        // compactTextSize gives -1, which maps to Compact.M.
        textSize = typedArray.getInt(R.styleable.SumUpCompactText_compactTextSize, -1)
            .mapTextSizeAttribute()

        textWeight = typedArray.getInt(R.styleable.SumUpCompactText_compactTextWeight, -1)
            .mapTextWeightAttribute()

        textDecoration = typedArray
            .getInt(R.styleable.SumUpCompactText_textDecoration, -1)
            .mapTextDecorationAttribute()

        setTextColor(typedArray.getColorStateList(R.styleable.SumUpCompactText_android_textColor))

        // singleLine takes priority: when it is true both limits become 1 and the minLines and
        // maxLines attributes are never read.
        if (typedArray.getBoolean(R.styleable.SumUpCompactText_android_singleLine, false)) {
            minLines = 1
            maxLines = 1
        } else {
            // The current values serve as defaults, so an attribute that is not set leaves the
            // existing limit unchanged.
            minLines = typedArray.getInt(R.styleable.SumUpCompactText_android_minLines, minLines)
            maxLines = typedArray.getInt(R.styleable.SumUpCompactText_android_maxLines, maxLines)
        }

        // As with the line limits, the existing gravity is kept when the attribute is absent.
        gravity = typedArray.getInt(R.styleable.SumUpCompactText_android_gravity, gravity)

        allCaps = typedArray.getBoolean(R.styleable.SumUpCompactText_android_textAllCaps, false)

        ellipsize = typedArray.getBoolean(R.styleable.SumUpCompactText_ellipsize, false)

        scrollHorizontally = typedArray.getBoolean(
            R.styleable.SumUpCompactText_android_scrollHorizontally,
            false
        )

        testTag = typedArray.getString(R.styleable.SumUpCompactText_testTag)

        typedArray.recycle()
    }

    /**
     * Values outside 0..2, including the -1 default, map to None, the same as 0; for example 2
     * gives StrikeThrough.
     */
    private fun Int.mapTextDecorationAttribute() = when (this) {
        0 -> SumUpTextDecoration.None
        1 -> SumUpTextDecoration.Italic
        2 -> SumUpTextDecoration.StrikeThrough
        else -> SumUpTextDecoration.None
    }

    /**
     * The fallback is M, the same as an explicit 1.
     */
    private fun Int.mapTextSizeAttribute() = when (this) {
        0 -> Compact.S
        1 -> Compact.M
        2 -> Compact.L
        else -> Compact.M
    }

    /**
     * The fallback is Regular, the same as an explicit 0.
     */
    private fun Int.mapTextWeightAttribute() = when (this) {
        0 -> SumUpTextWeight.Compact.Regular
        1 -> SumUpTextWeight.Compact.Semibold
        2 -> SumUpTextWeight.Compact.Bold
        else -> SumUpTextWeight.Compact.Regular
    }

    @Composable
    override fun Content() {
        OneDesignLanguageTheme {
            // remember computes the first formatted value on the initial composition, and the
            // LaunchedEffect below recomputes it whenever its text or allCaps key changes.
            val formattedText = remember { mutableStateOf(format(text, allCaps), neverEqualPolicy()) }

            LaunchedEffect(text, allCaps) {
                formattedText.value = format(text, allCaps)
            }

            // Both alignments start from gravity and are refreshed together by the LaunchedEffect
            // keyed on gravity.
            val textAlignment = remember {
                mutableStateOf(gravity.toTextAlignment(), neverEqualPolicy())
            }

            val verticalArranging = remember {
                mutableStateOf(gravity.toVerticalAlignment(), neverEqualPolicy())
            }

            LaunchedEffect(gravity) {
                textAlignment.value = gravity.toTextAlignment()
                verticalArranging.value = gravity.toVerticalAlignment()
            }

            // A scroll state is created only when horizontal scrolling is enabled; otherwise the
            // modifier is a no-op.
            val scrollModifier =
                if (scrollHorizontally) Modifier.horizontalScroll(rememberScrollState())
                else Modifier

            // The tag is applied only when it is non-null and non-empty, and the !! follows that
            // check in the same branch.
            val testModifier = when {
                testTag?.isNotEmpty() == true -> Modifier.testTag(testTag!!)
                else -> Modifier
            }

            val modifier = Modifier
                .wrapContentHeight(verticalArranging.value)
                .then(scrollModifier)
                .then(testModifier)

            // An annotated string passes its annotatedString and keeps its spans; any other
            // CharSequence is flattened with toString and loses them. All other arguments are the
            // same in both branches.
            when (formattedText.value) {
                is SumUpAnnotatedString -> {
                    SumUpCompactText(
                        text = (formattedText.value as SumUpAnnotatedString).annotatedString,
                        textAlign = textAlignment.value,
                        color = textColor?.let { Color(it) } ?: Color.Unspecified,
                        decoration = textDecoration,
                        size = textSize,
                        weight = textWeight,
                        modifier = modifier,
                        overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Clip,
                        softWrap = true,
                        maxLines = maxLines,
                        minLines = minLines
                    )
                }
                else -> {
                    SumUpCompactText(
                        text = formattedText.value.toString(),
                        textAlign = textAlignment.value,
                        color = textColor?.let { Color(it) } ?: Color.Unspecified,
                        decoration = textDecoration,
                        size = textSize,
                        weight = textWeight,
                        modifier = modifier,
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
