/*
 * Wraps the Compose SumUpCheckBox in an Android View so it can be declared in XML layouts. The
 * init block reads the initial checked and enabled values from XML attributes. Both values live in
 * Compose state, so changing them from code recomposes Content. A user toggle updates checked,
 * notifies onCheckedChange and then calls performClick, so View click listeners fire as well.
 */
package com.fenvevo.designlib.circuitui.components.checkbox

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.checkbox.compose.SumUpCheckBox
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

class SumUpCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * This is invoked only for user toggles, not when checked is assigned from code.
     */
    var onCheckedChange: ((Boolean) -> Unit)? = null

    var checked by mutableStateOf(false)

    /**
     * Written only in init and in setEnabled, which keeps it matching the View's enabled flag.
     */
    private var enabledState by mutableStateOf(true)

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SumUpCheckBox, defStyleAttr, 0
        )

        // When the attribute is absent, the value falls back to the View's current isEnabled.
        enabledState = typedArray.getBoolean(R.styleable.SumUpCheckBox_android_enabled, isEnabled)
        checked = typedArray.getBoolean(R.styleable.SumUpCheckBox_sumupCheckBoxChecked, false)

        // The TypedArray must be recycled after reading, and it is not used after this point.
        typedArray.recycle()

        // Call super to bypass the overridden setter
        super.setEnabled(enabledState)
    }

    @Composable
    override fun Content() {
        OneDesignLanguageTheme {
            SumUpCheckBox(
                checked = checked,
                enabled = enabledState,
                onCheckedChange = {
                    checked = it
                    onCheckedChange?.invoke(it)
                    performClick()
                }
            )
        }
    }

    /**
     * Updating the state as well as the View flag makes the composable show its disabled look.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        enabledState = enabled
    }
}
