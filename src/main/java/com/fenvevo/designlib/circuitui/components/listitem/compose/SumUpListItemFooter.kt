package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvevo.designlib.circuitui.components.text.compose.SumUpCompactText
import com.fenvevo.designlib.circuitui.compose.theme.CircuitUi
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme
import com.fenvevo.designlib.circuitui.compose.typography.SumUpTextSize

/**
 * SumUp Footer ListItem helps you present additional information about the ListItems list.
 *
 * @param text Text message which should be displayed within the Footer.
 * @param modifier Optional modifier applied to the Footer.
 */
@Composable
fun SumUpListItemFooter(
  text: String,
  modifier: Modifier = Modifier
) {
  // The caller's modifier comes first, so its settings apply outside the full width and padding
  // added here. Both sides get mega spacing, the top gets a byte gap, and the bottom gets none, so
  // the text sits just below the list.
  SumUpCompactText(
    text = text,
    modifier = modifier
      .fillMaxWidth()
      .padding(
        start = CircuitUi.Spaces.mega,
        top = CircuitUi.Spaces.byte,
        end = CircuitUi.Spaces.mega
      ),
    color = CircuitUi.Colors.Foregrounds.normal,
    size = SumUpTextSize.Compact.S
  )
}

@Composable
fun SumUpListItemFooterPreview() {
  OneDesignLanguageTheme {
    SumUpListItemFooter("This is a list item footer")
  }
}
