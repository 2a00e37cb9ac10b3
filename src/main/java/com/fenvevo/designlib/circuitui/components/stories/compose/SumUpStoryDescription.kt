/*
 * Lays out a horizontally centered column of up to three parts: headline, description and action
 * button, each drawn only when its text is non-empty. Text colors and button type come from the
 * theme, and spacing comes from CircuitUi spaces. The preview renders all three parts inside
 * OneDesignLanguageTheme.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionTheme
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoryDescriptionUiModel
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpBodyText
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpHeadlineText
import com.fenvevo.designlib.circuitui.compose.component.SumUpButton
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize
import com.fenvevo.designlib.circuitui.compose.util.colorFromAttr
import com.fenvevo.designlib.circuitui.models.SumUpButtonType

@Composable
fun SumUpStoryDescription(
    uiModel: SumUpStoryDescriptionUiModel,
    theme: SumUpStoryDescriptionTheme,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = { },
) {
    // The caller's modifier applies only to the column, and each child sets its own modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // headlineText is read without a null check, but an empty string still drops the headline,
        // so a description then starts with its kilo spacer at the top.
        uiModel.headlineText.takeIf { it.isNotEmpty() }?.let { headlineText ->
            SumUpHeadlineText(
                text = headlineText,
                color = colorFromAttr(theme.headlineTextColorResId),
                size = SumUpTextSize.Headline.L,
                textAlign = TextAlign.Center,
            )
        }
        // Null and empty descriptions are both skipped, together with their spacer, so no gap is
        // left behind.
        uiModel.descriptionText?.takeIf { it.isNotEmpty() }?.let { descriptionText ->
            Spacer(
                modifier = Modifier.height(CircuitUi.Spaces.kilo),
            )
            SumUpBodyText(
                text = descriptionText,
                color = colorFromAttr(theme.descriptionTextColorResId),
                textAlign = TextAlign.Center,
            )
        }
        // The mega spacer and button appear together or not at all, and with no button text
        // onButtonClick is never attached.
        uiModel.buttonText?.takeIf { it.isNotEmpty() }?.let { buttonText ->
            Spacer(
                modifier = Modifier.height(CircuitUi.Spaces.mega),
            )
            SumUpButton(
                text = buttonText,
                type = theme.actionButtonType,
                onClick = onButtonClick,
            )
        }
    }
}

@Composable
@Preview
private fun SumUpStoryDescriptionPreview() = OneDesignLanguageTheme {
    SumUpStoryDescription(
        uiModel = SumUpStoryDescriptionUiModel(
            headlineText = "Headline text",
            descriptionText = "Description text",
            buttonText = "Button text",
        ),
        theme = SumUpStoryDescriptionTheme(
            headlineTextColorResId = com.fenvevo.merchant.reader.uilib.R.attr.sumupColorTextPrimary,
            descriptionTextColorResId = com.fenvevo.merchant.reader.uilib.R.attr.sumupColorTextPrimary,
            actionButtonType = SumUpButtonType.PRIMARY,
        ),
    )
}
