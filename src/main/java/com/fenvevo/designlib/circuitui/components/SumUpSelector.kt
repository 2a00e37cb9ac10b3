/*
 * Lays out a row of checkable chips built from Model entries and tracks which are selected, in
 * single- or multi-select mode read from XML attributes. setItems discards existing chips and
 * inflates one per model, applying the disabled and active states and either equal or
 * content-sized widths. Each chip click first runs selectItem, which enforces the mode and adjusts
 * stroke widths, then reports the indices of all checked chips through onSelectionChanged. A
 * selected chip is shown by its checked state plus a thicker border, and select and deselect keep
 * the two in step.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

import com.google.android.material.chip.Chip
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Functional requirements:
 * - When in @[SumUpSelector.Type.SINGLE_SELECT] mode selecting one button automatically deselects
 * the other. By the design only one button can be selected at a time.
 * - When in @[SumUpSelector.Type.MULTI_SELECT] mode selecting buttons makes them active but does
 * not touch other buttons that user selected.
 * - In both of the modes deselecting one and selecting some other button when in
 * @[SumUpSelector.Type.MULTI_SELECT] mode is possible.
 *
 * Algorithm steps once user interface click interaction took place:
 * 1. Perform selection based on the type.
 * 2. Invoke given callback with updated set of selected values.
 *
 */
class SumUpSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class Type {
        SINGLE_SELECT, MULTI_SELECT
    }

    enum class State {
        Default, Disabled, Active
    }

    data class Model(val text: String, val state: State = State.Default)

    private val innerSpacing = resources.getDimensionPixelSize(R.dimen.sumup_selector_inner_spacing)
    /**
     * Border widths and corner radius come from theme attributes resolved once at construction;
     * the Mega width marks a selected chip.
     */
    private val borderWidth = ViewUtils.obtainDimenAttributeValueInPx(
        context, R.attr.circuitUi_tokens_border_width_Kilo
    )
    private val selectedBorderWidth = ViewUtils.obtainDimenAttributeValueInPx(
        context, R.attr.circuitUi_tokens_border_width_Mega
    )
    private val borderRadius = ViewUtils.obtainDimenAttributeValueInPx(
        context, R.attr.circuitUi_tokens_corner_radius_Byte
    )

    var type: Type = Type.SINGLE_SELECT
    var wrapContentHorizontally: Boolean = false

    init {
        val defaultType: Type = type
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.SumUpSelector, defStyleAttr, 0
        ).apply {

            // The stored integer is used as an ordinal of Type, falling back to SINGLE_SELECT: 0
            // gives SINGLE_SELECT and 1 gives MULTI_SELECT.
            type = Type.values()[getInteger(
                R.styleable.SumUpSelector_sumupSelectorType,
                defaultType.ordinal
            )]

            // Read only here; setItems uses the current value, so a later change takes effect on
            // the next call to setItems.
            wrapContentHorizontally =
                getBoolean(R.styleable.SumUpSelector_sumupSelectorWrapHorizontally, false)

            recycle()
        }
    }

    /**
     * Called only after user clicks, not when setItems applies Active states.
     */
    var onSelectionChanged: (List<Int>) -> Unit = {}

    fun setItems(items: List<Model>) {
        removeAllViews()
        // Because all views were removed first, each index equals the chip's child position, which
        // the click listener captures.
        items.forEachIndexed { index, item ->
            (LayoutInflater.from(context)
                .inflate(R.layout.sumup_selector_item, this, false) as Chip).also { chip ->
                chip.text = item.text
                chip.setTextAppearanceResource(R.style.SumUpTextBody_1)
                chip.isEnabled = item.state != State.Disabled
                chip.isCheckable = true
                chip.chipIcon = null
                chip.textAlignment = View.TEXT_ALIGNMENT_CENTER
                chip.chipStrokeWidth = borderWidth.toFloat()
                chip.chipCornerRadius = borderRadius.toFloat()

                chip.setOnClickListener {
                    selectItem(index)

                    // The indices are the positions of checked children in ascending order; with
                    // chips 0 and 2 checked the list is [0, 2].
                    onSelectionChanged(
                        children.filter { (it as Chip).isChecked }
                            .map { indexOfChild(it) }
                            .toList()
                    )
                }

                // Either size each chip to its content or share the available width equally.
                val layoutParams = if (wrapContentHorizontally) {
                    LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                } else {
                    // With zero width and weight 1, each chip gets an equal share of the row;
                    // three chips each take a third, less the spacing.
                    LinearLayout.LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f
                    )
                }
                // Spacing follows every chip except the last, so three chips get two gaps.
                if (index < items.size - 1) {
                    layoutParams.marginEnd = innerSpacing
                }

                if (item.state == State.Active) {
                    // Applied before addView, so the chip is added already checked and with the
                    // thicker border.
                    chip.select()
                }

                addView(chip, layoutParams)
            }
        }
    }

    /**
     * Visits every child in order and casts it to Chip, so the layout is expected to hold only the
     * chips added by setItems.
     */
    private fun onEachChipAfterClick(action: (index: Int, chip: Chip) -> Unit) {
        (0 until childCount).forEach { index ->
            action(index, getChildAt(index) as Chip)
        }
    }

    /**
     * Runs from a click listener, after the chip's own click handling has already toggled its
     * checked state. In single mode the clicked chip is forced back to checked, so clicking the
     * selected chip keeps it selected, and every other chip is cleared. In multi mode the checked
     * states stay as toggled and only the stroke widths are brought in line.
     */
    private fun selectItem(position: Int) = when (type) {
        Type.SINGLE_SELECT -> {
            onEachChipAfterClick { index, child ->
                if (index == position) {
                    child.select()
                } else {
                    child.deselect()
                }
            }
        }

        Type.MULTI_SELECT -> {
            onEachChipAfterClick { _, chip ->
                val isSelected = chip.isChecked
                chip.chipStrokeWidth = if (isSelected) {
                    selectedBorderWidth.toFloat()
                } else {
                    borderWidth.toFloat()
                }
            }
        }
    }

    private fun Chip.deselect() {
        isChecked = false
        chipStrokeWidth = borderWidth.toFloat()
    }

    private fun Chip.select() {
        isChecked = true
        chipStrokeWidth = selectedBorderWidth.toFloat()
    }

}
