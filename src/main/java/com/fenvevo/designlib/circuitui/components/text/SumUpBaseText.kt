/*
 * Holds text-display settings for a Compose-backed Android view, so View-style setters for text,
 * line limits, caps and colors can drive composed content. Each property is Compose mutable state,
 * so a change through any setter triggers recomposition of the content a subclass supplies. Text
 * color follows the View drawable-state model: a ColorStateList is stored, then resolved to one
 * color when it is set and again when the drawable state changes.
 */
package com.fenvevo.designlib.circuitui.components.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.fenvevo.designlib.circuitui.components.text.model.SumUpAnnotatedString
import com.fenvevo.designlib.circuitui.components.text.model.toUpperCase

abstract class SumUpBaseText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var allCaps: Boolean by mutableStateOf(false)
    var ellipsize: Boolean by mutableStateOf(false)
    var gravity: Int by mutableStateOf(Gravity.START)
    var maxLines: Int by mutableStateOf(Integer.MAX_VALUE)
    var minLines: Int by mutableStateOf(1)
    var scrollHorizontally: Boolean by mutableStateOf(false)
    var testTag: String? by mutableStateOf(null)
    var text: CharSequence? by mutableStateOf(null)

    // Color resolved from textColorStateList for the current drawable state
    var textColor: Int? by mutableStateOf(null)
        @JvmName("textColorState") set

    var textColorStateList: ColorStateList? by mutableStateOf(null)
        private set

    val textColors: ColorStateList?
        get() = textColorStateList

    /**
     * True only when both limits are 1, so minLines 2 with maxLines 1 does not count as single
     * line.
     */
    val isSingleLine: Boolean
        get() = minLines == 1 && maxLines == 1

    fun setSingleLine() {
        setSingleLine(true)
    }

    fun setSingleLine(singleLine: Boolean) {
        if (singleLine) {
            minLines = 1
            maxLines = 1
        } else {
            minLines = 1
            maxLines = Int.MAX_VALUE
        }
    }

    fun setText(@StringRes resId: Int) {
        text = context.resources.getString(resId)
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun setText(text: SumUpAnnotatedString?) {
        this.text = text
    }

    fun setTextColor(color: Int) {
        textColorStateList = ColorStateList.valueOf(color)
        updateTextColors()
    }

    fun setTextColor(colors: ColorStateList?) {
        textColorStateList = colors
        updateTextColors()
    }

    private fun updateTextColors() {
        // A null list leaves textColor null; Color.TRANSPARENT applies when the list has no color
        // for the current state.
        textColor = textColorStateList?.getColorForState(drawableState, Color.TRANSPARENT)
    }

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        // A list that is not stateful gives the same color in every state, so no recompute is
        // needed.
        if (textColorStateList?.isStateful == true) {
            updateTextColors()
        }
    }

    @Suppress("NestedBlockDepth")
    fun format(text: CharSequence?, isAllCaps: Boolean): CharSequence? {
        // A SumUpAnnotatedString stays that type when uppercased; any other CharSequence becomes a
        // plain String, and null stays null.
        return if (isAllCaps) {
            when (text) {
                is SumUpAnnotatedString -> text.toUpperCase()
                else -> text?.toString()?.uppercase()
            }
        } else {
            text
        }
    }
}
