/*
 * Triggers paging in a RecyclerView: on each downward scroll it checks whether the last item is
 * within five positions of the first visible one and, if so, calls the subclass's loadMore once. A
 * single loading flag blocks further calls until the subclass calls resetLoading.
 */
package com.fenvevo.core.ui.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private static final int THRESHOLD_TO_LOAD_MORE = 5;

    private LinearLayoutManager mLinearLayoutManager;
    private int mPreviousItemCount = 0;
    private boolean mIsLoading;

    public InfiniteScrollListener(LinearLayoutManager layoutManager) {
        mLinearLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (positive dy) are checked, so scrolling back up never starts a
        // load.
        if (dy > 0) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = mLinearLayoutManager.getItemCount();

            int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

            if (totalItemCount > mPreviousItemCount) {
                mPreviousItemCount = totalItemCount;
            }

            if (shouldLoadMoreItems(totalItemCount, visibleItemCount, firstVisibleItem)) {
                // Set before the call, so a load that ends inside loadMore can reset it.
                mIsLoading = true;
                loadMore();
            }
        }
    }

    private boolean shouldLoadMoreItems(int totalItemCount, int visibleItemCount, int firstVisibleItem) {
        // Example: 20 items and 8 children with the first visible at 7 gives 20 - 8 = 12 <= 7 + 5
        // = 12, so it loads; with the first at 6, 12 <= 11 is false. The list must be longer than
        // one screen.
        return !mIsLoading && totalItemCount > visibleItemCount
                && (totalItemCount - visibleItemCount) <= (firstVisibleItem + THRESHOLD_TO_LOAD_MORE);
    }

    public abstract void loadMore();

    /**
     * Until this runs, every later onScrolled call skips loading, so the subclass must call it
     * when a load finishes or fails.
     */
    public void resetLoading() {
        mIsLoading = false;
    }
}
