/*
 * Collects header bar actions declared through a builder scope and stores each one as a pair of
 * composable renderers: one draws it as a standalone icon button, the other as an item inside an
 * overflow dropdown. Each of the three `action` overloads creates the shared list on first use and
 * appends one entry, so `actions` returns entries in declaration order. The submenu overload also
 * owns a per-action expanded flag: its button and its menu item set the flag to true, and its
 * nested DropdownMenu reads and clears it. The two composable helpers do the drawing, placing
 * status dots over the icon or swapping the icon for progress indicators.
 */
package com.fenvevo.designlib.circuitui.components.headerbar.compose.actions
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.window.PopupProperties
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarColors
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarDefaults
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarIcon
import com.fenvevo.designlib.circuitui.components.headerbar.compose.SumUpHeaderBarScrollBehavior
import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarButtonDefaults
import com.fenvevo.designlib.circuitui.components.headerbar.compose.button.SumUpHeaderBarIconButton
import com.fenvevo.designlib.circuitui.components.headerbar.compose.menu.SumUpHeaderBarMenuDefaults
import com.fenvevo.designlib.circuitui.components.headerbar.compose.menu.SumUpHeaderBarMenuItemContentColors
import com.fenvevo.designlib.circuitui.components.status.dot.SumUpStatusDotStyle
import com.fenvevo.designlib.circuitui.components.status.dot.compose.SumUpStatusDot
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi

/**
 * Accumulates actions as the scope's `action` calls run; one instance holds every entry and every
 * submenu state created through it.
 */
internal class SumUpHeaderBarActionListScopeImpl : SumUpHeaderBarActionListScope {

    // Backing field, that is only initialized if actions are declared.
    private var _actions: MutableList<SumUpHeaderBarAction>? = null
    /**
     * Returns an empty list when no action was declared, without allocating. Otherwise it exposes
     * the backing list itself, so entries added later are visible through an earlier reference.
     */
    val actions: List<SumUpHeaderBarAction>
        get() = _actions ?: emptyList()

    /**
     * Plain click action. In menu form, the click first sets the overflow menu's state to false
     * and then runs onClick, so the overflow menu is told to close before the caller's code runs.
     */
    override fun action(
        onClick: () -> Unit,
        icon: SumUpHeaderBarIcon.Action,
        enabled: Boolean,
        showStatusDot: Boolean,
        testTag: String?
    ) {
        // Creates the list before the add so the `!!` below finds a list.
        if (_actions == null) _actions = mutableListOf()
        _actions!!.add(SumUpHeaderBarAction(
            iconButton = { scrollBehaviour, colors ->
                SumUpHeaderBarActionIconButton(
                    action = icon,
                    enabled = enabled,
                    showStatusDot = showStatusDot,
                    showProgressIndicator = false,
                    scrollBehavior = scrollBehaviour,
                    headerBarColors = colors,
                    testTag = testTag,
                    onClick = onClick
                )
            },
            menuItem = { state, colors ->
                SumUpHeaderBarActionDropDownMenuItem(
                    icon,
                    enabled,
                    testTag,
                    colors,
                    showStatusDot,
                    onClick = {
                        state.value = false
                        onClick()
                    }
                )
            }
        ))
    }

    /**
     * Action that opens its own dropdown. menuContent receives the dropdown's state so its items
     * can close the dropdown by setting the value to false.
     */
    override fun action(
        menuContent: @Composable (ColumnScope.(MutableState<Boolean>) -> Unit),
        menuProperties: PopupProperties,
        icon: SumUpHeaderBarIcon.Action,
        enabled: Boolean,
        showStatusDot: Boolean,
        testTag: String?
    ) {
        // Created with plain mutableStateOf rather than remember, once per action() call, so it
        // lives as long as the stored entry. With neverEqualPolicy, every write notifies readers,
        // even writing true while the value is already true.
        val actionsDropDownDataState = mutableStateOf(false, policy = neverEqualPolicy())
        if (_actions == null) _actions = mutableListOf()
        // As a button, a click opens the nested dropdown directly. As an overflow item, a click
        // sets the overflow state to false before setting the nested state to true, so the
        // overflow menu is told to close as the nested dropdown opens.
        _actions!!.add(
            SumUpHeaderBarAction(
                iconButton = { scrollBehaviour, colors ->
                    SumUpHeaderBarActionIconButton(
                        action = icon,
                        enabled = enabled,
                        showStatusDot = showStatusDot,
                        showProgressIndicator = false,
                        scrollBehavior = scrollBehaviour,
                        headerBarColors = colors,
                        testTag = testTag,
                        onClick = { actionsDropDownDataState.value = true }
                    )
                },
                menuItem = { dropDownMenuState, colors ->
                    SumUpHeaderBarActionDropDownMenuItem(
                        action = icon,
                        enabled = enabled,
                        testTag = testTag,
                        colors = colors,
                        showStatusDot = showStatusDot,
                        showChevron = true,
                        onClick = {
                            dropDownMenuState.value = false
                            actionsDropDownDataState.value = true
                        }
                    )
                },
                nestedDropDownMenu = {
                    DropdownMenu(
                        expanded = actionsDropDownDataState.value,
                        onDismissRequest = {
                            actionsDropDownDataState.value = false
                        },
                        offset = SumUpHeaderBarDefaults.actionIconButtonMenuDpOffset,
                        properties = menuProperties,
                        containerColor = SumUpHeaderBarMenuDefaults.containerColor,
                        shadowElevation = SumUpHeaderBarMenuDefaults.shadowElevation
                    ) {
                        // Hands the same state to the content, which can set it to false to
                        // dismiss this dropdown.
                        menuContent(actionsDropDownDataState)
                    }
                }
            )
        )
    }

