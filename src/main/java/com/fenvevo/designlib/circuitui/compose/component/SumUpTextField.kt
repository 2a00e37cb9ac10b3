/*
 * Wraps the view-based SumUpTextField in Compose through AndroidView, so Compose state drives a
 * classic Android widget. The factory runs once per view to set the input type, optional keyboard
 * focus, currency setup and a text listener that reports edits back through onValueChange. The
 * update block runs on each recomposition and pushes the current parameters onto the same view.
 * setupCurrencyFormatter is shared by both blocks and installs the formatter only on its first
 * non-null call.
 */
package com.fenvevo.designlib.circuitui.compose.component

import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.CurrencyFormatter
import com.fenvevo.designlib.circuitui.components.IconClickedListener
import com.fenvevo.designlib.circuitui.components.SumUpTextField
import com.fenvevo.designlib.circuitui.compose.extensions.showKeyboard
import com.fenvevo.designlib.circuitui.models.SumUpTextFieldAction
import com.fenvevo.designlib.circuitui.models.SumUpTextFieldInputType
import com.fenvevo.designlib.circuitui.models.SumUpTextFieldState
import java.math.BigDecimal

@Composable
fun SumUpTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    description: String? = null,
    hint: String? = null,
    amount: BigDecimal? = null,
    maxAmount: BigDecimal? = BigDecimal("999999.99"),
    @DrawableRes trailingIcon: Int? = null,
    @DrawableRes leadingIcon: Int? = null,
    iconVisibilityCondition: ((v: View) -> Boolean)? = null,
    isPercentage: Boolean = false,
    isClearable: Boolean = false,
    currencyFormatter: CurrencyFormatter? = null,
    inputType: SumUpTextFieldInputType = SumUpTextFieldInputType.TEXT,
    actionType: SumUpTextFieldAction = SumUpTextFieldAction.DONE,
    statusType: SumUpTextFieldState = SumUpTextFieldState.DEFAULT,
    trailingIconClick: IconClickedListener? = null,
    onEditorActionListener: TextView.OnEditorActionListener? = null,
    lines: Int = 1,
    suffix: String? = null,
    allowZeroAmount: Boolean = false,
    decimalPlaces: Int = 6,
    fractionalPlaces: Int = 2,
    maxLength: Int? = null,
    onFocusChanged: (Boolean) -> Unit = {},
    enableAutoFocus: Boolean = false,
) {
    // factory builds the view once; update reapplies every parameter each time the composable
    // recomposes.
    AndroidView(
        factory = { context ->
            SumUpTextField(context).apply {
                setInputType(
                    inputType = inputType,
                )
                // Only checked in factory, so turning enableAutoFocus on later does not request
                // focus again.
                if (enableAutoFocus) {
                    inputField.showKeyboard()
                }
                // Called here and again in update; only the first call with a non-null formatter
                // sets the formatter and starting amount.
                setupCurrencyFormatter(
                    currencyFormatter = currencyFormatter,
                    sumUpTextField = this,
                    amount = amount,
                    allowZeroAmount = allowZeroAmount,
                    maxAmount = maxAmount,
                )
                // Edits typed into the view flow out through this listener, which is what keeps
                // the caller's state in sync.
                doAfterTextChanged {
                    // Only the text is carried over, so the selection in the reported value is the
                    // TextFieldValue default, not the view's cursor.
                    onValueChange(TextFieldValue(text = text.toString()))
                }
            }
        },
        modifier = modifier,
        update = { sumUpTextField ->
            sumUpTextField.doOnFocusChanged = onFocusChanged
            setupCurrencyFormatter(
                currencyFormatter = currencyFormatter,
                sumUpTextField = sumUpTextField,
                amount = amount,
                allowZeroAmount = allowZeroAmount,
                maxAmount = maxAmount,
            )
            if (value.annotatedString.text != sumUpTextField.text) {
                // Guarded by the text comparison, so when the caller echoes back the text this
                // listener just reported, the view is not rewritten.
                sumUpTextField.text = value.annotatedString.text
                // The selection comes from the caller's value and must lie within the new text.
                sumUpTextField.inputField.setSelection(value.selection.start, value.selection.end)
            }
            sumUpTextField.label = label
            sumUpTextField.description = description
            sumUpTextField.hint = hint
            leadingIcon?.let {
                // The leading icon gets a listener that does nothing on click.
                sumUpTextField.setLeadingDrawable(
                    res = leadingIcon,
                    listener = object : IconClickedListener {
                        override fun onIconClicked(v: View) = Unit
                    },
                    null,
                )
            }
            trailingIcon?.let {
                // With no trailingIconClick, a listener that does nothing is used.
                sumUpTextField.setTrailingDrawable(
                    res = trailingIcon,
                    listener = trailingIconClick
                        ?: object : IconClickedListener {
                            override fun onIconClicked(v: View) = Unit
                        },
                    iconVisibilityCondition = iconVisibilityCondition,
                )
            }
            if (maxLength != null) {
                sumUpTextField.inputField.filters += InputFilter.LengthFilter(maxLength)
            }
            sumUpTextField.decimalPlaces = decimalPlaces
            sumUpTextField.fractionalPlaces = fractionalPlaces
            sumUpTextField.textFieldAction = actionType
            sumUpTextField.textFieldState = statusType
            if (isPercentage) {
                // This and the clearable setup run after the trailingIcon block, so when several
                // are set, the clear icon's call is the last setTrailingDrawable in each update.
                sumUpTextField.setTrailingDrawable(
                    res = R.drawable.sumup_ic_percentage,
                    listener = object : IconClickedListener {
                        override fun onIconClicked(v: View) = Unit
                    },
                    iconVisibilityCondition = { true },
                )
            }

            if (isClearable) {
                sumUpTextField.setTrailingDrawable(
                    res = R.drawable.sumup_ic_close_24,
                    listener = object : IconClickedListener {
                        override fun onIconClicked(v: View) {
                            // Clearing the text also fires doAfterTextChanged, so the caller
                            // receives an empty value.
                            sumUpTextField.text = ""
                        }
                    },
                    iconVisibilityCondition = {
                        sumUpTextField.text.isNotEmpty()
                    },
                )
            }
            onEditorActionListener?.let {
                sumUpTextField.setActionListener(it)
            }
            if (sumUpTextField.lines != lines) {
                // Assigned only on change, so an update with the same count leaves the view
                // untouched.
                sumUpTextField.lines = lines
            }
            suffix?.let {
                // A null suffix leaves whatever suffix the view already has.
                sumUpTextField.suffix = it
            }
        },
    )
}

/**
 * Sets the formatter and initial amount only once; the amount limits are refreshed on every call.
 */
private fun setupCurrencyFormatter(
    currencyFormatter: CurrencyFormatter?,
    sumUpTextField: SumUpTextField,
    amount: BigDecimal?,
    allowZeroAmount: Boolean,
    maxAmount: BigDecimal?,
) {
    // A null formatter changes nothing, including allowZeroAmount and maxAmount.
    if (currencyFormatter != null) {
        // For example, if amount goes from 10 to 20 on a later recomposition, the field keeps its
        // formatter and is not reset to 20, because the formatter is already set.
        if (sumUpTextField.currencyFormatter == null) {
            sumUpTextField.currencyFormatter = currencyFormatter
            sumUpTextField.amount = amount
        }
        // Unlike the amount, these limits follow the latest parameters on every call.
        sumUpTextField.allowZeroAmount = allowZeroAmount
        sumUpTextField.maxAmount = maxAmount
    }
}
