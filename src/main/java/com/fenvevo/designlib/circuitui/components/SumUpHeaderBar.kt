/*
 * Builds a fixed-height header bar from an inflated layout binding, with a title, superscript
 * title, navigation icons, an action item and an overflow menu item. Construction reads the view's
 * XML attributes once and sends each value through the same private setters that the public
 * methods use, so XML and code give the same result. The header style picks which navigation icons
 * are shown and attaches accessibility delegates that report them as buttons. An optional scroll
 * hook raises the bar's elevation once the linked scroll view leaves the top.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupHeaderBarBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarStyle
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarTitleSuperscriptTitleStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpHeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
        /**
         * Declared before the init block, so the children exist when handleAttributes runs;
         * inflating with this as root attaches the layout to the bar itself.
         */
        val binding: SumupHeaderBarBinding = SumupHeaderBarBinding.inflate(LayoutInflater.from(context), this)

        init {
            // The attribute array is recycled at the end of handleAttributes, so it must not be
            // read after that call.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpHeaderBar, 0, 0)
            handleAttributes(typedArray)
        }

        /**
         * A null drawable hides the action item, and a non-null one is shown; the resource-id
         * overload does the same with 0.
         */
        fun setActionIcon(drawableIcon: Drawable?) = setActionItemIcon(drawableIcon)

        fun setOverflowMenuIcon(drawableIcon: Drawable?) = setOverflowMenuItem(drawableIcon)

        private fun setActionItemIcon(drawableIcon: Drawable?) {
            val actionIcon = binding.actionItem
            drawableIcon?.let {
                actionIcon.setImageDrawable(drawableIcon)
                actionIcon.visible()
            } ?: run {
                actionIcon.gone()
            }
        }

        private fun setOverflowMenuItem(drawableIcon: Drawable?) {
            val actionIcon = binding.overflowMenuItem
            drawableIcon?.let {
                actionIcon.setImageDrawable(drawableIcon)
                actionIcon.visible()
            } ?: run {
                actionIcon.gone()
            }
        }

        /**
         * Defaults to true, so the action item is enabled at full alpha unless the attribute says
         * otherwise.
         */
        private fun handleActionItemEnabled(typedArray: TypedArray) {
            setActionEnabled(typedArray.getBoolean(R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemEnabled, true))
        }

        private fun handleActionItemIcon(typedArray: TypedArray) {
            val typedValue = TypedValue()
            // When the attribute is not set, getValue leaves typedValue untouched, so resourceId
            // stays 0 and setActionItemIcon hides the icon.
            typedArray.getValue(R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemIcon, typedValue)
            setActionItemIcon(typedValue.resourceId)

            val contentDescription =
                typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemContentDescription)

            setActionIconContentDescription(contentDescription)
        }

        /**
         * Titles are set before the title style is applied, and each step reads the same array
         * before it is recycled as the last step.
         */
        private fun handleAttributes(typedArray: TypedArray) {
            handleSuperscriptTitle(typedArray)
            handleTitle(typedArray)
            handleActionItemIcon(typedArray)
            handleOverflowMenuItemIcon(typedArray)
            handleHeaderBarStyle(typedArray)
            handleHeaderBarTitleSuperscriptTitleStyle(typedArray)
            handleActionItemEnabled(typedArray)
            typedArray.recycle()
        }

        private fun handleHeaderBarStyle(typedArray: TypedArray) {
            val headerBarStyle = typedArray.getInt(
                R.styleable.SumUpHeaderBar_sumupHeaderBarStyle,
                SumUpHeaderBarStyle.Navigational.attributeValue,
            )
            // first throws NoSuchElementException if the XML holds an integer that no style's
            // attributeValue matches.
            val headerStyle = SumUpHeaderBarStyle.entries.first {
                it.attributeValue == headerBarStyle
            }
            setHeaderBarStyle(headerStyle)
        }

        private fun handleHeaderBarTitleSuperscriptTitleStyle(typedArray: TypedArray) {
            val titleSuperscriptTitleStyle = typedArray.getInt(
                R.styleable.SumUpHeaderBar_sumupHeaderBarTitleSuperscriptTitleStyle,
                SumUpHeaderBarTitleSuperscriptTitleStyle.Normal.attributeValue,
            )
            val titleSuperscriptStyle =
                SumUpHeaderBarTitleSuperscriptTitleStyle.Companion.values.first {
                    it.attributeValue == titleSuperscriptTitleStyle
                }
            setTitleSuperscriptTitleStyle(titleSuperscriptStyle)
        }

        private fun handleOverflowMenuItemIcon(typedArray: TypedArray) {
            val typedValue = TypedValue()
            typedArray.getValue(R.styleable.SumUpHeaderBar_sumupHeaderBarOverflowMenuItemIcon, typedValue)
            setOverflowMenuItem(typedValue.resourceId)

            val contentDescription =
                typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarOverflowMenuItemContentDescription)

            setOverflowMenuIconContentDescription(contentDescription)
        }

        private fun handleSuperscriptTitle(typedArray: TypedArray) {
            val superscriptTitle = typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarSuperscriptTitle)
            setSuperscriptTitleText(superscriptTitle)
        }

        private fun handleTitle(typedArray: TypedArray) {
            val title = typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarTitle)
            setTitleText(title)
        }

        private fun setActionItemEnabled(isEnabled: Boolean) {
            val actionIconView = binding.actionItem
            actionIconView.isEnabled = isEnabled
            // Disabled items stay visible at 0.38 alpha, and isEnabled also stops their clicks.
            actionIconView.alpha = if (isEnabled) ACTION_ITEM_ALPHA_ENABLED else ACTION_ITEM_ALPHA_DISABLED
        }

        private fun setActionItemIcon(@DrawableRes resourceId: Int) {
            val actionIcon = binding.actionItem
            // 0 is the value an unset attribute yields, so it hides the icon and passes no id to
            // setImageResource.
            if (resourceId == 0) {
                actionIcon.gone()
            } else {
                actionIcon.setImageResource(resourceId)
                actionIcon.visible()
            }
        }

        /**
         * The chevron and home icons always share one visibility, since BackToHome shows them as a
         * pair.
         */
        private fun setBackToHomeVisibility(visibility: Int) {
            binding.chevronNavigationIcon.visibility = visibility
            binding.homeNavigationIcon.visibility = visibility
        }

        private fun setElevation(scrollY: Int) {
            // Only the sign matters: scrollY 0 gives no elevation and any positive offset, 1 or
            // 500, gives the same sumup_header_bar_elevation.
            elevation = if (scrollY > 0) resources.getDimension(R.dimen.sumup_header_bar_elevation) else 0f
        }

        private fun setHeaderBarStyle(headerBarStyle: SumUpHeaderBarStyle) {
            // Navigational and Closable differ only in the icon and description that come from the
            // style itself, so both share one setup path.
            when (headerBarStyle) {
                SumUpHeaderBarStyle.Navigational -> setUpPrimaryNavigationType(headerBarStyle)
                SumUpHeaderBarStyle.Closable -> setUpPrimaryNavigationType(headerBarStyle)
                SumUpHeaderBarStyle.BackToHome -> setUpSecondaryNavigationType()
            }
        }

        private fun setOverflowMenuItem(@DrawableRes resourceId: Int) {
            val actionIcon = binding.overflowMenuItem
            if (resourceId == 0) {
                actionIcon.gone()
            } else {
                actionIcon.setImageResource(resourceId)
                actionIcon.visible()
            }
        }

        /**
         * The text is set even when blank, but null, empty or whitespace-only text hides the view
         * so it takes no space.
         */
        private fun setSuperscriptTitleText(headerSuperscriptTitle: CharSequence?) {
            binding.superscriptTitleText.apply {
                text = headerSuperscriptTitle
                if (headerSuperscriptTitle.isNullOrBlank()) {
                    gone()
                } else {
                    visible()
                }
            }
        }

        /**
         * Normal makes the title the headline and the superscript the small line; Swapped gives
         * the headline appearance to the superscript and the small style to the title.
         */
        private fun setTitleSuperscriptTitleStyle(style: SumUpHeaderBarTitleSuperscriptTitleStyle) {
            var swappableText = binding.titleText
            var permanentText = binding.superscriptTitleText

            if (style == SumUpHeaderBarTitleSuperscriptTitleStyle.Swapped) {
                swappableText = binding.superscriptTitleText
                permanentText = binding.titleText
            }

            permanentText.setTextAppearance(R.style.SumUpTextBody)
            // This comes after setTextAppearance, which also sets a size, so the 12 sp size wins;
            // the reverse order would lose it.
            permanentText.textSize = TEXT_SIZE_OVERLINE

            swappableText.setTextAppearance(R.style.SumUpTextHeadline_4)
        }

        private fun setTitleText(headerTitle: CharSequence?) {
            binding.titleText.apply {
                text = headerTitle
                if (headerTitle.isNullOrBlank()) {
                    gone()
                } else {
                    visible()
                }
            }.also {
                // The title is marked as a heading whether it is shown or hidden, so it is set
                // again on each call.
                ViewCompat.setAccessibilityHeading(it, true)
            }
        }

        /**
         * Hides the back-to-home pair and shows the single navigation icon with the style's
         * drawable.
         */
        private fun setUpPrimaryNavigationType(headerBarStyle: SumUpHeaderBarStyle) {
            setBackToHomeVisibility(View.GONE)
            binding.navigationIcon.apply {
                visibility = View.VISIBLE
                setImageResource(headerBarStyle.navigationIcon)
            }

            // Each call installs a new delegate, replacing any earlier one, so the read-out
            // description follows the latest style.
            val delegate = object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    viewToSetDelegate: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(viewToSetDelegate, info)
                    val contentDescription = context.getString(headerBarStyle.navigationContentDescription)
                    // Reporting the Button class lets screen readers announce the icon as a button
                    // rather than an image.
                    info.className = "android.widget.Button"
                    info.contentDescription = contentDescription
                }
            }

            ViewCompat.setAccessibilityDelegate(binding.navigationIcon, delegate)
        }

        /**
         * The single navigation icon is hidden but keeps any delegate set by an earlier primary
         * style.
         */
        private fun setUpSecondaryNavigationType() {
            binding.navigationIcon.visibility = View.GONE
            setBackToHomeVisibility(View.VISIBLE)
            val chevronIconDelegate = object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    viewToSetDelegate: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(viewToSetDelegate, info)
                    val contentDescription =
                        context.getString(SumUpHeaderBarStyle.BackToHome.navigationContentDescription)
                    // Both back-to-home icons are marked focusable and clickable for
                    // accessibility, each with the same BackToHome description.
                    info.isFocusable = true
                    info.isClickable = true
                    info.className = "android.widget.Button"
                    info.contentDescription = contentDescription
                }
            }

            ViewCompat.setAccessibilityDelegate(binding.chevronNavigationIcon, chevronIconDelegate)

            // The home icon gets its own delegate, built the same way as the chevron's, so both
            // read out the BackToHome description.
            val homeIconDelegate = object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    viewToSetDelegate: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(viewToSetDelegate, info)
                    val contentDescription =
                        context.getString(SumUpHeaderBarStyle.BackToHome.navigationContentDescription)
                    info.isFocusable = true
                    info.isClickable = true
                    info.className = "android.widget.Button"
                    info.contentDescription = contentDescription
                }
            }

            ViewCompat.setAccessibilityDelegate(binding.homeNavigationIcon, homeIconDelegate)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Whatever height the parent offers, the bar measures to exactly the theme's
            // actionBarSize; the width spec is passed through unchanged.
            val actionBarSize = ViewUtils.obtainDimenAttributeValueInPx(context, android.R.attr.actionBarSize)
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(actionBarSize.toInt(), MeasureSpec.EXACTLY),
            )
        }

        fun setActionEnabled(isEnabled: Boolean) = setActionItemEnabled(isEnabled)

        fun setActionIcon(@DrawableRes resourceId: Int) = setActionItemIcon(resourceId)

        fun setActionIconContentDescription(contentDescription: String?) {
            binding.actionItem.contentDescription = contentDescription
        }

        /**
         * One action is set on all three navigation icons, so it works for whichever style is
         * shown, and setStyle does not require setting it again.
         */
        fun setNavigationOnClickListener(action: () -> Unit) {
            binding.run {
                navigationIcon.setOnClickListener { action() }
                chevronNavigationIcon.setOnClickListener { action() }
                homeNavigationIcon.setOnClickListener { action() }
            }
        }

        fun setOnActionItemClickListener(action: () -> Unit) {
            binding.actionItem.setOnClickListener { action() }
        }

        fun setOnOverflowMenuItemClickListener(action: () -> Unit) {
            binding.overflowMenuItem.setOnClickListener { action() }
        }

        /**
         * Either or both scroll views may be passed, and passing neither only sets the background.
         */
        fun setOnScrollHeaderBarDividingLine(scrollView: ScrollView? = null, nestedScrollView: NestedScrollView? = null) {
            // Elevation casts a shadow only from the view's outline, which by default comes from
            // its background, so a background color is supplied when none is set.
            if (background == null) {
                setBackgroundColor(
                    ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_background_Normal),
                )
            }
            // Each call replaces the scroll view's single change listener, so an earlier listener
            // set on it is dropped.
            scrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                setElevation(scrollY)
            }
            nestedScrollView?.setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    setElevation(scrollY)
                },
            )
        }

        fun setOverflowMenuIcon(@DrawableRes resourceId: Int) = setOverflowMenuItem(resourceId)

        fun setOverflowMenuIconContentDescription(contentDescription: String?) {
            binding.overflowMenuItem.contentDescription = contentDescription
        }

        /**
         * Can be called after construction to switch navigation layouts; it reruns the full icon
         * and delegate setup.
         */
        fun setStyle(headerBarStyle: SumUpHeaderBarStyle) {
            setHeaderBarStyle(headerBarStyle)
        }

        fun setSuperscriptTitle(superscriptTitle: CharSequence?) {
            setSuperscriptTitleText(superscriptTitle)
        }

        fun setTitle(titleText: CharSequence?) {
            setTitleText(titleText)
        }

        fun setTitleAndSuperscriptStyles(style: SumUpHeaderBarTitleSuperscriptTitleStyle) {
            setTitleSuperscriptTitleStyle(style)
        }

        companion object {
            /**
             * 0.38 alpha marks the disabled action item, while 1 is fully opaque.
             */
            private const val ACTION_ITEM_ALPHA_DISABLED = 0.38f
            private const val ACTION_ITEM_ALPHA_ENABLED = 1f

            /**
             * Applied through the textSize setter, so it counts as 12 sp.
             */
            private const val TEXT_SIZE_OVERLINE = 12F
        }
    }
