/*
 * Scroll listener that requests the next page when the last visible row comes within
 * visibleThreshold of the end of the list. loading and previousTotal act as a small state machine.
 * A load request sets loading and records the current item count, and loading clears once the
 * count grows past that record. The layout manager must be a LinearLayoutManager, because
 * onScrolled casts it.
 */
package com.seltatia.widgets.recyclerview;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  RecyclerView.LayoutManager layoutManager;
  private int visibleThreshold = 5;
  private int previousTotal = 1;
  private boolean loading = true;
  /**
   * Handler() uses the looper of the thread that constructs the listener, so onLoadMore runs on
   * that thread.
   */
  Handler handler = new Handler();

  public EndlessScrollListener(RecyclerView.LayoutManager layoutManager, int visibleThreshold) {
    this.layoutManager = layoutManager;
    this.visibleThreshold = visibleThreshold;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    final int totalItemCount = layoutManager.getItemCount();

    // too few items to decide whether to load more
    if (totalItemCount < visibleThreshold) {
      return;
    }

    int lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();

    // When the list shrinks, for example after a clear and refill, the record is reset. If more
    // than one item remains, loading is cleared so that the next check can request more.
    if (totalItemCount < previousTotal) {
      previousTotal = totalItemCount;
      if (totalItemCount > 1) {
        loading = false;
      }
    }

    if (loading && (totalItemCount > previousTotal)) {
      loading = false;
      previousTotal = totalItemCount;
    }

    // Example: threshold 5, 20 items, last visible position 16. Since 16 + 5 = 21 > 20, one load
    // is requested with total 20, and later scrolls skip this until the count grows.
    if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
      loading = true;
      previousTotal = totalItemCount;
      // load more outside of the current scroll callback
      handler.post(new Runnable() {
        @Override public void run() {
          onLoadMore(totalItemCount);
        }
      });
    }
  }

  /**
   * Only lowers the record to 1 and leaves loading unchanged. A pending load therefore clears once
   * any list with more than one item arrives.
   */
  public void reset() {
    previousTotal = 1;
  }

  public abstract void onLoadMore(int totalItemCount);
}
