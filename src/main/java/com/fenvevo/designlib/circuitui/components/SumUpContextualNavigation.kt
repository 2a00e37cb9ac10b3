package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.ViewUtils

private const val BADGE_TAG = "badge"

/**
 * For example, 5 gives "5", 100 gives "99+", and -1 gives null.
 */
internal fun Int.toBadgeString(): CharSequence? {
    if (this < 0) {
        // A counter should not be displayed when it's negative.
        return null
    }
    // The counter is limited to two digits,
    // anything larger is replaced with the max.
    return if (this > 99) "99+" else toString()
}

/**
 * A vertical tab bar of the side navigation: one item per label, each with an optional icon above
 * it; a tap selects the item and reports its index and label.
 */
class SumUpContextualNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onTabClickedListener: ((Int, String) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setItems(vararg labels: String) {
        setItemCount(labels.size)
        labels.forEachIndexed { index, label -> setItemLabelAt(index, label) }
    }

    /** Adds or removes items at the end so that [count] stay. */
    fun setItemCount(count: Int) {
        while (childCount > count) removeViewAt(childCount - 1)
        while (childCount < count) addView(newItem(childCount))
    }

    fun setItemIconAt(index: Int, icon: Drawable) {
        item(index).setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
    }

    fun setItemLabelAt(index: Int, label: String) {
        item(index).text = label
    }

    fun setSelectedIndex(index: Int) {
        for (position in 0 until childCount) {
            val item = item(position)
            item.isSelected = position == index
            val color = if (item.isSelected) R.attr.circuitUi_tokens_foreground_Accent else R.attr.circuitUi_tokens_foreground_Normal
            item.setTextColor(ViewUtils.getColorFromAttr(context, color))
            item.compoundDrawables[1]?.setTint(ViewUtils.getColorFromAttr(context, color))
        }
    }

    fun setOnTabClickedListener(listener: (Int, String) -> Unit) {
        onTabClickedListener = listener
    }

    private fun item(index: Int) = getChildAt(index) as TextView

    private fun newItem(index: Int) = TextView(context).apply {
        gravity = Gravity.CENTER
        val padding = ViewUtils.dpToPx(resources, ITEM_PADDING_DP).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
            setSelectedIndex(index)
            onTabClickedListener?.invoke(index, text.toString())
        }
    }

    private companion object {
        const val ITEM_PADDING_DP = 12
    }
}
