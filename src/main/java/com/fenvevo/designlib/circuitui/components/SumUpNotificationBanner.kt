/*
 * A flat card banner that shows an optional title, description, image, call-to-action button,
 * dismiss icon, tier indicator and custom view. The init block inflates the child layout, removes
 * the card's stroke and elevation, and applies a themed corner radius. It then passes the XML
 * attributes to setupViews, which applies each value through the same public setters callers use
 * later, so XML and code configuration give the same result. Each content setter also shows or
 * hides its own view based on the value it receives.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicator
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorSize
import com.fenvevo.designlib.circuitui.components.tier.SumUpTierIndicatorType
import com.fenvevo.designlib.circuitui.extensions.getAttrColor
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex
import com.fenvevo.designlib.circuitui.models.SumUpNotificationBannerStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpNotificationBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Public choice of button style; setButtonType maps each value one-to-one onto
     * SumUpButtonType.
     */
    enum class ButtonType {
        PRIMARY,
        SECONDARY,
        TERTIARY,
    }

    /**
     * Each lazy lookup runs on first access and is then cached, so no child may be read before the
     * inflate call in init adds these ids to the hierarchy.
     */
    private val tierIndicator by lazy(LazyThreadSafetyMode.NONE) { findViewById<SumUpTierIndicator>(R.id.notification_banner_tier_indicator) }
    private val titleView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.notification_banner_title) }
    private val bodyView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.notification_banner_body) }
    private val imageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.notification_banner_image) }
    private val frameLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<FrameLayout>(R.id.notification_banner_frame_layout) }
    private val ctaButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<SumUpButton>(R.id.notification_banner_cta_button) }
    private val dismissButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.notification_banner_dismiss) }

    init {
        // Passing this as the root attaches the inflated children directly to the card.
        inflate(context, R.layout.sumup_notification_banner, this)

        strokeWidth = 0
        elevation = 0f
        radius = ViewUtils.obtainDimenAttributeValueInPx(context, R.attr.circuitUi_tokens_corner_radius_Kilo)
        // No default style resource is given, so values come from the attributes, defStyleAttr and
        // the theme; the array is recycled right after setupViews and must not be kept.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpNotificationBanner, defStyleAttr, 0)
        setupViews(typedArray)
        typedArray.recycle()
    }

    private fun setupViews(attributes: TypedArray) {
        // A missing style attribute reads as 0 and is handed to from unchanged.
        val bannerStyle =
            SumUpNotificationBannerStyle.from(
                attributes.getInt(R.styleable.SumUpNotificationBanner_sumupNotificationBannerStyle, 0),
            )
        setBannerStyle(bannerStyle)

        val title = attributes.getString(R.styleable.SumUpNotificationBanner_sumupTitle)
        setTitle(title)

        val description = attributes.getString(R.styleable.SumUpNotificationBanner_sumupDescription)
        setDescription(description)

        // The raw index goes through getButtonTypeFromIndex, not the ButtonType enum, so XML uses
        // the index order that function defines.
        ctaButton.type =
            getButtonTypeFromIndex(
                attributes.getInt(
                    R.styleable.SumUpNotificationBanner_sumupButtonType,
                    0,
                ),
            )
        // The setter runs only when the attribute is present, so without it the button keeps the
        // visibility the layout gives it.
        attributes.getString(R.styleable.SumUpNotificationBanner_sumupNotificationBannerActionText)?.let {
            setButtonTitle(it)
        }

        // A missing image attribute yields 0, which setImage treats as no image and hides the
        // view.
        val imageResourceId = attributes.getResourceId(R.styleable.SumUpNotificationBanner_sumupImage, 0)
        setImage(imageResourceId)

        val isBannerDismissable =
            attributes.getBoolean(R.styleable.SumUpNotificationBanner_sumupNotificationBannerIsDismissable, false)
        setDismissable(isBannerDismissable)

        val tierIndicatorType =
            when (attributes.getInt(R.styleable.SumUpNotificationBanner_tierIndicatorType, -1)) {
                0 -> SumUpTierIndicatorType.Plus
                else -> null
            }
        // getOrElse treats the int as an index into the enum entries: 1 picks entries[1], while -1
        // or an out-of-range value falls back to S.
        val tierIndicatorSize =
            SumUpTierIndicatorSize.entries.toTypedArray()
                .getOrElse(attributes.getInt(R.styleable.SumUpNotificationBanner_tierIndicatorSize, -1)) { SumUpTierIndicatorSize.S }
        setTierIndicator(tierIndicatorType, tierIndicatorSize)
    }

    /**
     * Sets the styling for the banner based on the provided style.
     */
    fun setBannerStyle(style: SumUpNotificationBannerStyle) {
        // Set the background color using the specific attribute for this style
        setCardBackgroundColor(context.getAttrColor(style.backgroundColorAttrRes))

        // Get the content color from its specific attribute
        val contentColor = context.getAttrColor(style.contentColorAttrRes)

        // Apply colors to the texts
        titleView.setTextColor(contentColor)
        bodyView.setTextColor(contentColor)

        // Apply filter to dismiss button
        dismissButton.setColorFilter(contentColor)
    }

    /**
     * Each call replaces the previous click listener, so only the latest action runs.
     */
    fun setButtonAction(action: () -> Unit) {
        ctaButton.setOnClickListener { action() }
    }

    fun setButtonTitle(buttonTitle: String?) {
        // Null or empty text hides the button, but the text is still assigned.
        ctaButton.isVisible = buttonTitle.isNullOrEmpty().not()
        ctaButton.text = buttonTitle
    }

    /**
     * The when covers every enum value, so adding one to ButtonType fails to compile until it is
     * mapped here.
     */
    fun setButtonType(type: ButtonType) {
        ctaButton.type =
            when (type) {
                ButtonType.PRIMARY -> SumUpButtonType.PRIMARY
                ButtonType.SECONDARY -> SumUpButtonType.SECONDARY
                ButtonType.TERTIARY -> SumUpButtonType.TERTIARY
            }
    }

    fun setDescription(description: CharSequence?) {
        // Null or empty hides the body view; the same rule applies to the title in setTitle.
        bodyView.isVisible = description.isNullOrEmpty().not()
        bodyView.text = description
    }

    fun setDismissButtonAction(action: () -> Unit) {
        dismissButton.setOnClickListener { action() }
    }

    fun setDismissable(isBannerDismissable: Boolean) {
        dismissButton.isVisible = isBannerDismissable
    }

    fun setImage(
        @DrawableRes imageResourceId: Int,
    ) {
        // Images are only shown on screens that are not flagged as small
        val isTablet = resources.getBoolean(R.bool.isSmallScreen).not()
        // Set visibility based on the image resource ID and screen type
        imageView.isVisible = imageResourceId != 0 && isTablet
        imageView.setImageResource(imageResourceId)
    }

    /**
     * Sets the tier indicator with the specified tier type and size.
     * If the type is null, the tier indicator is hidden.
     */
    fun setTierIndicator(
        type: SumUpTierIndicatorType?,
        size: SumUpTierIndicatorSize = SumUpTierIndicatorSize.S,
    ) {
        // Size is applied only together with a type; hiding the indicator leaves its last type and
        // size in place.
        if (type != null) {
            tierIndicator.type = type
            tierIndicator.size = size
            tierIndicator.isVisible = true
        } else {
            tierIndicator.isVisible = false
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.isVisible = title.isNullOrEmpty().not()
        titleView.text = title
    }

    /**
     * Replaces the content of the custom view container with the given View
     * and makes the container visible.
     */
    fun setView(view: View) {
        // Clearing first keeps the container at a single child, so repeated calls replace the view
        // rather than stack it.
        frameLayout.removeAllViews()
        frameLayout.addView(view)
        frameLayout.isVisible = true
    }
}
