package com.fenvevo.designlib.circuitui.components.listitem.compose

import android.content.res.Configuration
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpHeadlineText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextDecoration
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize

/**
 * A text component to be displayed at the top of a SumUpListItem, with matching horizontal paddings. It
 * can be used as a section header or a description.
 *
 * @param text the contents of the header
 * @param modifier the modifier to apply to this layout
 * @param size the [SumUpListItemHeaderSize] size of the header
 */
@Composable
fun SumUpListItemHeader(
    text: String,
    modifier: Modifier = Modifier,
    size: SumUpListItemHeaderSize = SumUpListItemHeaderSize.M
) {
    // There is no top padding, only a byte below, so the header sits directly above the list item
    // it introduces. Horizontal mega insets match the list items.
    SumUpListItemHeaderText(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = CircuitUi.Spaces.mega,
                top = 0.dp,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.byte
            ),
        size = size
    )
}

/**
 * A header used as a a section header or a description with a link to the right, with matching horizontal
 * paddings, to be displayed at the top of a SumUpListItem,
 *
 * It includes its own paddings to align with SumUpListItems.
 *
 * @param link the contents of the link
 * @param onLinkClick handler invoked when the link is clicked
 * @param text the contents of the header
 * @param modifier the modifier to apply to this layout
 * @param linkEnabled controls [link] enabled state. When false [link] will be grayed out
 * @param onLinkClickLabel semantic / accessibility label for the [onLinkClick] action
 * @param size the [SumUpListItemHeaderSize] size of the header
 */
@Composable
fun SumUpListItemHeader(
    link: String,
    onLinkClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    linkEnabled: Boolean = true,
    onLinkClickLabel: String? = null,
    size: SumUpListItemHeaderSize = SumUpListItemHeaderSize.M
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // The Row has no horizontal padding, unlike the other variants, so the link's clickable
        // area can include its own end padding. This spacer supplies the start inset instead.
        Spacer(modifier = Modifier.width(CircuitUi.Spaces.mega))
        // The Row has no bottom padding here, so the text carries its own byte of bottom padding.
        // The link uses the same amount, which keeps both bottoms level under Alignment.Bottom.
        SumUpListItemHeaderText(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = CircuitUi.Spaces.byte),
            size = size
        )

        // A single interaction source feeds the clickable, the colour and the offset, so all three
        // react to the same press, focus and hover state.
        val source = remember { MutableInteractionSource() }
        val pressed by source.collectIsPressedAsState()
        val focused by source.collectIsFocusedAsState()
        val hovered by source.collectIsHoveredAsState()

        // The target colour is read from the returned state on each recomposition and eased over
        // 100 ms. This colour change and the offset are the only press feedback, because the
        // indication is null.
        val linkColor by animateColorAsState(
            targetValue = SumUpListItemHeaderLinkDefaults.textColorState(
                enabled = linkEnabled,
                pressed = pressed,
                focused = focused,
                hovered = hovered
            ).value,
            animationSpec = tween(
                durationMillis = 100
            ),
            label = "pressListItemHeaderLinkColorAnimation"
        )

        val animatedLinkVerticalOffset by animateIntAsState(
            targetValue = if (pressed) {
                // IntOffset is in pixels, not dp, so this 4 px press shift looks smaller on denser
                // screens.
                4
            } else {
                0
            },
            animationSpec = tween(durationMillis = 100),
            label = "pressListItemHeaderLinkVerticalOffset"
        )

        // The clickable comes before padding, so the padding sits inside the touch target and the
        // link gets a larger hit area that reaches the row's end edge. The offset comes last, so
        // pressing moves only the drawn text down while the hit area stays where it is.
        SumUpBodyText(
            text = link,
            color = linkColor,
            size = SumUpTextSize.Body.S,
            decoration = SumUpTextDecoration.Underline,
            modifier = Modifier
                .clickable(
                    interactionSource = source,
                    indication = null,
                    enabled = linkEnabled,
                    onClickLabel = onLinkClickLabel,
                    role = Role.Button,
                    onClick = onLinkClick
                )
                .padding(
                    start = CircuitUi.Spaces.byte,
                    top = CircuitUi.Spaces.bit,
                    end = CircuitUi.Spaces.mega,
                    bottom = CircuitUi.Spaces.byte
                )
                .offset { IntOffset(0, animatedLinkVerticalOffset) }
        )
    }
}

