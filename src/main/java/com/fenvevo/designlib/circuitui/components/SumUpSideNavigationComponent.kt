/*
 * A ConstraintLayout that, when constructed, reads a contextual-navigation style attribute and
 * inflates one of two layouts into itself. It then finds its child views by id the first time each
 * is used. Callers attach click actions to the top area and the bottom icon. They pass a
 * SumUpTabletSideNavigationConfig to set icons, chevron and menu visibility and menu items, and
 * send tab-click and selection calls through to the embedded SumUpContextualNavigation.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpContextualNavigationStyle
import com.fenvevo.designlib.circuitui.models.getSumUpContextualNavigationStyleFromIndex
import com.fenvevo.designlib.circuitui.models.SumUpTabletSideNavigationConfig

class SumUpSideNavigationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are lazy because eager initializers run before the init block inflates the layout;
     * findViewById would then return null into a non-null type.
     */
    private val topView: LinearLayout by lazy { findViewById(R.id.side_nav_top_view) }
    private val backChevron: ImageView by lazy { findViewById(R.id.side_nav_chevron) }
    private val topIcon: ImageView by lazy { findViewById(R.id.side_nav_top_icon) }
    private val contextualNavigation: SumUpContextualNavigation
        by lazy { findViewById(R.id.side_nav_contextual_navigation) }
    private val bottomIcon: ImageView by lazy { findViewById(R.id.side_nav_bottom_icon) }

    init {
        // The try/finally recycles the TypedArray even when inflation throws.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SumUpSideNavigationComponent, defStyleAttr, 0)
        try {
            // When the attribute is absent, index 0 is passed to the style lookup.
            val navigationContextualStyle = getSumUpContextualNavigationStyleFromIndex(
                styledAttrs.getInt(R.styleable.SumUpSideNavigationComponent_sumupContextualNavigationStyle, 0)
            )
            // This is a when expression with no else branch, so a new style value will not compile
            // until it is mapped to a layout here.
            val mainContainerView = when (navigationContextualStyle) {
                SumUpContextualNavigationStyle.NORMAL -> R.layout.sumup_side_navigation_component_normal
                SumUpContextualNavigationStyle.ICONS_ONLY -> R.layout.sumup_side_navigation_component_icons_only
            }

            // The layout is inflated with this view as its parent, so the child ids looked up
            // above are found inside this view.
            inflate(context, mainContainerView, this)
        } finally {
            styledAttrs.recycle()
        }
    }

    fun setTopButtonListener(action: () -> Unit) {
        topView.setOnClickListener { action() }
    }

    fun setBottomButtonListener(action: () -> Unit) {
        bottomIcon.setOnClickListener { action() }
    }

    fun setConfiguration(config: SumUpTabletSideNavigationConfig) {
        // A null drawable leaves the current image as it is rather than clearing it.
        config.topIconDrawable?.let { topIcon.setImageResource(it) }
        setBackChevronVisibility(config.isBackChevronVisible)
        setContextualNavigationVisibility(config.isContextualNavigationVisible)
        // The list is spread into the vararg parameter, replacing the menu items with the config's
        // entries in order.
        contextualNavigation.setItems(*config.menuItems.toTypedArray())
        config.bottomIconDrawable?.let { bottomIcon.setImageResource(it) }
    }

    fun setContextualNavigationClickListener(onTabClickedListener: (Int, String) -> Unit) {
        contextualNavigation.setOnTabClickedListener(onTabClickedListener)
    }

    fun setContextualNavigationSelectedItem(index: Int) {
        contextualNavigation.setSelectedIndex(index)
    }

    private fun setBackChevronVisibility(isVisible: Boolean) {
        backChevron.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setContextualNavigationVisibility(isVisible: Boolean) {
        contextualNavigation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // Sets one item per entry of the icon array; entries without a drawable keep no icon
    private fun setContextualNavigationIcons(iconsArrayId: Int?) {
        if (iconsArrayId != null) {
            // The typed array is recycled after the loop.
            val icons = context.resources.obtainTypedArray(iconsArrayId)
            // The item count is set first so every index in the loop below already exists.
            contextualNavigation.setItemCount(icons.length())
            for (index in 0 until icons.length()) {
                ContextCompat.getDrawable(context, icons.getResourceId(index, 0))?.let {
                    contextualNavigation.setItemIconAt(index, it)
                }
            }
            icons.recycle()
        }
    }

    private fun setContextualNavigationLabels(labelsArrayId: Int?) {
        if (labelsArrayId != null) {
            val labels = context.resources.getStringArray(labelsArrayId)
            // The count follows the array size, so a three-label array yields items 0 to 2.
            contextualNavigation.setItemCount(labels.size)
            labels.forEachIndexed { index, label ->
                contextualNavigation.setItemLabelAt(index, label)
            }
        }
    }

}
