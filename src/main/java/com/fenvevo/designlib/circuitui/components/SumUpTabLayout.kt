/*
 * Colours a Material TabLayout once, at construction, from theme attributes. Unselected tab text
 * uses the subtle token, the selected text and indicator use accent, and the background uses the
 * normal background token.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/** Material tabs in the design library's colours: the selected tab and its indicator are accent. */
class SumUpTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle,
) : TabLayout(context, attrs, defStyleAttr) {

    init {
        // The attributes are resolved only here; nothing in this class reads them again later.
        val accent = ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_foreground_Accent)
        setTabTextColors(ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_foreground_Subtle), accent)
        setSelectedTabIndicatorColor(accent)
        setBackgroundColor(ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_background_Normal))
    }
}