/**
 * A header used as a a section header or a description with a label to the right, with matching horizontal
 * paddings, to be displayed at the top of a SumUpListItem.
 *
 * It includes its own paddings to align with SumUpListItems.
 *
 * @param label the contents of the label
 * @param text the contents of the header
 * @param modifier the modifier to apply to this layout
 * @param size the [SumUpListItemHeaderSize] size of the header
 * @param labelColor the  [Color] of the label text
 * @param labelDecoration text decorations (e.g., underline or line-through) to apply to [label]
 */
@Composable
fun SumUpListItemHeader(
    label: String,
    text: String,
    modifier: Modifier = Modifier,
    size: SumUpListItemHeaderSize = SumUpListItemHeaderSize.M,
    labelColor: Color = CircuitUi.Colors.Foregrounds.normal,
    labelDecoration: SumUpTextDecoration = SumUpTextDecoration.None
) {
    // The label is not clickable, so the whole row can take the same insets as the text-only
    // header.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = CircuitUi.Spaces.mega,
                top = 0.dp,
                end = CircuitUi.Spaces.mega,
                bottom = CircuitUi.Spaces.byte
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // The weight makes the header text take the leftover width and ellipsize on one line,
        // while the label keeps its full width.
        SumUpListItemHeaderText(
            text = text,
            modifier = Modifier.weight(1f),
            size = size
        )
        // This keeps a byte-sized gap between the header text and the label even when the text
        // fills its space.
        Spacer(modifier = Modifier.width(CircuitUi.Spaces.byte))
        SumUpBodyText(
            text = label,
            color = labelColor,
            size = SumUpTextSize.Body.S,
            decoration = labelDecoration
        )
    }
}

@Composable
private fun SumUpListItemHeaderText(
    text: String,
    modifier: Modifier = Modifier,
    size: SumUpListItemHeaderSize = SumUpListItemHeaderSize.M
) {
    // Only M renders as a headline. Every other size falls through to small body text.
    when (size) {
        SumUpListItemHeaderSize.M -> {
            SumUpHeadlineText(
                text = text,
                modifier = modifier,
                color = CircuitUi.Colors.Foregrounds.normal,
                size = SumUpTextSize.Headline.S,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        else -> {
            SumUpBodyText(
                text = text,
                modifier = modifier,
                color = CircuitUi.Colors.Foregrounds.normal,
                size = SumUpTextSize.Body.S,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
private fun SumUpListItemHeaderMPreview() {
    OneDesignLanguageTheme {
        SumUpListItemHeader(
            text = "Header",
            size = SumUpListItemHeaderSize.M
        )
    }
}

@Preview
@Composable
private fun SumUpListItemHeaderSPreview() {
    OneDesignLanguageTheme {
        SumUpListItemHeader(
            text = "Header",
            size = SumUpListItemHeaderSize.S
        )
    }
}

@Preview(name = "Light")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark")
@Composable
private fun SumUpListItemHeaderLabelPreview() {
    OneDesignLanguageTheme {
        SumUpListItemHeader(
            text = "Header",
            label = "Label",
            size = SumUpListItemHeaderSize.S
        )
    }
}

@Preview(name = "Light")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark")
@Composable
private fun SumUpListItemHeaderLinkPreview() {
    OneDesignLanguageTheme {
        SumUpListItemHeader(
            text = "Header",
            link = "Link",
            onLinkClick = {},
            size = SumUpListItemHeaderSize.S
        )
    }
}
