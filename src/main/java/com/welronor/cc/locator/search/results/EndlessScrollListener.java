/*
 * Calls loadMore whenever a scroll event finds the last adapter item on screen, unless the
 * subclass reports a load already running or no further page.
 */
package com.welronor.cc.locator.search.results;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        // onScrolled fires on every scroll step, so loadMore runs again on each step until
        // isLoading or isLastPage turns true.
        if (!isLastPage() && !isLoading()) {

            // With 20 items, 5 on screen and the first visible at 15, 5 + 15 = 20 reaches the
            // total and triggers a load. findFirstVisibleItemPosition gives -1 when nothing is
            // laid out, and the second check rejects that.
            if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                loadMore();
            }
        }
    }

    protected abstract void loadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
