/*
 * Wraps a View-based phone number input so Compose code can use it through AndroidView. The
 * factory builds the view once and seeds its text. The update block runs again whenever inputs
 * change: it pushes state and alert flags, applies any optional values that are non-null, and
 * re-registers the country and text callbacks. Text edits and country picks are passed back to the
 * caller along with a fresh validation result.
 */
package com.fenvevo.designlib.circuitui.compose.component

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvevo.designlib.circuitui.components.sumupphoneinput.SumUpPhoneInput
import com.fenvevo.designlib.circuitui.models.SumUpPhoneInputState
import com.fenvevo.designlib.circuitui.models.phoneinput.SumUpPhoneInputCountry

@Composable
public fun SumUpPhoneInput(
    // mandatory
    phoneNumber: TextFieldValue,
    onPhoneNumberChange: (TextFieldValue) -> Unit,
    // optional
    searchHint: String? = null,
    emptyListMessage: String? = null,
    phoneInputHint: String? = null,
    state: SumUpPhoneInputState = SumUpPhoneInputState.DEFAULT,
    countriesList: List<SumUpPhoneInputCountry>? = null,
    selectedCountry: SumUpPhoneInputCountry? = null,
    onCountrySelected: (SumUpPhoneInputCountry) -> Unit = {},
    isAlerted: Boolean = false,
    alertMessage: String? = null,
    validationListener: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The factory runs once per view instance, while update reruns on recomposition, so anything
    // placed only in the factory is not refreshed later.
    AndroidView(
        factory = { context: Context ->
            SumUpPhoneInput(context = context).apply {
                // Only the plain text is copied, and only at creation. Selection and composition
                // from the TextFieldValue are dropped, and later phoneNumber values are not
                // written to the view.
                this.phoneNumber = phoneNumber.annotatedString.text
            }
        },
        update = { sumUpPhoneInput ->

            // Set basic inputs
            sumUpPhoneInput.setPhoneInputState(state = state)
            sumUpPhoneInput.isAlerted = isAlerted

            // Optionally set optional
            searchHint?.let { sumUpPhoneInput.searchHint = searchHint }
            emptyListMessage?.let {
                // A null argument skips the assignment, so a value set by an earlier update stays
                // on the view rather than being cleared.
                sumUpPhoneInput.emptyListMessage = emptyListMessage
            }
            phoneInputHint?.let {
                sumUpPhoneInput.setPhoneInputHint(
                    hint = phoneInputHint,
                )
            }
            alertMessage?.let {
                sumUpPhoneInput.setAlertMessage(
                    message = alertMessage,
                )
            }
            countriesList?.let {
                sumUpPhoneInput.countriesList = countriesList
            }
            selectedCountry?.let {
                sumUpPhoneInput.selectedCountry = selectedCountry
            }

            sumUpPhoneInput.selectedCountryListener = { selectedCountry ->
                selectedCountry?.let(onCountrySelected)
                validationListener(
                    sumUpPhoneInput.validatePhoneInput(),
                )
            }

            sumUpPhoneInput.doAfterTextChanged { userInput ->
                onPhoneNumberChange(
                    TextFieldValue(userInput.toString()),
                )
                // The TextFieldValue sent back holds only the text, with default selection.
                // Validation is run again after each edit, so the caller receives a Boolean on
                // every change.
                validationListener(sumUpPhoneInput.validatePhoneInput())
            }
        },
        modifier = modifier,
    )
}
