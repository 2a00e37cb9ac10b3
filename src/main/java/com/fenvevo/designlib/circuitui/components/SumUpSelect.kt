/*
 * Provides a select field built on two spinners that share one adapter, with a label above and
 * either a description or an alert below. Only one spinner is visible at a time, chosen by
 * overlapAnchor, but applyToInputField applies every change to both so they stay in step.
 * Attributes read in init go through the same property setters used at runtime. Each setter stores
 * its value and then refreshes the dependent views, because backgrounds and bottom-label
 * visibility read the stored textFieldState, style, description and alert. Positions seen by
 * callers omit the placeholder row whenever a placeholder is set.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupSelectBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpSelectFieldState
import com.fenvevo.designlib.circuitui.models.SumUpSelectStyle
import com.fenvevo.designlib.circuitui.models.getSumUpSelectStateFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import kotlin.LazyThreadSafetyMode.NONE

/**
 * A custom select component with label, description, alert and disable state.
 *
 * The SumUpSelect component extends [LinearLayout] and provides a versatile solution for selecting
 * items from a list. It includes support for:
 *
 * - **Label**: Displays a label (e.g., a title or prompt) at the top.
 * - **Description**: Displays additional descriptive text.
 * - **Alert**: Shows an alert message while the field is in the error state.
 *
 * @constructor Inflates the layout provided in `sumup_select.xml` and sets up the input fields.
 * @param context The [Context] used to inflate the layout.
 * @param attrs   An optional [AttributeSet] containing custom attributes defined in the `SumUpSelect` styleable.
 * @param defStyleAttr The default style attribute used within the theme to apply default styles.
 */
