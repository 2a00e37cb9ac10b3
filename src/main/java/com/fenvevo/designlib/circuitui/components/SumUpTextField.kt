/*
 * Inflates its layout into this vertical LinearLayout and sends every edit of the inner EditText
 * through one watcher. In amount mode the watcher reparses the typed digits into an amount and
 * writes the text back formatted; in every mode it works out again which leading and trailing
 * icons show. The formatting flag marks the rewrite that showAmount does, so the watcher does not
 * reparse its own output. Icons are compound drawables of the EditText, and a touch listener
 * passes a touch that ends near either edge to the matching icon's listener.
 */
package com.fenvevo.designlib.circuitui.components

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupTextFieldBinding
import com.fenvevo.designlib.circuitui.extensions.compareToBigDecimal
import com.fenvevo.designlib.circuitui.models.SumUpTextFieldAction
import com.fenvevo.designlib.circuitui.models.SumUpTextFieldInputType
import com.fenvevo.designlib.circuitui.models.SumUpTextFieldState
import com.fenvevo.designlib.circuitui.utils.DecimalDigitsInputFilter
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import java.math.BigDecimal

/**
 * The classic text field: a label, an input with optional prefix/suffix and leading/trailing icons,
 * and a description. With a [currencyFormatter] it is an amount field: the digits typed are the
 * amount in minor units ([fractionalPlaces]), shown formatted; an amount above [maxAmount] is
 * refused, and zero clears the field unless [allowZeroAmount].
 */
class SumUpTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init; the layout is inflated with this view as its parent.
     */
    private val binding: SumupTextFieldBinding

    val inputField: EditText

    /**
     * While this is non-null, each edit is reparsed by reformatAmount. setInputType reads it when
     * called, so set it first to keep the decimal filter off an amount field.
     */
    var currencyFormatter: CurrencyFormatter? = null
    var allowZeroAmount: Boolean = false
    var maxAmount: BigDecimal? = null
    /**
     * setInputType reads decimalPlaces and fractionalPlaces when it builds its filter, so changing
     * them later needs another setInputType call; fractionalPlaces is also read on every amount
     * edit.
     */
    var decimalPlaces: Int = DEFAULT_DECIMAL_PLACES
    var fractionalPlaces: Int = DEFAULT_FRACTIONAL_PLACES
    /**
     * Read each time focus changes, so reassigning it works without installing the listener again.
     */
    var doOnFocusChanged: (Boolean) -> Unit = {}

    /**
     * The last accepted amount; an entry refused for exceeding maxAmount shows this value again.
     */
    private var currentAmount: BigDecimal? = null
    /**
     * True only while showAmount writes the text.
     */
    private var formatting = false
    private var leading: Icon? = null
    private var trailing: Icon? = null

    /**
     * The visibility test is run on this whole SumUpTextField, not on the inner EditText.
     */
    private class Icon(@DrawableRes val res: Int, val listener: IconClickedListener, val visibilityCondition: ((View) -> Boolean)?)

    init {
        orientation = VERTICAL
        binding = SumupTextFieldBinding.inflate(LayoutInflater.from(context), this)
        inputField = binding.inputField
        inputField.setOnFocusChangeListener { _, hasFocus -> doOnFocusChanged(hasFocus) }
        inputField.doAfterTextChanged {
            // Without the formatting check, the setText inside showAmount would fire this watcher
            // again and reparse the formatted text; showIcons still runs for that write.
            if (currencyFormatter != null && !formatting) reformatAmount()
            showIcons()
        }
        listenToIconTaps()
    }

    /**
     * Setting the text fires the watcher, so in amount mode with two fractional places "12.34"
     * becomes the amount 12.34, and "abc" empties the field.
     */
    var text: String
        get() = inputField.text.toString()
        set(value) = inputField.setText(value)

    var label: String?
        get() = binding.label.text?.toString()
        set(value) = show(binding.label, value)

    var description: String?
        get() = binding.description.text?.toString()
        set(value) = show(binding.description, value)

    var suffix: String?
        get() = binding.suffix.text?.toString()
        set(value) = show(binding.suffix, value)

    var hint: String?
        get() = inputField.hint?.toString()
        set(value) {
            inputField.hint = value
        }

    /**
     * The getter reports minLines, while setLines sets both the minimum and the maximum line
     * count.
     */
    var lines: Int
        get() = inputField.minLines
        set(value) = inputField.setLines(value)

    /**
     * Runs after the first init block, once binding exists, and hides the label, description,
     * suffix and prefix until they are given a value.
     */
    init {
        label = null
        description = null
        suffix = null
        binding.prefix.visibility = GONE
    }

    /** The amount of an amount field; setting it shows it formatted, null empties the field. */
    var amount: BigDecimal?
        get() = currentAmount
        set(value) = showAmount(value)

    /**
     * The initial value does not run the setter, so imeOptions stay as the layout sets them until
     * this is assigned; the same holds for textFieldState.
     */
    var textFieldAction: SumUpTextFieldAction = SumUpTextFieldAction.DONE
        set(value) {
            field = value
            inputField.imeOptions = when (value) {
                SumUpTextFieldAction.NEXT -> EditorInfo.IME_ACTION_NEXT
                SumUpTextFieldAction.DONE -> EditorInfo.IME_ACTION_DONE
                SumUpTextFieldAction.SEND -> EditorInfo.IME_ACTION_SEND
            }
        }

    /** Disabled and read-only fields take no input; error, confirm and warning colour the description. */
    var textFieldState: SumUpTextFieldState = SumUpTextFieldState.DEFAULT
        set(value) {
            field = value
            // A disabled EditText also skips its touch listener, so icon taps stop. Read-only
            // keeps the field enabled but unfocusable: no keyboard opens, yet icon taps still
            // work.
            inputField.isEnabled = value != SumUpTextFieldState.DISABLED
            inputField.isFocusable = value != SumUpTextFieldState.READ_ONLY && value != SumUpTextFieldState.DISABLED
            inputField.isFocusableInTouchMode = inputField.isFocusable
            val color = when (value) {
                SumUpTextFieldState.ERROR -> R.attr.circuitUi_tokens_foreground_Danger
                SumUpTextFieldState.CONFIRM -> R.attr.circuitUi_tokens_foreground_Success
                SumUpTextFieldState.WARNING -> R.attr.circuitUi_tokens_foreground_Warning
                else -> R.attr.circuitUi_tokens_foreground_Subtle
            }
            binding.description.setTextColor(ViewUtils.getColorFromAttr(context, color))
        }

    fun setInputType(inputType: SumUpTextFieldInputType) {
        inputField.inputType = when (inputType) {
            SumUpTextFieldInputType.TEXT -> InputType.TYPE_CLASS_TEXT
            SumUpTextFieldInputType.TEXT_CAPS -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            SumUpTextFieldInputType.PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            SumUpTextFieldInputType.PASSWORD_NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            SumUpTextFieldInputType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            SumUpTextFieldInputType.PHONE -> InputType.TYPE_CLASS_PHONE
            SumUpTextFieldInputType.NUMBER -> InputType.TYPE_CLASS_NUMBER
            SumUpTextFieldInputType.NUMBER_DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        // Only plain decimal fields get the digit filter; other types keep whatever filters are
        // already set.
        if (inputType == SumUpTextFieldInputType.NUMBER_DECIMAL && currencyFormatter == null) {
            inputField.filters = arrayOf(DecimalDigitsInputFilter(decimalPlaces, fractionalPlaces))
        }
    }

    /**
     * Adds a watcher next to the internal one; it does not replace it.
     */
    fun doAfterTextChanged(action: (Editable?) -> Unit) {
        inputField.doAfterTextChanged(action)
    }

    fun setActionListener(listener: TextView.OnEditorActionListener) {
        inputField.setOnEditorActionListener(listener)
    }

    /** Shows [res] before the input; [visibilityCondition] (null: always) decides after each edit. */
    fun setLeadingDrawable(@DrawableRes res: Int, listener: IconClickedListener, iconVisibilityCondition: ((v: View) -> Boolean)?) {
        // Redraws at once, so the icon appears without waiting for an edit.
        leading = Icon(res, listener, iconVisibilityCondition)
        showIcons()
    }

    /** Shows [res] after the input; [iconVisibilityCondition] (null: always) decides after each edit. */
    fun setTrailingDrawable(@DrawableRes res: Int, listener: IconClickedListener, iconVisibilityCondition: ((v: View) -> Boolean)? = null) {
        trailing = Icon(res, listener, iconVisibilityCondition)
        showIcons()
    }

    /**
     * With two fractional places and the text "€12.34", typing 5 gives the digits 12345 and the
     * amount 123.45. If maxAmount is 100, that compares above it and 12.34 is shown again. Without
     * maxAmount the typed value is compared with itself, so nothing is refused. No digits at all
     * gives null and an empty field.
     */
    private fun reformatAmount() {
        val digits = text.filter { it.isDigit() }
        val typed = digits.toBigDecimalOrNull()?.movePointLeft(fractionalPlaces)
        showAmount(if (typed != null && typed.compareToBigDecimal(maxAmount ?: typed) > 0) currentAmount else typed)
    }

    private fun showAmount(value: BigDecimal?) {
        // Zero becomes null unless allowZeroAmount is set, so typing 0 leaves the field empty and
        // amount null.
        val shown = value?.takeIf { allowZeroAmount || it.signum() != 0 }
        currentAmount = shown
        val formatter = currencyFormatter
        formatting = true
        // With no formatter, for example when amount is set on a plain field, the plain decimal
        // string is shown.
        text = if (shown == null) "" else formatter?.format(shown) ?: shown.toPlainString()
        // Puts the caret at the end, so the next digit is added to the amount.
        inputField.setSelection(inputField.length())
        formatting = false
    }

    /**
     * A null icon is hidden; an icon with no condition is always shown.
     */
    private fun Icon?.shown() = this != null && (visibilityCondition?.invoke(this@SumUpTextField) ?: true)

    private fun showIcons() {
        fun drawable(icon: Icon?) = icon?.takeIf { it.shown() }?.let { ContextCompat.getDrawable(context, it.res) }
        // Relative drawables sit at start and end, so in right-to-left layouts the leading icon is
        // on the right.
        inputField.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(leading), null, drawable(trailing), null)
    }

    /** A touch that ends on a shown icon's area is a tap on that icon. */
    @SuppressLint("ClickableViewAccessibility")
    private fun listenToIconTaps() {
        // Any event other than ACTION_UP returns false, so the EditText handles it as usual.
        inputField.setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false
            // The array is ordered start, top, end, bottom; an icon counts only while its drawable
            // is set.
            val (start, _, end, _) = inputField.compoundDrawablesRelative
            val rtl = inputField.layoutDirection == LAYOUT_DIRECTION_RTL
            val leftIcon = if (rtl) end?.let { trailing } else start?.let { leading }
            val rightIcon = if (rtl) start?.let { leading } else end?.let { trailing }
            val leftWidth = (if (rtl) end else start)?.bounds?.width() ?: 0
            val rightWidth = (if (rtl) start else end)?.bounds?.width() ?: 0
            val tapped = when {
                // With paddingLeft 16 and a 24-pixel icon, x up to 40 hits; the left icon is
                // checked first.
                leftIcon != null && event.x <= v.paddingLeft + leftWidth -> leftIcon
                // On a 300-pixel view with paddingRight 16 and a 24-pixel icon, x from 260 up
                // hits.
                rightIcon != null && event.x >= v.width - v.paddingRight - rightWidth -> rightIcon
                else -> null
            }
            tapped?.listener?.onIconClicked(v)
            // True consumes the up event, so the EditText does not handle it too.
            tapped != null
        }
    }

    private fun show(view: TextView, value: String?) {
        view.text = value
        view.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
    }

    private companion object {
        const val DEFAULT_DECIMAL_PLACES = 6
        const val DEFAULT_FRACTIONAL_PLACES = 2
    }
}
