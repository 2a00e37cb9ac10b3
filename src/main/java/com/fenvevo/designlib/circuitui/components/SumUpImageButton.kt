package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.fenvevo.designlib.circuitui.models.SumUpButtonType

/**
 * The classic icon-only button: its type picks the background and the icon tint (the destructive
 * ones when destructive); its size sets the button's height and width from the size's text size.
 */
class SumUpImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageButton(context, attrs, defStyleAttr), SumUpButtonBase {

    private var buttonType = SumUpButtonType.PRIMARY
    private var buttonSize = SumUpButtonBase.ButtonSize.GIGA
    private var destructive = false

    init {
        applyType()
        applySize()
    }

    override fun getType(): SumUpButtonType = buttonType

    override fun setType(type: SumUpButtonType) {
        buttonType = type
        applyType()
    }

    override fun getSize(): SumUpButtonBase.ButtonSize = buttonSize

    override fun setSize(size: SumUpButtonBase.ButtonSize) {
        buttonSize = size
        applySize()
    }

    override fun isDestructive(): Boolean = destructive

    override fun setDestructive(destructive: Boolean) {
        this.destructive = destructive
        applyType()
    }

    private fun applyType() {
        val type = buttonType
        background = ContextCompat.getDrawable(context, if (destructive) type.backgroundDestructiveRes else type.backgroundRes)
        imageTintList = ContextCompat.getColorStateList(context, if (destructive) type.textColorDestructiveRes else type.textColorRes)
    }

    private fun applySize() {
        // The icon keeps a padding of one text height around it.
        val padding = buttonSize.textSizePx(context).takeIf { it > 0 }?.toInt() ?: return
        setPadding(padding, padding, padding, padding)
    }
}