    /**
     * Action that can show a progress indicator. Its menu item ignores the overflow menu state, so
     * a click leaves the overflow menu's state unchanged. The menu item is disabled while
     * showProgressIndicator is true.
     */
    override fun action(
        onClick: () -> Unit,
        showProgressIndicator: Boolean,
        icon: SumUpHeaderBarIcon.Action,
        enabled: Boolean,
        showStatusDot: Boolean,
        testTag: String?,
    ) {
        // Same lazy creation as in the other overloads.
        if (_actions == null) _actions = mutableListOf()
        _actions!!.add(SumUpHeaderBarAction(
            iconButton = { scrollBehaviour, colors ->
                SumUpHeaderBarActionIconButton(
                    action = icon,
                    enabled = enabled,
                    showStatusDot = showStatusDot,
                    showProgressIndicator = showProgressIndicator,
                    scrollBehavior = scrollBehaviour,
                    headerBarColors = colors,
                    testTag = testTag,
                    onClick = onClick
                )
            },
            menuItem = { _, colors ->
                SumUpHeaderBarActionDropDownMenuItem(
                    action = icon,
                    enabled = enabled,
                    testTag = testTag,
                    colors = colors,
                    showStatusDot = showStatusDot,
                    showProgressIndicator = showProgressIndicator,
                    onClick = onClick
                )
            }
        ))
    }

