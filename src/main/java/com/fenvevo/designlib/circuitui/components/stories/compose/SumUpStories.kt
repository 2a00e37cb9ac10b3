/*
 * Wraps a view-based stories dialog for Compose: it builds the dialog from the template and
 * callbacks, shows it when this composable enters composition and dismisses it when it leaves.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import com.fenvevo.designlib.circuitui.components.stories.SumUpStories
import com.fenvevo.designlib.circuitui.components.stories.models.SumUpStoriesTemplate

@Composable
fun SumUpStories(
    template: SumUpStoriesTemplate,
    isRepeatable: Boolean = false,
    onActionButtonClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val view = LocalView.current
    val density = LocalDensity.current

    // Keyed only on view and density, so changes to template, isRepeatable or the callbacks after
    // the first composition do not reach the built instance, while a new view or density builds a
    // fresh one.
    val storiesLibView = remember(view, density) {
        SumUpStories.Builder(requireNotNull(view.context))
            .setTemplate(template)
            .setRepeatable(isRepeatable)
            .setOnActionButtonClickListener(onActionButtonClick)
            .setOnDismissListener(onDismiss)
            .build()
    }

    // Shows the stories dialog while in composition and dismisses it when leaving.
    DisposableEffect(storiesLibView) {
        storiesLibView.show()

        // When storiesLibView is rebuilt, this dismisses the old instance before the new one is
        // shown.
        onDispose {
            storiesLibView.dismiss()
        }
    }
}
