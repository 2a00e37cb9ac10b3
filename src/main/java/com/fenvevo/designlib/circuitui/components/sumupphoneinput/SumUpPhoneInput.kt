/*
 * A phone number field paired with a country selector: tapping the country area opens a picker
 * fragment, and the chosen country's flag, name and mcc appear beside the input. The full number
 * is the selected mcc followed by the typed text, which the E.164 check validates. Focus changes
 * between the input and the country area drive the activated state and thickness of a shared
 * divider. The alert, enabled and state setters restyle the child views, and attributes read
 * during construction set the enabled flag, picker texts, alert message and hint.
 */
package com.fenvevo.designlib.circuitui.components.sumupphoneinput

import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupPhoneInputBinding
import com.fenvevo.designlib.circuitui.models.SumUpPhoneInputState
import com.fenvevo.designlib.circuitui.models.phoneinput.SumUpPhoneInputCountry
import com.fenvevo.designlib.circuitui.utils.obtainDimenAttributeValueInPx
import com.fenvevo.designlib.circuitui.utils.visible
import java.util.regex.Pattern

class SumUpPhoneInput @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributes,
    defStyleAttr
) {

    private val binding = SumupPhoneInputBinding.inflate(LayoutInflater.from(context), this)

    //
    // Country and selection options
    //
    var selectedCountry: SumUpPhoneInputCountry? = null
        set(value) {

            // A null country is stored but leaves the flag and label showing the previous country.
            field = value

            // Update the UI w/ new value
            value?.also { country ->
                binding.flagIcon.setImageResource(country.flag)
                binding.counrtyNameCode.text = "${country.getName()} (${country.mcc})"
            }
        }

    var selectedCountryListener: ((country: SumUpPhoneInputCountry?) -> Unit)? = null

    var countriesList: List<SumUpPhoneInputCountry>? = null

    //
    // Error and alert message
    //
    var isAlerted: Boolean = false
        set(value) {
            // The alert flag is mirrored onto the pressed state of the divider and the input, and
            // is passed to the alert message's visible helper.
            field = value

            with(binding) {
                divider.isPressed = value
                phoneInput.isPressed = value

                alertMessage.visible(value)
            }
        }

    //
    // Country selector customisation
    //
    var searchHint: String? = null

    var emptyListMessage: String? = null

    init {

        attributes?.also {
            // Runs before the listeners are attached; setting isEnabled here already goes through
            // the setEnabled override, so binding must be initialised first, which its declaration
            // above ensures.
            extractAttributes(it, defStyleAttr)
        }

        orientation = VERTICAL

        handleViewListeners()
    }

    private fun handleViewListeners() {

        // Listen to phone input focus & handle UI changes
        with(binding.phoneInput) {
            setOnFocusChangeListener { _, hasFocus ->
                dividerFocus(hasFocus)

                binding.mccLayout.isActivated = !hasFocus
            }
        }

        // Display country picker
        with(binding.mccLayout) {
            // Clearing input focus first fires the focus listener with false, which thins the
            // divider; the country area is then activated and the divider forced back to its
            // focused look while the picker is open.
            setOnClickListener { view ->
                binding.phoneInput.clearFocus()

                view.isActivated = true

                dividerFocus(true)

                showCountryPicker()
            }
        }
    }

    private fun showCountryPicker() {

        val selectCountryFragment = SumUpPhoneInputMccPicker.getFragment(
            countriesList,
            selectedCountry,
            searchHint,
            emptyListMessage
        )

        ((context as? FragmentActivity)?.supportFragmentManager)?.run {

            // Registering under the same key replaces any listener left from an earlier opening
            // and is tied to the activity's lifecycle; when context is not a FragmentActivity,
            // nothing is registered and the picker is not shown.
            setFragmentResultListener(
                "selectedCountry",
                context as FragmentActivity
            ) { _, resultBundle ->
                val selectedCountry = resultBundle.getParcelable<Parcelable>(
                    "selectedCountry"
                ) as? SumUpPhoneInputCountry

                // Invalid selection
                if (selectedCountry == null) return@setFragmentResultListener

                // A valid result deactivates the country area, updates the label through the
                // selectedCountry setter, notifies the listener, and then returns focus to the
                // input, which runs the focus listener again.
                binding.mccLayout.isActivated = false

                this@SumUpPhoneInput.selectedCountry = selectedCountry

                // Notify the listener about the new selection
                selectedCountryListener?.invoke(selectedCountry)

                binding.phoneInput.requestFocus()
            }

            selectCountryFragment.show(this, "SumUpPhoneInput")
        }
    }

    private fun dividerFocus(hasFocus: Boolean) {
        binding.divider.apply {

            isActivated = hasFocus

            // Focus selects the Mega border width token and no focus the Kilo one, resolved to
            // pixels and truncated to an Int.
            layoutParams.height = obtainDimenAttributeValueInPx(
                context,
                if (hasFocus) R.attr.circuitUi_tokens_border_width_Mega else R.attr.circuitUi_tokens_border_width_Kilo
            ).toInt()
        }
    }

    private fun extractAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpPhoneInput,
            defStyleAttr,
            0
        ).apply {
            try {
                isEnabled = getBoolean(
                    R.styleable.SumUpPhoneInput_android_enabled,
                    true
                )

                searchHint =
                    getString(
                        R.styleable.SumUpPhoneInput_sumupPhoneInputSearchHint
                    )

                emptyListMessage = getString(
                    R.styleable.SumUpPhoneInput_sumupPhoneInputEmptyListMessage
                )

                val alertMessage =
                    getString(
                        R.styleable.SumUpPhoneInput_sumupPhoneInputAlertMessage
                    )

                // A missing alert or hint attribute leaves whatever the layout already set.
                if (alertMessage != null) {
                    setAlertMessage(alertMessage)
                }

                val phoneInputHint =
                    getString(
                        R.styleable.SumUpPhoneInput_sumupPhoneInputHint
                    )

                if (phoneInputHint != null) {
                    setPhoneInputHint(phoneInputHint)
                }
            } finally {
                recycle()
            }
        }
    }

    //
    // Public: Validator
    //
    /**
     * Validate the phone input based on standard E.164
     */
    fun validatePhoneInput(): Boolean {
        // The pattern requires a leading plus, a first digit from 1 to 9, then 5 to 14 more
        // digits, so 6 to 15 digits in total. For example "+4915112345678" matches with 13 digits,
        // while "+0123456" fails on the leading zero. With no country selected the mcc part is
        // empty, so the typed text itself must start with the plus.
        val pattern = Pattern.compile("^\\+[1-9]\\d{5,14}$")
        val phoneNumber = this.phoneNumber

        return pattern.matcher(phoneNumber).matches()
    }

    //
    // Public: Text watcher and related
    //
    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.phoneInput.addTextChangedListener(textWatcher)
    }

    fun doAfterTextChanged(action: (text: Editable?) -> Unit): TextWatcher {
        return binding.phoneInput.doAfterTextChanged(action)
    }

    //
    // Public: State
    //
    fun setPhoneInputState(state: SumUpPhoneInputState) {
        when (state) {
            SumUpPhoneInputState.DEFAULT -> {

                // Setting isEnabled goes through the override, which also re-enables the phone
                // input that READ_ONLY disabled; the selected states on this view and the country
                // area are cleared too.
                isEnabled = true
                isSelected = false

                isClickable = true

                // Re-enable mcc
                binding.mccLayout.apply {
                    isClickable = true
                    isSelected = false
                }
            }
            SumUpPhoneInputState.DISABLED -> {

                isEnabled = false
            }
            SumUpPhoneInputState.READ_ONLY -> {

                isSelected = true

                // Disable mcc and phone number input
                binding.mccLayout.isClickable = false
                binding.phoneInput.isEnabled = false
            }
            // LOCKED only freezes the country area; the number stays editable.
            SumUpPhoneInputState.LOCKED -> {

                // Switch mcc styling
                binding.mccLayout.isSelected = true

                // Disable mcc
                binding.mccLayout.isClickable = false
            }
            else -> {
                // Fail quietly
            }
        }
    }

    //
    // Public: Data population and retrieval
    //
    var phoneNumber: String = ""
        get() = "${selectedCountry?.mcc ?: ""}${binding.phoneInput.text}"
        set(value) {
            // The getter ignores this backing field and rebuilds the value from the selected mcc
            // and the input text, so with a country whose mcc is "+44", setting "123" reads back
            // as "+44123".
            field = value
            binding.phoneInput.setText(value)
        }

    //
    // Public: Text customisation
    //
    fun setAlertMessage(message: String) {
        binding.alertMessage.text = message
    }

    fun setPhoneInputHint(hint: String) {
        binding.phoneInput.hint = hint
    }

    //
    // Public: Set enabled
    //
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Extra layer of protection against touch events when disabled
        with(binding) {
            // While disabled, the children duplicate this view's drawable state, so they render
            // its disabled look too.
            phoneInput.isDuplicateParentStateEnabled = !enabled
            mccLayout.isDuplicateParentStateEnabled = !enabled

            phoneInput.isEnabled = enabled
            mccLayout.isEnabled = enabled
        }

        // Re-style the components
        for (child in children) {
            // Every direct child is dimmed to 40% opacity when disabled and restored to full
            // opacity when enabled.
            child.alpha = if (enabled) 1f else 0.4f
        }
    }
}
