/*
 * A ConstraintLayout list row that inflates a bound layout holding a title, description, label,
 * status line, leading icon or checkbox, secondary image and divider. The init block configures it
 * once from XML styled attributes, and the public setters adjust it afterwards. The leading slot
 * is chosen by leadingType, which is read once from attributes; showLeadingView, isChecked and
 * setChecked all reach the slot through getLeadingView. Text setters hide their view when given
 * null or blank text. The description and status line share a separator whose visibility is
 * recomputed whenever either of their texts changes.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.checkbox.MaterialCheckBox
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.databinding.SumupMultiLineActionListItemBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

class SumUpMultiLineActionListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent puts the inflated children directly into this layout, so R.id
     * lookups in ConstraintSet calls find them here.
     */
    private val binding = SumupMultiLineActionListItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only setupLeadingType assigns this, during init; showCheckBox leaves it untouched.
     */
    private var leadingType: LeadingType = LeadingType.IMAGE

    // Only registers the checkbox listener; the stored value is not replaced.
    var onCheckBoxChange: (Boolean) -> Unit = { _ -> }
        set(value) {
            // Each assignment replaces the previous checkbox listener, so only the latest callback
            // fires. It fires for every checked-state change, including setChecked and row clicks
            // that toggle the box.
            binding.checkbox.setOnCheckedChangeListener { _, isChecked -> value.invoke(isChecked) }
        }

    var isMultilineDescription = false
        set(value) {
            // Returning early skips the relayout. Because the default is false, a false attribute
            // in init changes nothing and the description keeps its inflated height.
            if (field == value) return
            field = value
            binding.description.run {
                if (value) {
                    // Multiline mode lets the description grow to its full text height with no
                    // line cap.
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    maxLines = Int.MAX_VALUE
                    ellipsize = false
                } else {
                    // Single-line mode pins the height to the inner line dimension, so long text
                    // is cut to one ellipsized line.
                    layoutParams.height = resources.getDimensionPixelSize(R.dimen.sumup_list_item_inner_line_height)
                    maxLines = 1
                    ellipsize = true
                }
                requestLayout()
            }
        }

    init {
        // The styled attributes are recycled inside setUpInternalComponents, so they must not be
        // read after that call.
        val typedAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpMultiLineActionListItem,
            defStyleAttr,
            0
        )
        setUpInternalComponents(typedAttributes)
        // Makes the row clickable and focusable after setup, whichever leading type was chosen.
        this.enable(true)
        // This runs after setBackgroundResource in setup, which can apply the drawable's own
        // padding; zeroing it here removes that padding.
        this.setPadding(0, 0, 0, 0)
    }

    fun getIconView(): ImageView = binding.icon
    fun getSecondaryImageView(): ImageView = binding.secondaryImage
    fun getCheckbox() = binding.checkbox

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    @Deprecated("Call setTitle instead", ReplaceWith("setTitle(title?.toString())"))
    fun setTitle(title: CharSequence?) {
        setTitle(title?.toString())
    }

    fun setTitleColor(@ColorInt textColor: Int) {
        binding.title.setTextColor(textColor)
    }

    fun setTitleColorStateList(colorsStateList: ColorStateList) {
        binding.title.setTextColor(colorsStateList)
    }

    fun setDescription(description: String?) {
        binding.description.text = description
        // Blank text hides the view; the separator is then recomputed because it depends on this
        // text.
        binding.description.visibility = if (description.isNullOrBlank()) GONE else VISIBLE
        updateSecondLineContentSeparatorVisibility()
    }

    @Deprecated("Call setDescription instead", ReplaceWith("setDescription(description?.toString())"))
    fun setDescription(description: CharSequence?) {
        setDescription(description?.toString())
    }

    fun setDescriptionColor(@ColorInt textColor: Int) {
        binding.description.setTextColor(textColor)
    }

    fun setDescriptionColorStateList(colorStateList: ColorStateList) {
        binding.description.setTextColor(colorStateList)
    }

    fun showLeadingView(show: Boolean) {
        // For a checkbox row, the row's clickability follows the checkbox visibility, since a row
        // click is what toggles the box.
        when (leadingType) {
            LeadingType.CHECKBOX -> enable(show)
            else -> Unit
        }
        getLeadingView().visibility = if (show) VISIBLE else GONE
    }

    /**
     * Returns null whenever leadingType is IMAGE, even if showCheckBox was called.
     */
    fun isChecked(): Boolean? = (getLeadingView() as? MaterialCheckBox)?.isChecked
    fun setChecked(isChecked: Boolean) {
        (getLeadingView() as? MaterialCheckBox)?.isChecked = isChecked
    }

    fun setIcon(@DrawableRes resId: Int, iconSize: IconSize) {
        setIcon(resId)
        setIconSize(iconSize)
    }

    fun setIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
        binding.icon.visibility = if (drawable == null) GONE else VISIBLE
    }

    fun setIcon(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
        // A resource id of 0 clears and hides the icon.
        binding.icon.visibility = if (resId == 0) GONE else VISIBLE
    }

    fun setIconSize(iconSize: IconSize) {
        binding.icon.run {
            // The same dimension sets both sides, so the icon is always square; for example, SMALL
            // uses sumup_image_view_small_size for width and height.
            val size = context.resources.getDimensionPixelSize(iconSize.iconSize)
            layoutParams.height = size
            layoutParams.width = size
            requestLayout()
        }
    }

    fun setSecondaryImage(drawable: Drawable?) {
        binding.secondaryImage.setImageDrawable(drawable)
        binding.secondaryImage.visibility = if (drawable == null) GONE else VISIBLE
    }

    fun setSecondaryImage(@DrawableRes resId: Int) {
        binding.secondaryImage.setImageResource(resId)
        binding.secondaryImage.visibility = if (resId == 0) GONE else VISIBLE
    }

    fun setLabel(label: String?) {
        binding.label.text = label
        binding.label.visibility = if (label.isNullOrBlank()) GONE else VISIBLE
    }

    @Deprecated("Call the setLabel function instead", ReplaceWith("setLabel(label?.toString())"))
    fun setLabel(label: CharSequence?) {
        setLabel(label?.toString())
    }

    fun setLabelColor(@ColorInt textColor: Int) {
        binding.label.setTextColor(textColor)
    }

    fun setLabelDecoration(textDecoration: SumUpTextDecoration) {
        binding.label.textDecoration = textDecoration
    }

    fun setLabelWeight(textWeight: SumUpTextWeight.Body) {
        binding.label.textWeight = textWeight
    }

    fun setDividerVisibility(showDivider: Boolean) {
        binding.divider.visibility = if (showDivider) VISIBLE else GONE
    }

    fun setDividerLast(isVisible: Boolean) {
        // Clones the current constraints, then clears the divider's start constraint before
        // reconnecting its start edge.
        val set = ConstraintSet().also { it.clone(this) }
        set.clear(R.id.divider, ConstraintSet.START)
        // When true, the divider starts at the parent's start edge and spans the full width. When
        // false, it starts after leading_barrier and is indented past the leading view.
        if (isVisible) {
            set.connect(R.id.divider, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        } else {
            set.connect(R.id.divider, ConstraintSet.START, R.id.leading_barrier, ConstraintSet.END)
        }
        set.applyTo(this)
    }

    fun showCheckBox() {
        // Only shows and wires the checkbox; leadingType stays as read from attributes.
        setupLeadingCheckbox()
    }

    fun setStatusLine(
        text: String?,
        icon: SumUpStatusLine.Icon?,
        style: SumUpStatusStyle = SumUpStatusStyle.Neutral
    ) {
        with(binding) {
            // Clearing the text to empty lets the separator check treat the status line as absent;
            // its style and icon are left as they were.
            if (text.isNullOrBlank()) {
                statusLine.text = ""
                statusLine.gone()
            } else {
                statusLine.text = text
                statusLine.setStyle(style)
                statusLine.setIcon(icon)
                statusLine.visible()
            }
        }

        updateSecondLineContentSeparatorVisibility()
    }

    @Deprecated(
        message = "Use setStatusLine with a String text.",
        replaceWith = ReplaceWith(expression = "setStatusLine(text?.toString(), icon, style)")
    )
    fun setStatusLine(
        text: CharSequence?,
        icon: SumUpStatusLine.Icon?,
        style: SumUpStatusStyle = SumUpStatusStyle.Neutral
    ) {
        setStatusLine(text?.toString(), icon, style)
    }

    /**
     * Controls both clickability and focusability of the whole row, not of the child views.
     */
    private fun enable(enable: Boolean) {
        isClickable = enable
        isFocusable = enable
    }

    private fun getLeadingView(): View = when (leadingType) {
        LeadingType.IMAGE -> binding.icon
        LeadingType.CHECKBOX -> binding.checkbox
    }

    /**
     * Unknown values, including the -1 default used when the attribute is absent, fall back to
     * None; for example, 1 gives Italic and -1 gives None.
     */
    private fun mapTextDecorationAttribute(value: Int): SumUpTextDecoration = when (value) {
        0 -> SumUpTextDecoration.None
        1 -> SumUpTextDecoration.Italic
        2 -> SumUpTextDecoration.StrikeThrough
        else -> SumUpTextDecoration.None
    }

    /**
     * Same fallback rule: 2 gives Bold, while -1 or any unmatched value gives Regular.
     */
    private fun mapTextWeightAttribute(value: Int): SumUpTextWeight.Body = when (value) {
        0 -> SumUpTextWeight.Body.Regular
        1 -> SumUpTextWeight.Body.Semibold
        2 -> SumUpTextWeight.Body.Bold
        else -> SumUpTextWeight.Body.Regular
    }

    private fun setUpInternalComponents(typedAttributes: TypedArray) {
        // The try/finally recycles the TypedArray even if a setup step throws. The multiline flag
        // is applied last, after the description text is set.
        try {
            setupTitle(typedAttributes)
            setupDescription(typedAttributes)
            setupLeadingType(typedAttributes)
            setupSecondaryImage(typedAttributes)
            setupLabel(typedAttributes)
            setupStatusLine(typedAttributes)
            setBackgroundResource(R.drawable.sumup_list_item_background)
            isMultilineDescription =
                typedAttributes.getBoolean(R.styleable.SumUpMultiLineActionListItem_sumupMultilineDescription, false)
        } finally {
            typedAttributes.recycle()
        }
    }

    private fun setupIcon(attributes: TypedArray) {
        setIcon(attributes.getDrawable(R.styleable.SumUpMultiLineActionListItem_sumupIcon))
        val iconSizeAttributeValue = attributes.getInt(
            R.styleable.SumUpMultiLineActionListItem_sumupIconSize,
            IconSize.LARGE.attributeValue
        )
        // Only 0, 1 and 2 match an entry; any other attribute value makes first throw
        // NoSuchElementException. An absent attribute defaults to LARGE.
        val iconSize = IconSize.entries.first { it.attributeValue == iconSizeAttributeValue }
        setIconSize(iconSize)
    }

    private fun setupLeadingCheckbox() {
        // Show the checkbox and hide the icon
        binding.icon.visibility = GONE
        val checkbox = binding.checkbox.apply { visible() }

        // setOnClickListener also makes the row clickable. Each click flips the checkbox, which in
        // turn triggers the onCheckBoxChange callback.
        setOnClickListener {
            // toggle the checkbox when the item is clicked
            checkbox.isChecked = !checkbox.isChecked
        }
    }

    private fun setupLeadingType(attributes: TypedArray) {
        val leadingTypeAttributeValue = attributes.getInt(
            R.styleable.SumUpMultiLineActionListItem_sumupLeadingType,
            LeadingType.IMAGE.attributeValue
        )
        // Unknown attribute values fall back to IMAGE, so the icon is set up instead of the
        // checkbox.
        leadingType = LeadingType.create(leadingTypeAttributeValue)
        when (leadingType) {
            LeadingType.IMAGE -> setupIcon(attributes)
            LeadingType.CHECKBOX -> setupLeadingCheckbox()
        }
    }

    private fun setupSecondaryImage(attributes: TypedArray) {
        setSecondaryImage(attributes.getDrawable(R.styleable.SumUpMultiLineActionListItem_sumupSecondaryImage))
    }

    private fun setupTitle(typedAttributes: TypedArray) {
        setTitle(typedAttributes.getString(R.styleable.SumUpMultiLineActionListItem_sumupTitle))
        // A colour is applied only when the attribute is present; otherwise the inflated title
        // colour stays.
        typedAttributes.getColorStateList(R.styleable.SumUpMultiLineActionListItem_sumupTitleColor)?.let {
            setTitleColorStateList(it)
        }
    }

    private fun setupDescription(typedAttributes: TypedArray) {
        setDescription(typedAttributes.getString(R.styleable.SumUpMultiLineActionListItem_sumupDescription))
        typedAttributes.getColorStateList(R.styleable.SumUpMultiLineActionListItem_sumupDescriptionColor)?.let {
            setDescriptionColorStateList(it)
        }
    }

    private fun setupLabel(typedAttributes: TypedArray) {
        setLabel(typedAttributes.getString(R.styleable.SumUpMultiLineActionListItem_sumupLabel))
        val decorationAttributeValue = typedAttributes.getInt(
            R.styleable.SumUpMultiLineActionListItem_sumupLabelDecoration,
            -1
        )
        setLabelDecoration(
            mapTextDecorationAttribute(decorationAttributeValue)
        )
        val weightAttributeValue = typedAttributes.getInt(
            R.styleable.SumUpMultiLineActionListItem_sumupLabelWeight,
            -1
        )
        setLabelWeight(
            mapTextWeightAttribute(weightAttributeValue)
        )
        // The label colour is written straight to the label view, not through setLabelColor,
        // because a ColorStateList is needed here.
        typedAttributes.getColorStateList(R.styleable.SumUpMultiLineActionListItem_sumupLabelColor)?.let {
            binding.label.setTextColor(it)
        }
    }

    private fun setupStatusLine(attributes: TypedArray) {
        val text = attributes.getString(R.styleable.SumUpMultiLineActionListItem_sumupStatusLineText)

        val iconAttributeValue = attributes.getInt(
            R.styleable.SumUpMultiLineActionListItem_sumupStatusLineIcon,
            -1
        )
        // Null when the attribute is absent (-1) or matches no icon, so the status line shows
        // without an icon.
        val icon = SumUpStatusLine.Icon.entries.firstOrNull {
            it.attributeValue == iconAttributeValue
        }

        val statusStyleAttributeValue = attributes.getInt(
            R.styleable.SumUpMultiLineActionListItem_sumupStatusStyle,
            SumUpStatusStyle.Neutral.attributeValue
        )
        val style = SumUpStatusStyle.entries.firstOrNull {
            it.attributeValue == statusStyleAttributeValue
        }

        // If the style value matches no entry, setStatusLine is skipped entirely. The status line
        // then keeps its inflated state and the separator is not recomputed here. With no text and
        // the default Neutral style, the status line is hidden.
        style?.let {
            setStatusLine(text, icon, it)
        }
    }

    private fun updateSecondLineContentSeparatorVisibility() {
        // The separator appears only when both texts are non-blank. For example, description
        // "Paid" with an empty status line gives GONE, and both non-empty gives VISIBLE.
        binding.secondLineContentSeparator.visibility = if (
            !binding.description.text.isNullOrBlank() &&
            !binding.statusLine.text.isNullOrBlank()
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * attributeValue holds the integer that XML attributes use for each type.
     */
    enum class LeadingType(val attributeValue: Int) {
        IMAGE(0), CHECKBOX(1);

        companion object {
            /**
             * Unmatched integers map to IMAGE, matching the default used when the attribute is
             * missing.
             */
            fun create(value: Int) = entries.firstOrNull { it.attributeValue == value } ?: IMAGE
        }
    }

    /**
     * attributeValue is the XML integer; iconSize is the dimension resource that setIconSize reads
     * for both width and height.
     */
    enum class IconSize(val attributeValue: Int, @DimenRes val iconSize: Int) {
        SMALL(0, R.dimen.sumup_image_view_small_size),
        MEDIUM(1, R.dimen.sumup_image_view_medium_size),
        LARGE(2, R.dimen.sumup_image_view_large_size);
    }
}
