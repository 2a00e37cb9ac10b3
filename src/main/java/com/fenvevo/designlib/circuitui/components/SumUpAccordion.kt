package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupAccordionHeaderBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible

/**
 * An accordion, for use in expandable content.
 *
 * The header is inflated in the code from a binding and the content is expected to be set as layout children.
 *
 * @see [SumupAccordionHeaderBinding] for options to set different header elements of this accordion.
 */
class SumUpAccordion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The header section of the accordion.
     */
    val header = SumupAccordionHeaderBinding.inflate(LayoutInflater.from(context))

    /**
     * Whether the accordion should show a bottom divider or not; defaults to `true`.
     *
     * If this value is changed from `false` to `true`, the internal bottom view (if it exists)
     * will be re-added at the bottom of the container, *after* all the views that have been added by the user.
     */
    var showBottomDivider: Boolean = true
        set(value) {
            field = value

            if (field) {
                // A view that still has a parent cannot be added again. Setting `true` again
                // therefore detaches the divider first and puts it back as the last child.
                bottomDivider.parent?.let { bottomDividerParent ->
                    (bottomDividerParent as? ViewGroup)?.removeView(bottomDivider)
                }

                addView(bottomDivider)
            } else {
                removeView(bottomDivider)
            }
        }

    /**
     * A callback called whenever the accordion is expanded or collapsed.
     */
    var onStateChange: (isExpanded: Boolean) -> Unit = {}
        set(value) {
            field = value
            // The container calls this only when an animation ends, so expand(false),
            // collapse(false) and the isExpanded setter never trigger it.
            expandableContainer.onExpanded = value
        }

    private val expandableContainer = SumUpAccordionExpandableLayout(context)
    private val bottomDivider = View(context)
        .apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.sumup_accordion_divider_height),
            )

            background = resources.getDrawable(R.drawable.sumup_underline_background, context.theme)
        }

    /**
     * The list of elements which shouldn't be moved to the expandable container.
     */
    private val staticLayoutsList = listOf(
        header.root,
        expandableContainer,
        bottomDivider,
    )

    /**
     * Tells whether it's the very first time the rotation is applied; since the first one should be
     * instantaneous, while the following ones should be animated.
     */
    private var firstChevronRotation: Boolean = true

    /**
     * The header section of the component is inflated from a binding while
     * the content (whatever you add to the container) is placed in a [SumUpAccordionExpandableLayout].
     */
    init {
        orientation = VERTICAL

        // The header and container have to be in staticLayoutsList before these calls. Otherwise
        // the override would route them into the container.
        addView(header.root)
        addView(expandableContainer)
        header.root.setOnClickListener {
            // From the first click on, every later expansion animates the chevron, including ones
            // set through isExpanded.
            firstChevronRotation = false
            toggle()
        }

        // This must be registered before handleAttributes, so that an XML `sumupIsExpanded` turns
        // the chevron at once while firstChevronRotation is still true.
        setChevronRotation()
        handleAttributes(
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SumUpAccordion,
                0,
                0,
            ),
        )
    }

    /**
     * Whether the accordion is in an expanded state.
     *
     * Setting it programmatically expands or collapses the accordion without animation.
     */
    var isExpanded: Boolean = false
        get() = expandableContainer.isExpanded()
        set(value) {
            field = value
            if (value) {
                expand(false)
            } else {
                collapse(false)
            }
        }

    /**
     * LinearLayout's other addView overloads end up here, so XML children and later addView calls
     * go into the expandable container. Only the header, container and divider stay direct
     * children; the index is taken as a position inside the container.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child in staticLayoutsList) {
            super.addView(child, index, params)
        } else {
            expandableContainer.addView(child, index, params)
        }
    }

    /**
     * Collapse the accordion.
     */
    fun collapse(animated: Boolean = true) {
        expandableContainer.collapse(animated)
    }

    /**
     * Expand the accordion.
     */
    fun expand(animated: Boolean = true) {
        expandableContainer.expand(animated)
    }

    /**
     * Sets the leading icon
     */
    fun setLeadingIcon(@DrawableRes leadingIcon: Int) {
        // A resource id of 0 leaves the current icon as it is; it does not hide it.
        if (leadingIcon != 0) {
            header.leadingIcon.apply {
                setImageResource(leadingIcon)
                visible()
            }
        }
    }

    /**
     * Sets the label
     */
    fun setLabel(value: CharSequence) {
        header.label.apply {
            text = value
            visible()
        }
    }

    /**
     * Toggle the state (expanded/collapsed) of the accordion.
     */
    fun toggle(animated: Boolean = true) {
        expandableContainer.toggle(animated)
    }

    private fun handleAttributes(attrs: TypedArray) {
        setLeadingIcon(attrs)
        setTitle(attrs)
        setLabel(attrs)
        setBottomDivider(attrs)
        setExpanded(attrs)

        // The TypedArray is recycled only after every attribute has been read, and must not be
        // used afterwards.
        attrs.recycle()
    }

    private fun setBottomDivider(attrs: TypedArray) {
        showBottomDivider =
            attrs.getBoolean(R.styleable.SumUpAccordion_sumupAccordionShowBottomDivider, true)
    }

    // The first rotation of the chevron is applied without animation.
    private fun setChevronRotation() {
        expandableContainer.onChevronDrawableResChange = { expanded ->
            if (expanded) {
                if (firstChevronRotation) {
                    header.trailingIcon.rotation = -180f
                } else {
                    header.trailingIcon.animate().rotation(-180f).setDuration(300).start()
                }
            } else {
                // Collapsing always animates the chevron back to 0, even the first time.
                header.trailingIcon.animate().rotation(0f).setDuration(300).start()
            }
        }
    }

    private fun setExpanded(attrs: TypedArray) {
        isExpanded = attrs.getBoolean(R.styleable.SumUpAccordion_sumupIsExpanded, false)
    }

    private fun setLabel(attrs: TypedArray) {
        attrs.getString(R.styleable.SumUpAccordion_sumupAccordionLabel)?.let { label ->
            if (label.isNotBlank()) {
                setLabel(label)
            }
        }
    }

    private fun setLeadingIcon(attrs: TypedArray) {
        val resolvedValue = TypedValue()
        // When the attribute is absent, resourceId stays 0 and the icon is hidden.
        attrs.getValue(R.styleable.SumUpAccordion_sumupAccordionLeadingIcon, resolvedValue)
        val leadingIcon = resolvedValue.resourceId

        header.leadingIcon.apply {
            if (leadingIcon != 0) {
                setImageResource(leadingIcon)
                visible()
            } else {
                gone()
            }
        }
    }

    private fun setTitle(attrs: TypedArray) {
        attrs.getString(R.styleable.SumUpAccordion_sumupAccordionTitle)?.let { title ->
            if (title.isNotBlank()) {
                header.title.text = title
            }
        }
    }
}
