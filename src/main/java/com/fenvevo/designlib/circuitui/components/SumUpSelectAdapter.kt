/*
 * Supplies the rows of a string dropdown, where an optional placeholder takes index 0 and shows
 * only in the collapsed view. setItems replaces the list, stores the placeholder and resets
 * selectedItem to 0; callers update selectedItem afterwards. getDropDownView then hides the
 * placeholder row and marks the row at selectedItem with the accent colour, a highlight text style
 * and a tinted tick.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.getAttrColor

internal class SumUpSelectAdapter(
    context: Context
) : ArrayAdapter<String>(
    context,
    R.layout.sumup_select_view,
    mutableListOf()
) {

    /**
     * Index into the adapter list, counting the placeholder when there is one; getDropDownView
     * compares it with each row position.
     */
    var selectedItem: Int = 0

    /**
     * One drawable instance shared by all rows, tinted again on each bind.
     */
    private val tickDrawable = context.resources.getDrawable(R.drawable.sumup_ic_checkmark_16, null)
    private val primaryColor: Int =
        context.getAttrColor(R.attr.circuitUi_tokens_foreground_Accent)
    private val bodyColor: Int = context.getAttrColor(R.attr.sumupColorBody)
    private var placeholderValue: String? = null

    init {
        tickDrawable?.setTint(primaryColor)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Prevent selecting the 'placeholder' item
        if (placeholderValue != null && position == 0) {
            // A zero-height view keeps the placeholder position in the list but gives it no
            // touchable area; it carries no tag, so the reuse check below never picks it up.
            return TextView(context).apply {
                height = 0
            }
        }

        // Only views tagged true by this method are reused, so a recycled placeholder TextView
        // leads to a fresh inflation.
        val view = (convertView?.takeIf { it.tag is Boolean && it.tag == true }
            ?: LayoutInflater.from(context)
                .inflate(R.layout.sumup_select_dropdown_view, parent, false)) as AppCompatTextView
        val item = getItem(position)

        view.apply {
            visibility = View.VISIBLE
            text = item
            if (selectedItem == position) {
                setTextAppearance(R.style.SumUpTextBody_1_Highlight)
            } else {
                setTextAppearance(R.style.SumUpTextBody_1)
            }
            // Applied after setTextAppearance, since a text appearance can also set the text
            // colour and would otherwise override this one.
            val color = if (selectedItem == position) primaryColor else bodyColor
            setTextColor(color)
            isActivated = selectedItem == position
            val icon = if (selectedItem == position) {
                tickDrawable
            } else {
                null
            }
            icon?.setTint(color)
            setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            tag = true
        }

        // Hides the scrollbar of the list that hosts the dropdown rows.
        parent.isVerticalScrollBarEnabled = false

        return view
    }

    fun setItems(
        newItems: List<String>,
        placeholderValue: String? = null
    ) {
        this.placeholderValue = placeholderValue
        clear()

        placeholderValue?.let {
            add(it)
        }

        addAll(newItems)
        // Points at the placeholder when one was given, otherwise at the first real item.
        selectedItem = 0
        notifyDataSetChanged()
    }

}
