/*
 * A one-line list row that inflates its own layout and applies its XML attributes once in init,
 * using the same public setters that callers use later. The label, status pill and tier indicator
 * share the trailing slot and exclude each other. Showing any one of them hides the other two, so
 * the last setter with a non-null value wins. Passing null to one of these setters hides only that
 * element and leaves the others as they are.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import androidx.core.view.children

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.databinding.SumupOneLineNavigationListItemBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.models.SumUpListItemStyle
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

class SumUpOneLineNavigationListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Initialized before the init block runs, so every child view already exists when the
     * attribute setup calls reach into the binding.
     */
    private val binding = SumupOneLineNavigationListItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Sets the row to full width and to a fixed height taken from the one-line list item
        // dimension.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.sumup_list_item_one_line_height))

        context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.SumUpOneLineNavigationItem,
                defStyleAttr,
                0,
            ).use {
                // The order of these calls matters. If the XML sets a label, a status text and a
                // tier type together, the tier indicator wins, because it is applied last and
                // hides the pill and the label.
                setupListItemStyle(it)
                setupIcon(it)
                setupTitle(it)
                setupLabel(it)
                setupStatusPill(it)
                setupTierIndicator(it)
                // Read after the other setup calls so the override below can pass the state on to
                // the fully configured children. The current state is the default when the
                // attribute is absent.
                isEnabled = it.getBoolean(R.styleable.SumUpOneLineNavigationItem_android_enabled, isEnabled)
            }

        isClickable = true
        isFocusable = true
        // Replaces any padding that the superclass constructor took from the attributes.
        setPadding(0, 0, 0, 0)
    }

    fun setTitle(title: String?) {
        binding.title.setText(title)
    }

    @Deprecated("Use setTitle")
    fun setTitle(title: CharSequence?) {
        setTitle(title?.toString())
    }

    fun setIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
        // The view is visible only when a drawable is given. A null drawable hides it instead of
        // leaving an empty slot.
        binding.icon.setVisibility(if (drawable != null) VISIBLE else GONE)
    }

    fun setIcon(@DrawableRes drawable: Int) {
        binding.icon.setImageResource(drawable)
        // Resource id 0 hides the icon. setupIcon relies on this when the icon attribute is
        // absent.
        binding.icon.setVisibility(if (drawable != 0) VISIBLE else GONE)
    }

    @Deprecated("Use setLabel")
    fun setLabel(label: CharSequence?) = setLabel(label?.toString())

    fun setLabel(label: String?) {
        binding.label.setText(label)
        // A null label hides only the label. The pill and the tier indicator keep their current
        // visibility.
        if (label == null) {
            binding.label.visibility = GONE
        } else {
            binding.label.visibility = VISIBLE
            binding.statusPill.visibility = GONE
            binding.tierIndicator.visibility = GONE
        }
    }

    fun getIconView(): ImageView = binding.icon

    fun setChevronVisible(isVisible: Boolean) {
        binding.chevronIcon.setVisibility(if (isVisible) VISIBLE else GONE)
    }

    fun setDividerEnabled(enabled: Boolean) {
        binding.divider.setVisibility(if (enabled) VISIBLE else GONE)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Reaches direct children only. Views nested deeper keep their own enabled state.
        children.forEach { child ->
            child.isEnabled = enabled
        }
    }

    fun setTitleColor(@ColorInt color: Int) {
        binding.title.setTextColor(color)
    }

    fun setTitleColorStateList(colorStateList: ColorStateList) {
        binding.title.setTextColor(colorStateList)
    }

    fun setLabelColor(@ColorInt color: Int) {
        binding.label.setTextColor(color)
    }

    fun setLabelWeight(textWeight: SumUpTextWeight.Body) {
        binding.label.textWeight = textWeight
    }

    fun setLabelDecoration(textDecoration: SumUpTextDecoration) {
        binding.label.textDecoration = textDecoration
    }

    fun setListItemStyle(sumUpListItemStyle: SumUpListItemStyle) {
        setBackgroundResource(sumUpListItemStyle.background)

        // Only Inset changes the divider. Switching back to another style does not show the
        // divider again, so callers need setDividerEnabled for that.
        if (sumUpListItemStyle == SumUpListItemStyle.Inset) {
            binding.divider.gone()
        } // else defaults to visible divider so we need to handle visibility only to hide inset list item style
    }

    /**
     * Set the list item to display a status pill with the given [text] and [style].
     * Setting a null [text] will make the status pill disappear.
     *
     * If a [text] is being set while a [SumUpTierIndicator] is being displayed, the [SumUpTierIndicator]
     * will disappear to be replaced by the [SumUpStatusPill].
     *
     * If a [text] is being set while a [SumUpOneLineNavigationListItem.setLabel] is being
     * displayed, the [SumUpStatusPill] will have priority and the label will disappear to be replaced
     * by the [SumUpStatusPill]
     */
    fun setStatusPill(text: CharSequence?, style: SumUpStatusStyle = SumUpStatusStyle.Neutral) {
        // Style and text are applied even when the text is null, and then the pill is hidden.
        binding.statusPill.setStyle(style)
        binding.statusPill.setText(text)
        if (text == null) {
            binding.statusPill.visibility = GONE
        } else {
            binding.statusPill.visibility = VISIBLE
            binding.label.visibility = GONE
            binding.tierIndicator.visibility = GONE
        }
    }

    /**
     * Set the list item to display a [SumUpTierIndicator] with the given [type] and [size].
     * Setting a null [type] will make the [SumUpTierIndicator] disappear.
     *
     * If a [type] is being set while a [SumUpStatusPill] is being displayed, the [SumUpStatusPill]
     * will disappear to be replaced by the [SumUpTierIndicator].
     *
     * If a [type] is being set while a [SumUpOneLineNavigationListItem.setLabel] is being
     * displayed, the [SumUpTierIndicator] will have priority and the label will disappear to be replaced
     * by the [SumUpTierIndicator]
     */
    fun setTierIndicator(
        type: SumUpTierIndicatorType?,
        size: SumUpTierIndicatorSize = SumUpTierIndicatorSize.M,
    ) {
        if (type != null) {
            binding.tierIndicator.type = type
            binding.tierIndicator.size = size
            binding.tierIndicator.visibility = VISIBLE
            binding.label.visibility = GONE
            binding.statusPill.visibility = GONE
        } else {
            binding.tierIndicator.visibility = GONE
        }
    }

    /**
     * Maps the enum index from the XML attribute. Any other value, including the -1 default for an
     * absent attribute, gives Regular.
     */
    private fun mapTextWeightAttribute(
        value: Int,
    ): SumUpTextWeight.Body = when (value) {
        0 -> SumUpTextWeight.Body.Regular
        1 -> SumUpTextWeight.Body.Semibold
        2 -> SumUpTextWeight.Body.Bold
        else -> SumUpTextWeight.Body.Regular
    }

    /**
     * Same scheme as the weight mapping. For example, an absent attribute gives -1, which falls to
     * the else branch and yields None.
     */
    private fun mapTextDecorationAttribute(
        value: Int,
    ): SumUpTextDecoration = when (value) {
        0 -> SumUpTextDecoration.None
        1 -> SumUpTextDecoration.Italic
        2 -> SumUpTextDecoration.StrikeThrough
        else -> SumUpTextDecoration.None
    }

    private fun setupIcon(typedAttributes: TypedArray) {
        val iconValue = TypedValue()
        // If the attribute is absent, getValue leaves the fresh TypedValue untouched. Its
        // resourceId stays 0, so setIcon hides the icon.
        typedAttributes.getValue(R.styleable.SumUpOneLineNavigationItem_sumupIcon, iconValue)
        setIcon(iconValue.resourceId)
    }

    private fun setupTitle(typedAttributes: TypedArray) {
        // An absent title attribute yields null, which clears the title text.
        setTitle(typedAttributes.getString(R.styleable.SumUpOneLineNavigationItem_sumupTitle))
        // Applied only when the attribute is set. Otherwise the color from the inflated layout
        // stays.
        typedAttributes.getColorStateList(R.styleable.SumUpOneLineNavigationItem_sumupTitleColor)?.let {
            binding.title.setTextColor(it)
        }
    }

    private fun setupLabel(typedAttributes: TypedArray) {
        // An absent label attribute gives null, so the label is hidden and the pill and tier steps
        // decide the trailing slot.
        setLabel(typedAttributes.getString(R.styleable.SumUpOneLineNavigationItem_sumupLabel))

        setLabelDecoration(
            mapTextDecorationAttribute(
                typedAttributes.getInt(R.styleable.SumUpOneLineNavigationItem_sumupLabelDecoration, -1),
            ),
        )

        setLabelWeight(
            mapTextWeightAttribute(
                typedAttributes.getInt(R.styleable.SumUpOneLineNavigationItem_sumupLabelWeight, -1),
            ),
        )

        typedAttributes.getColorStateList(R.styleable.SumUpOneLineNavigationItem_sumupLabelColor)?.let {
            binding.label.setTextColor(it)
        }
    }

    private fun setupListItemStyle(typedAttributes: TypedArray) {
        val listItemStyleValue =
            typedAttributes.getInt(R.styleable.SumUpOneLineNavigationItem_sumupListItemStyle, SumUpListItemStyle.Plain.attributeValue)
        // Throws NoSuchElementException if the XML value matches no entry. When the attribute is
        // absent, the Plain value is used.
        val listItemStyle = SumUpListItemStyle.entries.first { it.attributeValue == listItemStyleValue }
        setListItemStyle(listItemStyle)
    }

    private fun setupTierIndicator(typedAttributes: TypedArray) {
        // Only value 0 maps to Plus. Any other value, or an absent attribute (-1), gives null,
        // which hides the indicator.
        val type = if (typedAttributes.getInt(R.styleable.SumUpOneLineNavigationItem_tierIndicatorType, -1) == 0) {
            SumUpTierIndicatorType.Plus
        } else {
            null
        }
        // The attribute is used as a position in the entries list. For example, -1 or a value past
        // the last entry falls back to M.
        val size = SumUpTierIndicatorSize.entries
            .getOrElse(typedAttributes.getInt(R.styleable.SumUpOneLineNavigationItem_tierIndicatorSize, -1), { SumUpTierIndicatorSize.M })
        setTierIndicator(type, size)
    }

    private fun setupStatusPill(typedAttributes: TypedArray) {
        // A missing status text yields null, so setStatusPill hides the pill without touching the
        // label.
        val statusText = typedAttributes.getString(R.styleable.SumUpOneLineNavigationItem_sumupStatusText)
        val statusStyle =
            typedAttributes.getInt(R.styleable.SumUpOneLineNavigationItem_sumupStatusStyle, SumUpStatusStyle.Neutral.attributeValue)
        // An unknown style value skips setStatusPill entirely, so the pill keeps whatever
        // visibility the layout gave it.
        SumUpStatusStyle.entries.firstOrNull { it.attributeValue == statusStyle }?.let {
            setStatusPill(statusText, it)
        }
    }
}
