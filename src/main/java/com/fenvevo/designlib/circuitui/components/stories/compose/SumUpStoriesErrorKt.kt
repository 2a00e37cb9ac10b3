/*
 * Shows a centered error state for stories: an alert icon, the model's message as a headline, and
 * a retry button. The caller supplies the texts through the model and gets clicks back through
 * onRetryClick, and a private preview renders it with sample text.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.SumUpButtonBase
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesErrorUiModel
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpHeadlineText
import com.fenvevo.designlib.circuitui.compose.component.SumUpButton
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr
import com.fenvevo.designlib.circuitui.models.SumUpButtonType

/**
 * Holds no state: the model supplies both strings, and onRetryClick defaults to a no-op, so the
 * button still draws when no retry is wired.
 */
@Composable
fun SumUpStoriesErrorState(
    model: SumUpStoriesErrorUiModel,
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit = {},
) {
    // The caller's modifier sizes the Column, so the vertical centering only shows when that
    // modifier gives it more height than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null description makes screen readers skip the icon and leaves the headline to carry
        // the message.
        Icon(
            painter = painterResource(R.drawable.sumup_ic_alert_24),
            contentDescription = null,
            tint = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong),
        )
        Spacer(modifier = Modifier.height(CircuitUi.Spaces.kilo))
        // Filling the width lets TextAlign.Center center every wrapped line, not just a
        // shrink-wrapped block.
        SumUpHeadlineText(
            text = model.message,
            modifier = Modifier.fillMaxWidth(),
            color = colorFromAttr(R.attr.circuitUi_tokens_foreground_OnStrong),
            size = SumUpTextSize.Headline.S,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(CircuitUi.Spaces.giga))
        // Not widened, so the button keeps its content width and the column's horizontal alignment
        // centers it.
        SumUpButton(
            text = model.reloadButtonText,
            onClick = onRetryClick,
            type = SumUpButtonType.SECONDARY,
            size = SumUpButtonBase.ButtonSize.KILO,
        )
    }
}

@Preview
@Composable
private fun SumUpStoriesErrorStatePreview() {
    OneDesignLanguageTheme {
        // No onRetryClick is passed here, so the preview button does nothing.
        SumUpStoriesErrorState(
            model = SumUpStoriesErrorUiModel(
                message = "Something went wrong, please try again.",
                reloadButtonText = "Reload",
            ),
        )
    }
}
