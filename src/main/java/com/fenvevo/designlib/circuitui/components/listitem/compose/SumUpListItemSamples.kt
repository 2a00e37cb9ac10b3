/*
 * Declares IDE-only Compose previews for list item samples that are defined elsewhere in this
 * package. Each preview is a private, parameterless @Preview function that wraps a single sample
 * call in OneDesignLanguageTheme, so the sample is drawn with that theme's values. No state is
 * shared, and the previews can be rendered in any order.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenvevo.designlib.circuitui.compose.theme.OneDesignLanguageTheme

@Composable
@Preview
private fun SumUpListItemPreview() {
    OneDesignLanguageTheme {
        // Renders the same sample as SumUpListItemLabelTrailingValueDetailsMenuPreview further
        // down, so both previews show identical output.
        SumUpListItemLabelTrailingValueDetailsMenu()
    }
}

@Composable
@Preview
private fun SumUpListItemDividerPreview() {
    OneDesignLanguageTheme {
        SumUpListItemWithDivider()
    }
}

@Composable
@Preview
private fun SumUpListItemLabelDetailsPreview() {
    OneDesignLanguageTheme {
        SumUpListItemWithLabelDetails()
    }
}

@Composable
@Preview
private fun SumUpListItemPairPreview() {
    OneDesignLanguageTheme {
        SumUpListItemLabelDetailsMoreWithDivider()
    }
}

@Composable
@Preview
private fun SumUpListItemStatusPreview() {
    OneDesignLanguageTheme {
        SumUpListItemWithLabelDetailsStatus()
    }
}

@Composable
@Preview
private fun ListItemContentLabelDetailsMorePreview() {
    OneDesignLanguageTheme {
        SumUpListItemContentLabelDetailsMoreWithDivider()
    }
}

@Composable
@Preview
private fun ListItemLeadingCheckboxPreview() {
    OneDesignLanguageTheme {
        LeadingCheckbox()
    }
}

@Composable
@Preview
private fun ListItemLeadingRadioButtonPreview() {
    OneDesignLanguageTheme {
        LeadingRadioButton()
    }
}

@Composable
@Preview
private fun SumUpListItemLabelTrailingMenuPreview() {
    OneDesignLanguageTheme {
        SumUpListItemWithLabelActionMenu()
    }
}

@Composable
@Preview
private fun SumUpListItemLabelTrailingValueMenuPreview() {
    OneDesignLanguageTheme {
        SumUpListItemWithLabelValueActionMenu()
    }
}

@Composable
@Preview
private fun SumUpListItemLabelTrailingValueDetailsMenuPreview() {
    OneDesignLanguageTheme {
        SumUpListItemLabelTrailingValueDetailsMenu()
    }
}

@Composable
@Preview
private fun SumUpListItemActionLabelPreview() {
    OneDesignLanguageTheme {
        SumUpListItemWithActionLabel()
    }
}

@Composable
@Preview
private fun SumUpListItemLabelTrailingDetailsPreview() {
    OneDesignLanguageTheme {
        SumUpListItemWithLabelTrailingDetails()
    }
}

@Composable
@Preview
private fun ListItemTrailingValueChevronPreview() {
    OneDesignLanguageTheme {
        // A new sample shows up in the preview pane only once it has its own wrapper in this same
        // theme-then-sample shape.
        SumUpListItemTrailingValueDetailsChevronContent()
    }
}
