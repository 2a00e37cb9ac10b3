package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupRadioButtonListItemBinding
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpRadioButtonItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SumupRadioButtonListItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        isClickable = true
        isFocusable = true
        // A click anywhere on the row only checks the item. It never unchecks it, as a radio item
        // should.
        setOnClickListener { setChecked(true) }
        setPadding(0, 0, 0, 0)
    }

    /**
     * Text title of the list item
     */
    fun setTitle(title: CharSequence) {
        binding.itemTitle.setText(title)
        // This replaces any click listener a caller set on this view with the default
        // check-on-click one.
        setOnClickListener { setChecked(true) }
    }

    /**
     * Sets the description text of the [SumUpRadioButtonItem]; it is hidden when empty.
     */
    fun setDescription(description: CharSequence?) {
        binding.itemDescription.apply {
            text = description
            // Both null and empty text hide the description.
            isVisible = !description.isNullOrEmpty()
        }
    }

    fun setDividerVisibility(isVisible: Boolean) {
        binding.divider.isVisible = isVisible
    }

    /**
     * Set the listener to detect the changes of check state on the [SumUpRadioButtonItem]
     *
     * @param listener as [CompoundButton.OnCheckedChangeListener] the callback
     * it will be notified when changes from the check state occur.
     */
    fun setOnRadioButtonCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // CompoundButton notifies on any change of checked state, including ones made through
        // setChecked, and not when the state is set to its current value.
        binding.radioButton.setOnCheckedChangeListener(listener)
    }

    /**
     * Set the listener to detect the changes of click on the [CompoundButton]
     *
     * @param listener as [View.OnClickListener] the callback it will be notified when changes from
     * the click event occur.
     */
    fun setOnRadioButtonClickListener(listener: View.OnClickListener?) {
        binding.radioButton.setOnClickListener(listener)
    }

    /**
     * Set the listener to detect the changes of click on the trailing icon
     *
     * @param listener as [View.OnClickListener] the callback it will be notified when changes from
     * the click event occur.
     */
    fun setOnTrailingIconClickListener(listener: View.OnClickListener?) {
        binding.trailingIcon.setOnClickListener(listener)
    }

    /**
     * Allows to set trailing icon for the [SumUpRadioButtonItem]
     *
     * @param drawableRes drawable resource of the icon you want to be attached at the end of the [SumUpRadioButtonItem]
     * @param contentDescription   [String] text to describe the icon for the accessibility
     */
    fun setTrailingIcon(@DrawableRes drawableRes: Int, contentDescription: String?) {
        binding.trailingIcon.apply {
            setImageResource(drawableRes)
            this.contentDescription = contentDescription
            // Resource id 0 hides the icon.
            isVisible = drawableRes != 0
        }
    }

    /**
     * Set the group item check/uncheck state
     *
     * @param checked if [true] is checked or if [false] is unchecked
     */
    fun setChecked(checked: Boolean) {
        val colorRes = if (checked) {
            // These are theme attributes, not colours. They are resolved against the context
            // theme, so the checked background follows the theme's accent token.
            R.attr.circuitUi_tokens_background_Accent
        } else {
            R.attr.circuitUi_tokens_background_Transparent
        }
        setBackgroundColor(ViewUtils.getColorFromAttr(context, colorRes))
        // The background is updated before the check state, so it already matches when the
        // checked-change listener runs.
        binding.radioButton.isChecked = checked
    }
}
