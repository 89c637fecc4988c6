/*
 * Scroll listener that reports whether the list has been scrolled more than one screen height. It
 * checks only when scrolling stops or a drag begins. When scrolling goes idle, the flag is set if
 * the vertical offset exceeds the view's height; when a drag begins, the flag is cleared.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.RecyclerView;

public class ScrollStateListener extends RecyclerView.OnScrollListener {

  public interface ScrollStateCallback {
    void onPastThreshold(boolean pastThreshold);
  }

  private boolean scrolledPastHeight = false;
  private ScrollStateCallback listener;

  public ScrollStateListener(ScrollStateCallback listener) {
    this.listener = listener;
  }

  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_IDLE) updateScrollState(recyclerView, true);
    else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) updateScrollState(recyclerView, false);
  }

  private void updateScrollState(RecyclerView recyclerView, boolean scrolledPastHeight) {
    int scrollYPosition = recyclerView.computeVerticalScrollOffset();
    // Returns early when the requested state already matches the current one, so a drag while the
    // flag is false sends nothing. An idle check while the flag is false still reports, even if
    // the flag stays false.
    if (scrolledPastHeight == this.scrolledPastHeight) return;
    // The parameter shadows the field. The field becomes true only when true was requested and the
    // offset is more than one height.
    this.scrolledPastHeight = (scrolledPastHeight && scrollYPosition > recyclerView.getHeight()) ? scrolledPastHeight : false;
    listener.onPastThreshold(this.scrolledPastHeight);
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
  }
}