    /**
     * Draws an action as a header bar icon button. A Box wraps it so the status dot can be laid
     * over the button.
     */
    @Composable
    fun SumUpHeaderBarActionIconButton(
        action: SumUpHeaderBarIcon.Action,
        enabled: Boolean,
        showStatusDot: Boolean,
        showProgressIndicator: Boolean,
        scrollBehavior: SumUpHeaderBarScrollBehavior?,
        headerBarColors: SumUpHeaderBarColors,
        testTag: String?,
        onClick: () -> Unit,
    ) {
        // One remembered source is handed to the button and also read for the dot's press
        // animation, so the dot shrinks while the button is pressed.
        val interactionSource = remember { MutableInteractionSource() }

        Box {
            SumUpHeaderBarIconButton(
                onClick = onClick,
                imageVector = ImageVector.vectorResource(id = action.iconResId),
                contentDescription = action.contentDescription(),
                modifier = Modifier.semantics {
                    // A null or empty tag sets no test tag at all.
                    testTag?.let {
                        if (it.isNotEmpty()) {
                            this.testTag = it
                        }
                    }
                },
                enabled = enabled,
                showProgressIndicator = showProgressIndicator,
                colors = headerBarColors.buttonColors,
                interactionSource = interactionSource
            )

            // The dot is shown only when no progress indicator is shown; with both flags true,
            // only the progress indicator is drawn.
            if (showStatusDot && !showProgressIndicator) {
                // Without a scroll behavior the state is null, and the collapsed fraction used
                // below falls back to 0f.
                val state = scrollBehavior?.state
                // The dot's border takes the bar's current container color for this collapse
                // fraction, so the ring matches the background behind it as the bar collapses.
                val containerColor = headerBarColors.containerColor(
                    state?.collapsedFraction ?: 0f
                )
                // Although named alpha, this value is a scale factor: 1f at rest and 0.9f while
                // pressed, animated over 100 ms. It scales both the dot and its offset. For
                // example, if iconSize were 24.dp, the start and bottom padding would shrink from
                // 24.dp to 21.6.dp during a press.
                val buttonAlpha by animateFloatAsState(
                    targetValue = if (interactionSource.collectIsPressedAsState().value) {
                        0.9f
                    } else {
                        1f
                    },
                    animationSpec = tween(100),
                    label = "pressHeaderBarButtonStatusDotScale"
                )
                // The dot is first centered, then shifted by start and bottom padding equal to the
                // icon size, which moves it up and to the right of the icon. The border is drawn
                // around the dot's size, and inner padding of the same width keeps the dot inside
                // the ring.
                SumUpStatusDot(
                    style = SumUpStatusDotStyle.Promo,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            start = SumUpHeaderBarButtonDefaults.iconSize * buttonAlpha,
                            bottom = SumUpHeaderBarButtonDefaults.iconSize * buttonAlpha
                        )
                        .scale(buttonAlpha)
                        .size(SumUpHeaderBarDefaults.actionStatusDotSize)
                        .border(
                            width = CircuitUi.BorderWidth.kilo,
                            color = containerColor,
                            shape = CircleShape
                        ).padding(CircuitUi.BorderWidth.kilo)
                )
            }
        }
    }

    /**
     * Draws an action as a dropdown menu item. When no source is passed, the default interaction
     * source is remembered at each call site.
     */
    @Composable
    fun SumUpHeaderBarActionDropDownMenuItem(
        action: SumUpHeaderBarIcon.Action,
        enabled: Boolean,
        testTag: String?,
        colors: SumUpHeaderBarMenuItemContentColors,
        showStatusDot: Boolean = false,
        showProgressIndicator: Boolean = false,
        showChevron: Boolean = false,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        onClick: () -> Unit,
    ) {
        // The content color comes from the enabled, pressed, focused, hovered and in-progress
        // flags and animates over 100 ms. It tints the label, the icon and the progress indicator
        // alike.
        val iconColor by animateColorAsState(
            targetValue = colors.color(
                enabled = enabled,
                pressed = interactionSource.collectIsPressedAsState().value,
                focused = interactionSource.collectIsFocusedAsState().value,
                hovered = interactionSource.collectIsHoveredAsState().value,
                inProgress = showProgressIndicator
            ).value,
            animationSpec = tween(100),
            label = "headerBarMenuStateChangeContentColorAnimation"
        )
        // The chevron trailing icon appears only when showChevron is true, which the submenu
        // overload passes to mark items that open a further dropdown.
        DropdownMenuItem(
            trailingIcon = if (showChevron) {
                {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            } else {
                // No trailing slot. In that case the label instead gets end padding, applied in
                // the text slot below.
                null
            },
            text = {
                SumUpBodyText(
                    text = action.contentDescription(),
                    modifier = if (!showChevron) Modifier.padding(end = CircuitUi.Spaces.kilo) else Modifier,
                    color = iconColor
                )
            },
            onClick = onClick,
            leadingIcon = {
                if (showProgressIndicator) {
                    // While in progress, this indicator takes the icon's place in the leading
                    // slot, in the same color and with a transparent track.
                    CircularProgressIndicator(
                        modifier = Modifier.size(SumUpHeaderBarMenuDefaults.progressIndicatorSize),
                        color = iconColor,
                        strokeWidth = SumUpHeaderBarMenuDefaults.progressIndicatorStrokeWidth,
                        trackColor = Color.Transparent,
                        strokeCap = StrokeCap.Round
                    )
                } else {
                    // A Box lets the status dot sit on the icon's top-end corner.
                    Box {
                        Icon(
                            modifier = Modifier.size(SumUpHeaderBarMenuDefaults.iconSize),
                            imageVector = ImageVector.vectorResource(id = action.iconResId),
                            contentDescription = null,
                            tint = iconColor
                        )
                        // Inside a menu the dot's ring uses the theme surface color, not the
                        // header bar container color used on the button.
                        if (showStatusDot) {
                            SumUpStatusDot(
                                style = SumUpStatusDotStyle.Promo,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(SumUpHeaderBarDefaults.actionStatusDotSize)
                                    .border(
                                        width = CircuitUi.BorderWidth.kilo,
                                        color = MaterialTheme.colorScheme.surface,
                                        shape = CircleShape
                                    ).padding(CircuitUi.BorderWidth.kilo)
                            )
                        }
                    }
                }
            },
            enabled = enabled && !showProgressIndicator,
            interactionSource = interactionSource,
            modifier = Modifier.semantics(mergeDescendants = true) {
                // Descendants are merged and marked as one button for accessibility.
                role = Role.Button
                // Applies the test tag only when it is neither null nor empty, the same rule as
                // the icon button.
                testTag.takeIf { !it.isNullOrEmpty() }?.let { this@semantics.testTag = it }
            }
        )
    }
}