public class SumUpSelect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @VisibleForTesting
    internal val binding: SumupSelectBinding =
        SumupSelectBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Looked up lazily by id the first time it is accessed, and never re-resolved when
     * overlapAnchor changes.
     */
    public val inputField: AppCompatSpinner by lazy(NONE) {
        findViewById<AppCompatSpinner>(R.id.select_input_field)
    }

    private val adapter = SumUpSelectAdapter(context = context)
    /**
     * Non-null means the adapter holds a leading placeholder row, and hasEmptyItem shifts every
     * public position by one.
     */
    private var placeholderValue: String? = null

    /**
     * Read by getEnabledTextFieldBackground and refreshBottomLabelVisibility, so it must be
     * assigned before either of them runs.
     */
    private var textFieldState: SumUpSelectFieldState = SumUpSelectFieldState.DEFAULT

    /**
     * Receives caller-facing positions, after the placeholder offset is removed, or -1 when
     * nothing is selected.
     */
    private var adapterListener: ((position: Int) -> Unit)? = null

    /**
     * Called on every touch-down on either spinner, before the dropdown reacts.
     */
    var onClickListener: () -> Unit = { }

    public var label: String? = null
        get() = field
        set(value) {
            // A null or blank value hides the label, but the raw value is still stored in field.
            val visibility = value.orEmpty()

            val view = binding.label
            if (visibility.isNotBlank()) {
                view.visible()
                view.text = visibility
            } else {
                view.gone()
            }

            field = value
        }

    public var description: String? = null
        get() = field
        set(value) {
            // Assigned before the refresh, because refreshBottomLabelVisibility reads the
            // description property.
            field = value

            binding.selectDescription.text = value.orEmpty()
            refreshBottomLabelVisibility()
        }

    public var alert: String? = null
        get() = field
        set(value) {
            // Assigned first, because the refresh decides visibility from this value and the
            // current state.
            field = value

            binding.selectAlert.text = value.orEmpty()
            refreshBottomLabelVisibility()
        }

    public var style: SumUpSelectStyle = SumUpSelectStyle.NORMAL
        get() = field
        set(value) {
            field = value
            // Re-applies the current state so the background drawable matches the new style.
            setSelectFieldState(textFieldState)
        }

    public var overlapAnchor: Boolean = false
        get() = field
        set(value) {
            field = value
            setActiveInputField()
        }

    public val itemsCount: Int
        get() = adapter.getCount()

    /**
     * Translates between adapter positions and caller positions. With a placeholder, adapter item
     * 3 reads as 2, and setting 2 selects adapter item 3. Without a placeholder the two are the
     * same.
     */
    public var selectedPosition: Int
        get() = adapter.selectedItem - if (hasEmptyItem) 1 else 0
        set(value) {
            applyToInputField {
                it.setSelection(value + if (hasEmptyItem) 1 else 0)
            }
        }

    init {
        orientation = VERTICAL

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpSelect, defStyleAttr, 0)
        try {
            label = typedArray.getString(R.styleable.SumUpSelect_sumupSelectLabel)
            description = typedArray.getString(R.styleable.SumUpSelect_sumupSelectDescription)
            alert = typedArray.getString(R.styleable.SumUpSelect_sumupSelectAlert)
            // The stored integer is used directly as an index into the enum's declaration order.
            // NORMAL_STYLE (0) is the fallback.
            style = SumUpSelectStyle
                .values()[typedArray.getInteger(R.styleable.SumUpSelect_sumupSelectStyle, NORMAL_STYLE)]
            overlapAnchor = typedArray.getBoolean(R.styleable.SumUpSelect_sumupSelectOverlapAnchor, false)
            // Runs after style has been set, so the chosen background matches both the state and
            // the style.
            setSelectFieldState(
                getSumUpSelectStateFromIndex(
                    typedArray.getInt(R.styleable.SumUpSelect_sumupSelectFieldState, 0)
                )
            )
        } finally {
            typedArray.recycle()
        }

        applyToInputField {
            it.adapter = adapter
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Records the raw adapter position, which the selectedPosition getter then
                    // converts to a caller position.
                    adapter.selectedItem = position
                    adapterListener?.invoke(selectedPosition)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    adapterListener?.invoke(-1)
                }
            }
            it.setOnTouchListener { view, event ->
                val isActionDown = event != null && event.action == MotionEvent.ACTION_DOWN
                if (isActionDown) {
                    onClickListener()
                    view.isSelected = true
                }

                // Returning false leaves the touch unconsumed, so the spinner still handles it and
                // opens its dropdown.
                false
            }
        }

        // Match input field dropdown width to SumUpSelect width
        applyToInputField { inputField ->
            if (isLaidOut && !isLayoutRequested) {
                // Already measured with no layout pending, so the current width can be used right
                // away.
                inputField.dropDownWidth = width
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // A one-shot listener: it removes itself on the first layout pass, so
                        // later resizes do not update the dropdown width.
                        v?.removeOnLayoutChangeListener(this)
                        inputField.dropDownWidth = width
                    }
                })
            }
        }
    }

    /**
     * Clears the selected flag that the touch listener set on touch-down, once this window regains
     * focus.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            applyToInputField { it.isSelected = false }
        }
    }

    public fun setItems(newItems: List<String>, placeholderValue: String? = null) {
        this.placeholderValue = placeholderValue
        // Selection is reset to adapter index 0, which is the placeholder row when one is given,
        // otherwise the first item.
        adapter.setItems(newItems, placeholderValue)
        applyToInputField { it.setSelection(0) }
    }

    public fun setOnItemSelectedListener(listener: (position: Int) -> Unit) {
        adapterListener = listener
    }

    public fun setSelectFieldState(state: SumUpSelectFieldState) {
        // Stored before the switch, because getEnabledTextFieldBackground checks for ERROR.
        // DEFAULT and ERROR follow the same enabled path and differ only in the bordered
        // background they pick.
        textFieldState = state

        when (state) {
            SumUpSelectFieldState.DEFAULT,
            SumUpSelectFieldState.ERROR -> {
                isEnabled = true
                applyToInputField {
                    it.background = getEnabledTextFieldBackground()
                    it.isFocusable = true
                    it.isEnabled = true
                    it.setEndPadding(isEnabledState = true)
                }
                binding.label.isEnabled = true
                binding.selectDescription.isEnabled = true
                binding.selectAlert.isEnabled = true
            }
            SumUpSelectFieldState.DISABLED -> {
                isEnabled = false
                applyToInputField {
                    it.background = getDisabledTextFieldBackground()
                    it.isFocusable = false
                    it.isEnabled = false
                    it.setEndPadding(isEnabledState = false)
                }
                binding.label.isEnabled = false
                binding.selectDescription.isEnabled = false
                binding.selectAlert.isEnabled = false
            }
        }

        refreshBottomLabelVisibility()
    }

    /**
     * Runs the block on the normal spinner and then on the overlap-anchor spinner, so both always
     * share adapter, listeners, selection and state.
     */
    private fun applyToInputField(block: (AppCompatSpinner) -> Unit) {
        block(binding.selectInputField)
        block(binding.selectInputFieldOverlapAnchor)
    }

    /**
     * NO_BORDER uses the same drawable for DEFAULT and ERROR. The other styles switch to the error
     * drawable only in ERROR.
     */
    private fun getEnabledTextFieldBackground(): Drawable? = when (style) {
        SumUpSelectStyle.NO_BORDER ->
            ViewUtils.getDrawable(context, R.drawable.sumup_select_field_no_border_background)
        else -> {
            if (textFieldState == SumUpSelectFieldState.ERROR) {
                ViewUtils.getDrawable(context, R.drawable.sumup_select_field_error_background)
            } else {
                ViewUtils.getDrawable(context, R.drawable.sumup_select_field_background)
            }
        }
    }

    /**
     * NO_BORDER removes the background entirely when disabled.
     */
    private fun getDisabledTextFieldBackground(): Drawable? = when (style) {
        SumUpSelectStyle.NO_BORDER -> {
            null
        }
        else -> {
            ViewUtils.getDrawable(context, R.drawable.sumup_disabled_text_field_background)
        }
    }

    /**
     * Priority order: the alert appears only in ERROR with a non-blank alert, and then it hides
     * the description. Otherwise a non-blank description is shown. If neither applies, both are
     * hidden.
     */
    private fun refreshBottomLabelVisibility() {
        when {
            (textFieldState == SumUpSelectFieldState.ERROR) && (!alert.isNullOrBlank()) -> {
                binding.selectAlert.visible()
                binding.selectDescription.gone()
            }
            !description.isNullOrBlank() -> {
                binding.selectAlert.gone()
                binding.selectDescription.visible()
            }
            else -> {
                binding.selectAlert.gone()
                binding.selectDescription.gone()
            }
        }
    }

    private fun setActiveInputField() {
        binding.selectInputField.isVisible = !overlapAnchor
        binding.selectInputFieldOverlapAnchor.isVisible = overlapAnchor
    }

    /**
     * Keeps the current start, top and bottom padding. The end padding becomes the
     * sumup_select_dropdown_extra_minimum_width dimension when enabled and 0 when disabled.
     */
    private fun AppCompatSpinner.setEndPadding(isEnabledState: Boolean) {
        val buttonSize = resources.getDimensionPixelSize(
            R.dimen.sumup_select_dropdown_extra_minimum_width
        )
        val newPaddingEnd = when {
            isEnabledState -> buttonSize
            else -> 0
        }
        val startPadding = paddingStart
        val topPadding = paddingTop
        val bottomPadding = paddingBottom
        setPaddingRelative(startPadding, topPadding, newPaddingEnd, bottomPadding)
    }

    /**
     * Derived from placeholderValue, so it changes only when setItems is called.
     */
    private val hasEmptyItem: Boolean
        get() = placeholderValue != null

    public companion object {
        private const val NORMAL_STYLE = 0
    }
}
