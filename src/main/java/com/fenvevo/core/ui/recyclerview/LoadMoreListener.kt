/*
 * Scroll listener that calls load when the list scrolls down near its end, then makes no further
 * calls until itemsLoaded is called. Grid layouts trigger only once the last item is visible,
 * linear layouts trigger within loadMoreThreshold items of the end, and other layout managers
 * never trigger.
 */
package com.fenvevo.core.ui.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Loads more items at a specific threshold.
 */
class LoadMoreListener(
    private val loadMoreThreshold: Int = 5, private val load: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Set when load is invoked and cleared only by itemsLoaded, so only one load runs at a time.
     */
    private var isLoading = false

    private fun shouldLoadMoreItems(lastVisibleItemPosition: Int, currentItemCount: Int): Boolean {
        // Used for grids: true once the last visible position reaches the final index, e.g.
        // position 19 with 20 items.
        return isLoading.not() && lastVisibleItemPosition >= currentItemCount.minus(1)
    }

    private fun getGridLayoutManager(recyclerView: RecyclerView) = recyclerView.layoutManager as GridLayoutManager

    private fun getLinearLayoutManager(recyclerView: RecyclerView) = recyclerView.layoutManager as LinearLayoutManager

    private fun shouldLoadMoreItems(
        currentItemCount: Int, visibleItemCount: Int, firstVisibleItemPosition: Int
    ): Boolean {
        // Example: 50 items, 10 children and first visible 35 give 40 <= 40, so loading starts; a
        // list that fits on screen never loads.
        return isLoading.not().and(currentItemCount > visibleItemCount) and (
            currentItemCount - visibleItemCount <= firstVisibleItemPosition + loadMoreThreshold
            )
    }

    fun itemsLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return // Not scrolling down

        // Grid is tested first because GridLayoutManager is a subclass of LinearLayoutManager and
        // would otherwise take the linear branch.
        val shouldLoadMoreItems = when (val layoutManager = recyclerView.layoutManager) {
            is GridLayoutManager -> shouldLoadMoreItems(
                lastVisibleItemPosition = getGridLayoutManager(recyclerView).run {
                    // The last visible item, or -1 if none.
                    findLastVisibleItemPosition()
                }, currentItemCount = getGridLayoutManager(recyclerView).itemCount
            )

            is LinearLayoutManager -> shouldLoadMoreItems(
                currentItemCount = getLinearLayoutManager(recyclerView).itemCount,
                visibleItemCount = recyclerView.childCount,
                firstVisibleItemPosition = getLinearLayoutManager(recyclerView).run {
                    findFirstVisibleItemPosition()
                })

            else -> false
        }

        if (shouldLoadMoreItems.not()) return // Don't load yet, not at threshold
        isLoading = true
        load.invoke()
    }
}
