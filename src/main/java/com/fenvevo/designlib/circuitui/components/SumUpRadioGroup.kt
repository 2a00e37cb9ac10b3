/*
 * Builds a single-choice list of radio rows from SumUpRadioItem models and keeps each model's
 * selected flag in step with its row's checked state. setup must be called first. It stores the
 * list, clears the group, reduces several selections to one, and inflates one SumUpRadioButtonItem
 * per item in list order, so child index equals list index. Row clicks go through setSelectedItem,
 * which unchecks the current selection and checks the new row. The models are changed in place, so
 * the caller's list shows the current selection.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpRadioItem

class SumUpRadioGroup : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.sumup_radio_group, this)
    }

    private val radioGroup by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<RadioGroup>(R.id.radio_buttons_view_group)
    }

    private val layoutInflater by lazy {
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    private var items: List<SumUpRadioItem>? = null

    fun setSelectedItem(itemIndex: Int) {
        // Indices at or past the end are ignored; with no items the size counts as 0, so the call
        // returns at once.
        if (itemIndex >= items?.size ?: 0) return
        disableSelectedItem()
        enableItem(itemIndex)
    }

    fun setSelectedItem(itemId: String) {
        // An id that is not in the list gives -1 from indexOfFirst, which takeIf drops, so the
        // selection stays as it was.
        items?.indexOfFirst { it.id == itemId }?.takeIf { it >= 0 }?.let { indexOfItem ->
            disableSelectedItem()
            enableItem(indexOfItem)
        }
    }

    fun getSelectedItem(): SumUpRadioItem? = items?.firstOrNull { it.selected }

    private fun disableSelectedItem() {
        getSelectedItemIndex()?.let {
            getSelectedItem()?.selected = false
            (radioGroup.getChildAt(it) as? SumUpRadioButtonItem)?.setChecked(false)
        }
    }

    private fun enableItem(index: Int) {
        items?.get(index)?.selected = true
        (radioGroup.getChildAt(index) as? SumUpRadioButtonItem)?.setChecked(true)
    }

    /**
     * The index is found by matching the id of the first selected item, so if two items share that
     * id, the earlier one's index is returned.
     */
    fun getSelectedItemIndex(): Int? = items?.indexOfFirst { it.id == getSelectedItem()?.id }

    // When more than one item is selected, only the first selected one stays selected.
    private fun validateItems(items: List<SumUpRadioItem>): List<SumUpRadioItem> = items.apply {
        // This runs only when two or more items are selected, and zero selections are left alone;
        // for example, flags false, true, true become false, true, false.
        if (items.count { it.selected } > 1) {
            items.first { it.selected }.let { selectedItem ->
                items.forEachIndexed { index, item ->
                    items[index].selected = index == items.indexOf(selectedItem)
                }
            }
        }
    }

    fun setup(
        items: List<SumUpRadioItem>,
        hideLastDivider: Boolean = false,
        onRadioButtonClicked: ((SumUpRadioItem) -> Unit)? = null,
        onCheckedChange: (SumUpRadioItem) -> Unit
    ) {
        this.items = items
        radioGroup.removeAllViews()

        // Rows are added in list order so that getChildAt(index) elsewhere finds the row for
        // items[index].
        validateItems(items).forEachIndexed { index, item ->
            val radioItem = layoutInflater.inflate(
                R.layout.sumup_radio_item,
                radioGroup,
                false
            ) as SumUpRadioButtonItem

            radioItem.setTitle(item.title)
            radioItem.setDescription(item.description)
            radioItem.setChecked(item.selected)

            radioItem.setOnClickListener {
                onRadioButtonClicked?.invoke(item)
                setSelectedItem(index)
            }

            radioItem.setOnRadioButtonClickListener {
                onRadioButtonClicked?.invoke(item)
                setSelectedItem(index)
            }

            // Only a change to checked acts: every row and every flag is cleared first, then this
            // item is marked and reported through onCheckedChange.
            radioItem.setOnRadioButtonCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    (0 until radioGroup.childCount).forEach {
                        (radioGroup.getChildAt(it) as? SumUpRadioButtonItem)?.setChecked(false)
                        items[it].selected = false
                    }

                    item.selected = true
                    radioItem.setChecked(true)
                    onCheckedChange(item)
                }
            }

            radioItem.setTrailingIcon(item.trailingIconRes, item.trailingIconContentDescription)

            radioItem.setOnTrailingIconClickListener { item.trailingIconClickedListener.invoke(it, item) }

            // The divider is hidden only on the last row and only when hideLastDivider is true;
            // with three items, index 2 loses it.
            radioItem.setDividerVisibility(!hideLastDivider || index != items.size - 1)

            radioGroup.addView(radioItem)
        }
    }
}
