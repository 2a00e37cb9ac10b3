/*
 * A FrameLayout that inflates a layout holding a SumUpButton and an end TextView, and keeps their
 * type, size, text color, icon tint and enabled state in step. The init block reads styled
 * attributes and applies each one through the public setters. Type is applied before the icon
 * because the icon tint comes from textColorRes, which setType fills. While the button is pressed,
 * a touch listener shifts the end text down by a type-dependent pixel margin, so the end text
 * moves along with the button.
 */
package com.fenvevo.designlib.circuitui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase.ButtonSize
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase.ButtonSize.GIGA
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase.ButtonSize.KILO
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase.ButtonSize.TERA
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpMultiInfoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy lookup, so the child is only resolved on first access; the first access happens in
     * init, after inflate has added the layout.
     */
    private val button: SumUpButton by lazy { findViewById(R.id.multi_info_button) }
    private val endText: TextView by lazy { findViewById(R.id.multi_info_end_text) }

    /**
     * Pixel offset added to the end text's top padding while pressed; it stays 0 until setType
     * resolves the type's dimension.
     */
    private var topInsetPressedMargin: Int = 0

    var type: SumUpButtonType = SumUpButtonType.PRIMARY
        private set

    var size: ButtonSize = GIGA
        private set

    @ColorRes
    private var textColorRes: Int = type.textColorRes

    fun setEndText(text: CharSequence?, type: TextView.BufferType? = TextView.BufferType.NORMAL) {
        endText.setText(text, type)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        // If the drawable cannot be loaded, nothing is set. The tint is taken from textColorRes at
        // call time and placed as the button's start drawable.
        context.getDrawable(iconRes)?.apply {
            setTintList(context.getColorStateList(textColorRes))
            button.setCompoundDrawablesWithIntrinsicBounds(this, null, null, null)
        }
    }

    /**
     * Clicks are handed to the inner button, so a listener set on this container fires when the
     * button itself is clicked.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        button.setOnClickListener(listener)
    }

    fun setSize(size: ButtonSize) {
        this.size = size
        setTextSize(this.size)
        button.setSize(this.size)
    }

    fun setStartText(text: CharSequence?) {
        button.text = text
    }

    fun setType(type: SumUpButtonType) {
        this.type = type
        textColorRes = this.type.textColorRes
        button.setType(this.type)
        endText.setTextColor(context.getColorStateList(textColorRes))
        // Converted to pixels here, then read by the touch listener on every press and release.
        topInsetPressedMargin = context.getDimensionAsInt(this.type.topInsetPressedMargin)
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.SumUpMultiInfoButton,
            defStyleAttr, 0
        ).apply {
            inflate(context, R.layout.sumup_multi_info_button, this@SumUpMultiInfoButton)

            setType(
                getButtonTypeFromIndex(
                    getInt(
                        R.styleable.SumUpMultiInfoButton_sumupButtonType,
                        0
                    )
                )
            )

            // 0 -> GIGA, 1 -> KILO, 2 -> TERA, anything else falls back to GIGA
            setSize(
                when (
                    getInt(
                        R.styleable.SumUpMultiInfoButton_sumupButtonSize,
                        0
                    )
                ) {
                    1 -> KILO
                    2 -> TERA
                    else -> GIGA
                }
            )

            // A resource id of 0 means the attribute is absent, so no icon is set.
            getResourceId(R.styleable.SumUpMultiInfoButton_icon, 0)
                .takeIf { it != 0 }
                ?.let { setIcon(it) }

            getString(R.styleable.SumUpMultiInfoButton_sumupMultiInfoButtonStartText)?.let {
                setStartText(it)
            }

            getString(R.styleable.SumUpMultiInfoButton_sumupMultiInfoButtonEndText)?.let {
                setEndText(it)
            }

            // The current value is the default, so leaving out the attribute keeps the state.
            // Assigning goes through the overridden setEnabled, which also updates both children.
            isEnabled = getBoolean(
                R.styleable.SumUpMultiInfoButton_android_enabled,
                isEnabled
            )

            button.apply {
                context.getDimensionAsInt(
                    R.dimen.button_min_width_multi_info
                ).let {
                    // Both TextView's minWidth and View's minimumWidth are given the same
                    // dimension, so either constraint keeps the button at least this wide.
                    minWidth = it
                    minimumWidth = it
                }

                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }

            // The TypedArray is recycled only after every attribute has been read; the touch
            // listener is attached after that.
            recycle()
        }
        setupClickAnimation()
    }

    private fun setTextSize(size: ButtonSize) {
        // Each size reads a theme dimension in pixels and converts it to sp.
        // TextView.setTextSize(float) interprets its value as sp, so passing the pixel value
        // directly would scale it a second time.
        val endSp = when (size) {
            TERA -> ViewUtils.obtainDimenAttributeValueInPx(
                context,
                R.attr.sumupButtonTextSizeTera
            ).let { ViewUtils.pxToSp(resources, it) }

            GIGA -> ViewUtils.obtainDimenAttributeValueInPx(
                context,
                R.attr.sumupButtonTextSizeGiga
            ).let { ViewUtils.pxToSp(resources, it) }

            KILO -> ViewUtils.obtainDimenAttributeValueInPx(
                context,
                R.attr.sumupButtonTextSizeKilo
            ).let { ViewUtils.pxToSp(resources, it) }

        }
        endText.setTextSize(endSp)
        button.setTextSize(endSp)
    }

    /*
    Mirrors the pressed offset of the button on the end text by shifting its top padding
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickAnimation() {
        // DOWN adds the margin and UP or CANCEL subtracts it, so the padding returns to its
        // starting value after each press. Returning false leaves the event to the button, which
        // still handles the click and its pressed state.
        button.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> endText.setPadding(
                    endText.paddingLeft,
                    endText.paddingTop + topInsetPressedMargin,
                    endText.paddingRight,
                    endText.paddingBottom
                )
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> endText.setPadding(
                    endText.paddingLeft,
                    endText.paddingTop - topInsetPressedMargin,
                    endText.paddingRight,
                    endText.paddingBottom
                )
            }
            false
        }
    }

    /**
     * Both children are updated before the container's own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
        endText.isEnabled = enabled
        super.setEnabled(enabled)
    }
}
