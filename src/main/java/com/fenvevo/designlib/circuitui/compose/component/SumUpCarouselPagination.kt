package com.fenvevo.designlib.circuitui.compose.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A horizontally scrollable view holding a row of indicators for different pages of a
 * list layout / carousel.
 *
 * The view looks like this:
 * ```
 *        __________________
 *       / ___ ___ ___ ___ \
 *   < ( ( ) ( ) (o) ( ) ( ) ) >
 *       \_________________ /
 * ```
 *
 * The indicators in this view are interactive. Select an indicator by tapping on it.
 *
 * @param pageCount The number of pages in the layout / carousel.
 * @param currentPage Current page selected. Seek to the current position if necessary.
 * @param onPageClicked Invoked after the page is clicked by tap.
 */
@Composable
fun SumUpCarouselPagination(
    modifier: Modifier = Modifier,
    pageCount: Int,
    currentPage: Int,
    onPageClicked: (Int) -> Unit,
) {
    // Don't display the view if there are no pages to navigate
    if (pageCount == 0) {
        // Only a count of exactly zero skips composing the view.
        return
    }

    // The view gets its click callback once, at creation; it calls the latest lambda through this
    val currentOnPageClicked by rememberUpdatedState(onPageClicked)

    // The view is recreated whenever the page count changes
    ReusableContent(pageCount) {
        // The factory runs once per pageCount key, while update runs on each recomposition and
        // re-selects currentPage.
        AndroidView(
            modifier = modifier,
            factory = { context ->
                com.fenvevo.designlib.circuitui.components.SumUpCarouselPagination(context).apply {
                    showPages(pageCount, currentPage) { currentOnPageClicked(it) }
                }
            },
            update = { view ->
                view.selectPage(currentPage, true)
            },
        )
    }
}

@Preview
@Composable
private fun SumUpCarouselPaginationPreview() {
    SumUpCarouselPagination(
        pageCount = 5,
        currentPage = 1,
        onPageClicked = {},
    )
}
