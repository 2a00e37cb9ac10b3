package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine.Icon
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextWeight
import com.fenvevo.designlib.circuitui.databinding.SumupMultiLineNavigationListItemBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpListItemInsetTrailingVisibility
import com.fenvevo.designlib.circuitui.models.SumUpListItemStates
import com.fenvevo.designlib.circuitui.models.SumUpListItemStyle
import com.fenvevo.designlib.circuitui.models.SumUpMultilineContentStyle
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpMultiLineNavigationListItem @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributes, defStyleAttr) {
    private val binding: SumupMultiLineNavigationListItemBinding =
        SumupMultiLineNavigationListItemBinding.inflate(LayoutInflater.from(context), this)

    private var titleColorStateList: ColorStateList? = null
    private var descriptionColorStateList: ColorStateList? = null
    private var isMultilineDescription: Boolean = false

    init {
        val typedAttributes = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpMultiLineNavigationListItem,
            defStyleAttr,
            0,
        )

        setUpInternalComponents(typedAttributes)

        // The whole row is the touch target, so it takes clicks and focus itself.
        isClickable = true
        isFocusable = true

        // This runs after setup and clears any padding that came from XML attributes or a style.
        setPadding(0, 0, 0, 0)
    }

    /**
     * Sets the main title of the list item.
     * @param title The text to display as the title.
     */
    fun setTitle(title: String?) {
        binding.title.text = title
    }

    /**
     * Returns the differentiated [ImageView] for the optional icon on the leading edge of the list item.
     * @return The [ImageView] instance responsible for displaying the icon.
     */
    fun getIconView(): ImageView = binding.icon

    /**
     * Returns the [RadioButton] for the optional radio button on the leading edge of the list item.
     * @return The [RadioButton] instance.
     */
    fun getRadioButton(): RadioButton = binding.radioButton

    /**
     * Returns the differentiated [ImageView] for an optional secondary image on the list item.
     * @return The [ImageView] instance responsible for displaying the image.
     */
    fun getSecondaryImageView(): ImageView = binding.secondaryImage

    /**
     * Indicates whether the description may span multiple lines.
     */
    fun isMultilineDescription(): Boolean = isMultilineDescription

    /**
     * Indicates whether the leading optional radio button is checked, if present.
     * @return True if a radio button is visible and checked, false otherwise.
     */
    fun isRadioButtonChecked(): Boolean = binding.radioButton.isVisible && binding.radioButton.isChecked

    /**
     * Configures the visual content style of the list item, which determines
     * the layout variant of the title and description.
     * @param style The desired [SumUpMultilineContentStyle] to apply.
     */
    fun setContentStyle(style: SumUpMultilineContentStyle) {
        val listItemTitleColor = ContextCompat.getColorStateList(context, R.color.sumup_list_item_title_color_selector)
        val listItemTitleColorSubtle = ColorStateList.valueOf(
            ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_foreground_Subtle),
        )
        when (style) {
            SumUpMultilineContentStyle.PAIR -> {
                binding.title.apply {
                    textSize = SumUpTextSize.Body.M
                    // An explicit title or description color set through XML or the color setters
                    // always wins over the style default. PAIR_INVERTED swaps the sizes and the
                    // default colors between the two lines.
                    setTextColor(titleColorStateList ?: listItemTitleColor)
                }

                binding.description.apply {
                    textSize = SumUpTextSize.Body.S
                    setTextColor(descriptionColorStateList ?: listItemTitleColorSubtle)
                }
            }
            SumUpMultilineContentStyle.PAIR_INVERTED -> {
                binding.title.apply {
                    textSize = SumUpTextSize.Body.S
                    setTextColor(titleColorStateList ?: listItemTitleColorSubtle)
                }

                binding.description.apply {
                    textSize = SumUpTextSize.Body.M
                    setTextColor(descriptionColorStateList ?: listItemTitleColor)
                }
            }
        }
    }

    /**
     * Sets the optional secondary descriptive text that appears below the title.
     * If the description is null or blank, the `description` view and the `second line separator` will be hidden.
     * @param description The text content to display.
     */
    fun setDescription(description: String?) {
        binding.description.text = description
        // Blank text counts as absent. The text is still assigned, so the separator check sees
        // exactly this value.
        binding.description.isVisible = !description.isNullOrBlank()
        // The separator depends on both the description and the status line, so it is recomputed
        // after either changes.
        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * Sets the description text color using a color ColorInt.
     * @param color The ColorInt color value.
     */
    fun setDescriptionColor(@ColorInt color: Int) {
        val colorState = ColorStateList.valueOf(color)
        // Routed through the ColorStateList setter so the color is stored and survives a later
        // setContentStyle call.
        setDescriptionColorStateList(colorState)
    }

    /**
     * Sets the description text color using a [ColorStateList].
     * @param colorStateList The [ColorStateList] to apply to the description view.
     */
    fun setDescriptionColorStateList(colorStateList: ColorStateList) {
        // Kept so that setContentStyle does not replace it with the style's default color.
        descriptionColorStateList = colorStateList
        binding.description.setTextColor(colorStateList)
    }

    /**
     * Sets the detail text that appears at the trailing edge of the main content.
     * If the detail is null or blank, the `detail` view will be hidden.
     * @param detail The text content to display.
     */
    fun setDetail(detail: String?) {
        binding.detail.text = detail
        binding.detail.isVisible = !detail.isNullOrBlank()
    }

    /**
     * Sets the text color of the detail.
     * @param color The color to apply to the detail view.
     */
    fun setDetailColor(@ColorInt color: Int) {
        // Not stored. setContentStyle never touches the detail, so nothing overrides this color
        // later.
        binding.detail.setTextColor(color)
    }

    /**
     * Sets the text decoration of the detail.
     * @param textDecoration The [SumUpTextDecoration] to apply to the detail.
     */
    fun setDetailDecoration(textDecoration: SumUpTextDecoration) {
        binding.detail.textDecoration = textDecoration
    }

    /**
     * Sets the text weight of the detail.
     * @param textWeight The [SumUpTextWeight.Body] to apply to the detail.
     */
    fun setDetailWeight(textWeight: SumUpTextWeight.Body) {
        binding.detail.textWeight = textWeight
    }

    /**
     * Controls where the divider line at the bottom of the list item starts.
     * If true, the divider is positioned under the entire item, starting from the leading edge.
     * If false, it starts from the leading barrier, leaving space for an icon.
     * @param isVisible If true, the divider starts directly below the item's start.
     * If false, the divider starts at the leading barrier, leaving a space for an icon if present.
     */
    fun setDividerLast(isVisible: Boolean) {
        val constraintSet = ConstraintSet()
        // cloning requires every child of this layout to have an ID.
        constraintSet.clone(this)

        // clear removes only the divider's START constraint, which is reconnected below.
        constraintSet.clear(R.id.divider, ConstraintSet.START)

        if (isVisible) {
            // The divider starts directly from the view's start
            constraintSet.connect(R.id.divider, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        } else {
            // The divider starts from the leading barrier
            constraintSet.connect(R.id.divider, ConstraintSet.START, R.id.leading_barrier, ConstraintSet.END)
        }

        constraintSet.applyTo(this)
    }

    /**
     * Controls the visibility of the divider below the list item.
     * @param showDivider True to show the divider, false to hide it.
     */
    fun setDividerVisibility(showDivider: Boolean) {
        binding.divider.isVisible = showDivider
    }

    /**
     * Sets the drawable icon for the leading edge.
     * If the resource ID is 0 or the radio button is visible, the `icon` view will be hidden.
     * @param drawable The resource ID of the drawable.
     */
    fun setIcon(@DrawableRes drawable: Int) {
        // The icon stays hidden while the radio button occupies the leading slot. A zero resource
        // ID also hides it.
        if (binding.radioButton.isVisible || drawable == 0) {
            binding.icon.gone()
            return
        }
        binding.icon.setImageResource(drawable)
        binding.icon.visible()
    }

    /**
     * Sets the drawable icon for the leading edge.
     * If the icon is null or the radio button is visible, the `icon` view will be hidden.
     * @param drawable The drawable to display.
     */
    fun setIcon(drawable: Drawable?) {
        if (binding.radioButton.isVisible || drawable == null) {
            binding.icon.gone()
            return
        }
        binding.icon.setImageDrawable(drawable)
        binding.icon.visible()
    }

    /**
     * Sets the tint color applied to the leading icon.
     * This method resolves the provided color resource ID to a [ColorStateList]
     * and applies it to the underlying ImageView's drawable.
     * @param contentColorResId The resource ID of the color to apply.
     */
    fun setIconTint(@ColorRes contentColorResId: Int) {
        binding.icon.imageTintList = ContextCompat.getColorStateList(context, contentColorResId)
    }

    /**
     * Sets the drawable secondary image.
     * If the resource ID is 0, the `secondaryImage` view will be hidden.
     * @param drawable The resource ID of the drawable.
     */
    fun setSecondaryImage(@DrawableRes drawable: Int) {
        // Resource ID 0 clears the image as well as hiding the view.
        binding.secondaryImage.setImageResource(drawable)
        binding.secondaryImage.isVisible = drawable != 0
    }

    /**
     * Sets the drawable secondary image.
     * If the image is null, the `secondaryImage` view will be hidden.
     * @param drawable The drawable to display.
     */
    fun setSecondaryImage(drawable: Drawable?) {
        // Null clears the image as well as hiding the view.
        binding.secondaryImage.setImageDrawable(drawable)
        binding.secondaryImage.isVisible = drawable != null
    }

    /**
     * Sets the label text that appears at the trailing edge of the list item.
     * In case the label is empty or null, the view will be hidden and the chevron will be visible instead.
     * @param label The text content to display.
     */
    fun setLabel(label: String?) {
        binding.label.text = label
        // The label chevron and the plain chevron are mutually exclusive. A null or blank label
        // shows only the plain chevron.
        binding.label.isVisible = !label.isNullOrBlank()
        binding.labelChevron.isVisible = !label.isNullOrBlank()
        binding.chevron.isVisible = label.isNullOrBlank()
    }

    /**
     * Controls the visibility of the chevron that appears next to the label.
     * @param isVisible True to show the chevron, false to hide it.
     */
    fun setLabelChevronVisibility(isVisible: Boolean) {
        binding.labelChevron.isVisible = isVisible
    }

    /**
     * Sets the text color of the label.
     * @param color The color to apply to the label text.
     */
    fun setLabelColor(@ColorInt color: Int) {
        binding.label.setTextColor(color)
    }

    /**
     * Sets the text decoration of the label.
     * @param textDecoration The [SumUpTextDecoration] to apply to the label.
     */
    fun setLabelDecoration(textDecoration: SumUpTextDecoration) {
        binding.label.textDecoration = textDecoration
    }

    /**
     * Sets the text weight of the label.
     * @param textWeight The [SumUpTextWeight.Body] to apply to the label.
     */
    fun setLabelWeight(textWeight: SumUpTextWeight.Body) {
        binding.label.textWeight = textWeight
    }

    /**
     * Sets the presentation style of the list item.
     *
     * @param sumUpListItemStyle [SumUpListItemStyle] The presentation style for the list item.
     */
    fun setListItemStyle(sumUpListItemStyle: SumUpListItemStyle) {
        setBackgroundResource(sumUpListItemStyle.background)
        // The divider is visible only for the Plain style. This overwrites any earlier
        // setDividerVisibility call, so call that one afterwards.
        binding.divider.isVisible = sumUpListItemStyle == SumUpListItemStyle.Plain
    }

    /**
     * Sets the text of an optional status line.
     * @param text A String describing the status.
     * @param icon [SumUpStatusLine.Icon] The icon of the line.
     * @param style [SumUpStatusStyle] The style of the line. By default, it is [SumUpStatusStyle.Neutral]
     */
    fun setStatusLine(
        text: String?,
        icon: Icon?,
        style: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        // Blank text only hides the line and leaves its previous text in place.
        if (text.isNullOrBlank()) {
            binding.statusLine.gone()
        } else {
            binding.statusLine.text = text
            binding.statusLine.setStyle(style)
            binding.statusLine.setIcon(icon)
            binding.statusLine.visible()
        }

        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * Sets the text of an optional status pill.
     * @param statusText A String describing the status.
     * @param statusStyle [SumUpStatusStyle] The style of the pill. By default, it is [SumUpStatusStyle.Neutral]
     */
    fun setStatusPill(
        statusText: CharSequence?,
        statusStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        binding.statusPill.text = statusText
        // The style is applied even when the pill ends up hidden, so it is already in place the
        // next time text is set.
        binding.statusPill.setStyle(statusStyle)
        if (statusText.isNullOrBlank()) {
            binding.statusPill.gone()
        } else {
            // A visible pill hides the status line and caps the title at 2 lines. Hiding the pill
            // later restores neither.
            binding.statusPill.visible()
            binding.statusLine.gone()
            binding.title.maxLines = 2
        }

        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * Sets the text of an optional status pill to display at the end of the list item.
     * If statusText is null or blank, the view will be hidden.
     * @param statusText A String describing the status. Pass null or an empty string to hide the pill.
     * @param statusStyle [SumUpStatusStyle] The style of the pill. By default, it is [SumUpStatusStyle.Neutral].
     */
    fun setStatusPillEnd(
        statusText: CharSequence?,
        statusStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        binding.statusPillEnd.text = statusText
        binding.statusPillEnd.setStyle(statusStyle)

        // Unlike setStatusPill, this pill does not touch the status line or the title's line
        // limit.
        binding.statusPillEnd.isVisible = !statusText.isNullOrBlank()

        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * Configures the visual style and size of an optional tier indicator.
     * @param type [SumUpTierIndicatorType] The type of indicator to display, or `null` to hide it.
     * @param size [SumUpTierIndicatorSize] The desired size of the indicator. If not provided, defaults to the medium size.
     */
    fun setTierIndicator(
        type: SumUpTierIndicatorType?,
        size: SumUpTierIndicatorSize = SumUpTierIndicatorSize.M,
    ) {
        // A null type hides the indicator and leaves its previous type and size unchanged.
        if (type != null) {
            binding.tierIndicator.type = type
            binding.tierIndicator.size = size
            binding.tierIndicator.isVisible = true
        } else {
            binding.tierIndicator.isVisible = false
        }
    }

    /**
     * Sets the main title of the list item from a [CharSequence].
     *
     * @param title The [CharSequence] to set as the title.
     */
    @Deprecated(
        "Use setTitle(title: String?) instead",
        replaceWith = ReplaceWith("this.setTitle(title?.toString())"),
    )
    @Suppress("Deprecation")
    fun setTitle(title: CharSequence?) {
        setTitle(title?.toString())
    }

    /**
     * Sets the text to display in the second line of the list item.
     *
     * This method is intended to override the standard description text with the provided [CharSequence].
     * It is useful when more specific text control is desired.
     *
     * @param description The [CharSequence] to set as the text for the second line.
     * If null or blank, the second line's text will be cleared or hidden.
     */
    @Deprecated(
        "Use setDescription(text: String?) instead",
        replaceWith = ReplaceWith("this.setDescription(description?.toString())"),
    )
    @Suppress("Deprecation")
    fun setDescription(description: CharSequence?) {
        setDescription(description?.toString())
    }

    /**
     * This method is intended to override the standard detail text with the provided [CharSequence].
     * It is useful when more specific text control is desired.
     *
     * @param detail The [CharSequence] to set as the text for the detail line.
     * If null or blank, the text will be cleared or hidden.
     */
    @Deprecated(
        "Use setDetail(text: String?) instead",
        replaceWith = ReplaceWith("this.setDetail(detail?.toString())"),
    )
    @Suppress("Deprecation")
    fun setDetail(detail: CharSequence?) {
        setDetail(detail?.toString())
    }

    /**
     * This method is intended to override the standard label text with the provided [CharSequence].
     * It is useful when more specific text control is desired.
     *
     * @param label The [CharSequence] to set as the text for the label line.
     * If null or blank, the text will be cleared or hidden.
     */
    @Deprecated(
        "Use setLabel(text: String?) instead",
        replaceWith = ReplaceWith("this.setLabel(label?.toString())"),
    )
    @Suppress("Deprecation")
    fun setLabel(label: CharSequence?) {
        setLabel(label?.toString())
    }

    /**
     * This method is intended to override the standard status line text with the provided [CharSequence].
     * It is useful when more specific text control is desired.
     *
     * @param text The [CharSequence] to set as the text for the status line.
     * If null or blank, the text will be cleared or hidden.
     */
    @Deprecated(
        "Use setStatusLine(text: String?) instead",
        replaceWith = ReplaceWith("this.setStatusLine(text?.toString())"),
    )
    @Suppress("Deprecation")
    fun setStatusLine(
        text: CharSequence?,
        icon: Icon?,
        style: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        setStatusLine(text?.toString(), icon, style)
    }

    /**
     * Sets the main title text color using a [ColorStateList].
     * @param colorStateList A [ColorStateList] to apply.
     */
    fun setTitleColorStateList(colorStateList: ColorStateList) {
        // Kept so that setContentStyle does not replace it with the style's default color.
        titleColorStateList = colorStateList
        binding.title.setTextColor(colorStateList)
    }

    /**
     * Sets the main title text color using a [ColorInt].
     * @param color The color to apply to the title text.
     */
    fun setTitleColor(@ColorInt color: Int) {
        val colorStateList = ColorStateList.valueOf(color)
        // Routed through the ColorStateList setter so the color is stored and survives a later
        // setContentStyle call.
        setTitleColorStateList(colorStateList)
    }

    /**
     * Configures the visibility of the content in the trailing area of the [SumUpMultiLineNavigationListItem].
     *
     * This method is used to dynamically hide the content in the trailing area of the [SumUpMultiLineNavigationListItem]
     * such as `detail`, `label` and `chevron` based on the [isVisible] parameter.
     *
     * This functionality is controlled by the `app:sumupListItemTrailingVisibility` XML attribute
     * and the [SumUpListItemInsetTrailingVisibility] enum.
     *
     * @param isVisible `true` to make the trailing content visible (according to other visibility logic),
     * `false` to hide it.
     */
    fun setTrailingVisibility(
        isVisible: Boolean,
    ) {
        // Uses isNullOrEmpty, while setLabel uses isNullOrBlank. With no label, only the plain
        // chevron is toggled and the detail is left unchanged. With a label, the detail is shown
        // only if it also has text.
        if (binding.label.text.isNullOrEmpty()) {
            binding.labelChevron.isVisible = false
            binding.chevron.isVisible = isVisible
        } else {
            binding.label.isVisible = isVisible
            binding.labelChevron.isVisible = isVisible
            binding.detail.isVisible = isVisible && !binding.detail.text.isNullOrEmpty()
        }
    }

    /**
     * Sets the selected state of the optional RadioButton.
     * @param checked True to check the radio button, false to uncheck it.
     */
    fun setRadioButtonChecked(checked: Boolean) {
        // This does nothing while the radio button is hidden, so the checked state cannot change
        // out of view.
        if (binding.radioButton.isVisible) {
            binding.radioButton.isChecked = checked
        }
    }

    /**
     * Allows the description to wrap over multiple lines, or limits it to a single ellipsized line.
     * @param value True to allow multiple lines, false for a single line.
     */
    fun setMultilineDescription(value: Boolean) {
        // Starts at false, so a false XML value returns here and the description keeps the line
        // settings from the layout file.
        if (isMultilineDescription == value) return

        isMultilineDescription = value

        binding.description.run {
            // The params are changed in place, so requestLayout below is needed for the new height
            // to take effect. In single-line mode the height is fixed to the inner line height
            // dimension.
            layoutParams.also { layoutParams ->
                layoutParams.height = if (value) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    resources.getDimensionPixelSize(R.dimen.sumup_list_item_inner_line_height)
                }
            }

            maxLines = if (value) {
                Integer.MAX_VALUE
            } else {
                1
            }

            // Ellipsizing is on only in single-line mode, which pairs with maxLines = 1.
            ellipsize = !value

            requestLayout()
        }
    }

    /**
     * Maps integer attribute values to their corresponding [SumUpTextDecoration].
     * This function translates the integer values of the XML attributes
     * to the type-safe values used in the codebase.
     * @param value The integer value from the XML attribute.
     * @return The corresponding [SumUpTextDecoration]. Defaults to [SumUpTextDecoration.None] for unknown values.
     */
    private fun mapTextDecorationAttribute(value: Int): SumUpTextDecoration = when (value) {
        // Any value other than 1 or 2, including -1 for a missing attribute, gives None.
        0 -> SumUpTextDecoration.None
        1 -> SumUpTextDecoration.Italic
        2 -> SumUpTextDecoration.StrikeThrough
        else -> SumUpTextDecoration.None
    }

    /**
     * Maps integer attribute values to their corresponding [SumUpTextWeight.Body].
     * This function translates the integer values of the XML attributes
     * to the type-safe values used in the codebase.
     * @param value The integer value from the XML attribute.
     * @return The corresponding [SumUpTextWeight.Body]. Defaults to [SumUpTextWeight.Body.Regular] for unknown values.
     */
    private fun mapTextWeightAttribute(value: Int): SumUpTextWeight.Body = when (value) {
        // Any value other than 1 or 2, including -1 for a missing attribute, gives Regular.
        0 -> SumUpTextWeight.Body.Regular
        1 -> SumUpTextWeight.Body.Semibold
        2 -> SumUpTextWeight.Body.Bold
        else -> SumUpTextWeight.Body.Regular
    }

    // --- Internal Setup Methods ---

    private fun setUpInternalComponents(typedAttributes: TypedArray) = try {
        setupIcon(typedAttributes)
        setupTitle(typedAttributes)
        setupDescription(typedAttributes)
        setupLabel(typedAttributes)
        setupDetail(typedAttributes)
        setupListItemStyle(typedAttributes)
        setupSecondaryImage(typedAttributes)
        setupStatusPill(typedAttributes)
        setupStatusPillEnd(typedAttributes)
        setupStatusLine(typedAttributes)
        setupTierIndicator(typedAttributes)
        setupTrailing(typedAttributes)
        setupListItemState(typedAttributes)
        setupRadioButton(typedAttributes)
        setupContentStyle(typedAttributes)

        val multilineDescription = typedAttributes
            .getBoolean(
                R.styleable.SumUpMultiLineNavigationListItem_sumupMultilineDescription,
                false,
            )
        setMultilineDescription(
            value = multilineDescription,
        )
    } finally {
        typedAttributes.recycle()
    }

    private fun setupContentStyle(attributes: TypedArray) {
        val contentStyleAttr = attributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupMultilineContentStyle,
            SumUpMultilineContentStyle.PAIR.attributeValue,
        )
        // `first` throws if the XML value matches no entry. Because this runs after setupTitle and
        // setupDescription, colors given in XML override the style's default colors.
        setContentStyle(SumUpMultilineContentStyle.entries.first { it.attributeValue == contentStyleAttr })
    }

    private fun setupDescription(typedAttributes: TypedArray) {
        val descriptionText = typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupDescription)
        setDescription(descriptionText)

        // Only stored here, not applied. setupContentStyle picks it up later as the override for
        // the style's default description color.
        descriptionColorStateList = typedAttributes.getColorStateList(
            R.styleable.SumUpMultiLineNavigationListItem_sumupDescriptionColor,
        )
    }

    private fun setupDetail(typedAttributes: TypedArray) {
        val detailText = typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupDetail)
        setDetail(detailText)

        // The missing-value default of -1 falls into the `else` branch of the mapper and gives
        // None. The weight attribute below likewise gives Regular.
        val detailDecorationFromAttr = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupDetailDecoration,
            -1,
        )
        val detailDecoration = mapTextDecorationAttribute(detailDecorationFromAttr)
        setDetailDecoration(detailDecoration)

        val detailWeightFromAttr = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupDetailWeight,
            -1,
        )
        val detailWeight = mapTextWeightAttribute(detailWeightFromAttr)
        setDetailWeight(detailWeight)

        typedAttributes.getColorStateList(R.styleable.SumUpMultiLineNavigationListItem_sumupDetailColor)?.let {
            binding.detail.setTextColor(it)
        }
    }

    private fun setupIcon(typedAttributes: TypedArray) {
        val iconDrawable = typedAttributes.getDrawable(R.styleable.SumUpMultiLineNavigationListItem_sumupIcon)
        setIcon(iconDrawable)
        typedAttributes.getColorStateList(
            R.styleable.SumUpMultiLineNavigationListItem_sumupIconTint,
        )?.let {
            binding.icon.imageTintList = it
        }
    }

    private fun setupLabel(typedAttributes: TypedArray) {
        val labelText = typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupLabel)
        setLabel(labelText)

        val labelDecorationFromAttr = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupLabelDecoration,
            -1,
        )
        val labelDecoration = mapTextDecorationAttribute(labelDecorationFromAttr)
        setLabelDecoration(labelDecoration)

        val labelWeightFromAttr = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupLabelWeight,
            -1,
        )
        val labelWeight = mapTextWeightAttribute(labelWeightFromAttr)
        setLabelWeight(labelWeight)

        typedAttributes.getColorStateList(R.styleable.SumUpMultiLineNavigationListItem_sumupLabelColor)?.let {
            binding.label.setTextColor(it)
        }
    }

    private fun setupListItemState(typedArray: TypedArray) {
        val listItemStateAttr = typedArray.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupListItemState,
            SumUpListItemStates.Default.attributeValue,
        )

        val selectedState = SumUpListItemStates.entries.first { listItemStateAttr == it.attributeValue }
        // Only the Selected state marks the view as selected. An unknown value makes `first`
        // throw.
        isSelected = selectedState == SumUpListItemStates.Selected
    }

    private fun setupListItemStyle(attributes: TypedArray) {
        val selectedStyle = attributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupListItemStyle,
            SumUpListItemStyle.Plain.attributeValue,
        )
        // An unknown style value makes `first` throw. This step also decides the divider's initial
        // visibility.
        setListItemStyle(SumUpListItemStyle.entries.first { selectedStyle == it.attributeValue })
    }

    private fun setupRadioButton(typedAttributes: TypedArray) {
        val leadingRadioButtonEnabled = typedAttributes.getBoolean(
            R.styleable.SumUpMultiLineNavigationListItem_sumupLeadingRadioButton,
            false,
        )
        // The radio button is only shown when no leading icon is visible
        val showRadioButton = leadingRadioButtonEnabled && binding.icon.visibility != VISIBLE
        if (showRadioButton) {
            binding.radioButton.visible()
        } else {
            binding.radioButton.gone()
        }
    }

    private fun setupSecondaryImage(attributes: TypedArray) {
        val drawableSecondaryImage = attributes.getDrawable(
            R.styleable.SumUpMultiLineNavigationListItem_sumupSecondaryImage,
        )
        setSecondaryImage(drawableSecondaryImage)
    }

    private fun setupStatusLine(attributes: TypedArray) {
        val statusLineText = attributes.getString(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusLineText,
        )
        val statusLineIconAttr = attributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusLineIcon,
            -1,
        )
        // An unknown or missing icon value, including the -1 default, becomes null, so the line
        // gets no icon.
        val statusLineIcon = Icon.entries.find { statusLineIconAttr == it.attributeValue }

        // The same sumupStatusStyle attribute styles the status pill, the end pill and the status
        // line.
        val statusStyleAttr = attributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
            SumUpStatusStyle.Neutral.attributeValue,
        )
        // `find` returns null for an unknown style. In that case the status line is left exactly
        // as the layout defines it, unlike the pill setups, where `first` would throw.
        val statusStyle = SumUpStatusStyle.entries.find { statusStyleAttr == it.attributeValue }

        if (statusStyle != null) {
            setStatusLine(statusLineText, statusLineIcon, statusStyle)
        }
    }

    private fun setupStatusPill(attributes: TypedArray) {
        val statusPillText = attributes.getString(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusPillText,
        )

        val statusStyleAttr = attributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
            SumUpStatusStyle.Neutral.attributeValue,
        )
        // An unknown style value makes `first` throw. It runs before setupStatusLine, which reads
        // the same attribute with `find`.
        val statusStyle = SumUpStatusStyle.entries.first { statusStyleAttr == it.attributeValue }

        setStatusPill(statusPillText, statusStyle)
    }

    private fun setupStatusPillEnd(attributes: TypedArray) {
        val statusPillEndText = attributes.getString(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusPillEndText,
        )

        val statusStyleAttr = attributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
            SumUpStatusStyle.Neutral.attributeValue,
        )
        val statusStyle = SumUpStatusStyle.entries.first { statusStyleAttr == it.attributeValue }

        setStatusPillEnd(statusPillEndText, statusStyle)
    }

    private fun setupTierIndicator(typedAttributes: TypedArray) {
        val tierIndicatorTypeAttr = typedAttributes.getInt(R.styleable.SumUpMultiLineNavigationListItem_tierIndicatorType, -1)
        // Only the value 0 maps to a type. Any other value, including the missing-value default of
        // -1, hides the indicator.
        val type = when (tierIndicatorTypeAttr) {
            0 -> SumUpTierIndicatorType.Plus
            else -> null
        }

        val allSizes = SumUpTierIndicatorSize.entries
        val tierIndicatorSizeAttr = typedAttributes.getInt(R.styleable.SumUpMultiLineNavigationListItem_tierIndicatorSize, -1)
        // The attribute is used as an index into SumUpTierIndicatorSize.entries. For example, 0
        // selects the first entry. The missing-value default of -1, or anything past lastIndex,
        // falls back to M.
        val size = if (tierIndicatorSizeAttr in 0..allSizes.lastIndex) {
            allSizes[tierIndicatorSizeAttr]
        } else {
            SumUpTierIndicatorSize.M // Default fallback if attribute is missing or out of range
        }

        setTierIndicator(type, size)
    }

    private fun setupTitle(typedAttributes: TypedArray) {
        val titleText = typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupTitle)
        setTitle(titleText)

        // Only stored here, not applied. setupContentStyle applies it later as the override for
        // the style's default title color.
        titleColorStateList = typedAttributes.getColorStateList(R.styleable.SumUpMultiLineNavigationListItem_sumupTitleColor)
    }

    private fun setupTrailing(typedAttributes: TypedArray) {
        val trailingVisibilityAttr = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupListItemTrailingVisibility,
            SumUpListItemInsetTrailingVisibility.VISIBLE.attributeValue,
        )

        // An unknown value makes `first` throw. The default value keeps the trailing content
        // visible.
        val trailingVisibility = SumUpListItemInsetTrailingVisibility.entries.first {
            trailingVisibilityAttr == it.attributeValue
        }
        setTrailingVisibility(trailingVisibility.isVisible)
    }

    private fun updateSecondLineContentSeparatorVisibility() {
        // Reads the status line's visibility, since a status line hidden with gone() keeps its
        // earlier text.
        binding.secondLineContentSeparator.isVisible = !binding.description.text.isNullOrBlank() &&
            binding.statusLine.isVisible
    }
}
