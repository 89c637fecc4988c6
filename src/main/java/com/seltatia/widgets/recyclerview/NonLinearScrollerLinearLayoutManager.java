/*
 * LinearLayoutManager that can lock horizontal scrolling and whose smooth scroll speeds up with
 * the distance to travel.
 */
package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class NonLinearScrollerLinearLayoutManager extends LinearLayoutManager {
  private boolean canScroll = true;

  public NonLinearScrollerLinearLayoutManager(Context context) {
    super(context);
  }

  /**
   * The int is used as the orientation, and reverse layout is always false.
   */
  public NonLinearScrollerLinearLayoutManager(Context context, int i) {
    super(context, i, false);
  }

  public NonLinearScrollerLinearLayoutManager(Context context, int i, boolean b) {
    super(context, i, false);
    // Only canScrollHorizontally reads this flag, so vertical scrolling is not affected by it.
    canScroll = b;
  }

  @Override
  public boolean canScrollHorizontally() {
    return canScroll && super.canScrollHorizontally();
  }

  @Override public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    // Distance in positions from the last visible item to the target. It is negative when the
    // target lies beyond the last visible item.
    final int distance = findLastVisibleItemPosition() - position;
    LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

      @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Time per pixel drops as distance grows. Example: a distance of 20 gives 20 / 5 = 4, so
        // the result is 25 / 4 = 6.25 divided by densityDpi. Any distance under 10, including
        // negative ones, keeps the divisor at 1.
        return 25f / Math.max(1, distance / 5) / displayMetrics.densityDpi;
      }
    };
    linearSmoothScroller.setTargetPosition(position);
    startSmoothScroll(linearSmoothScroller);
  }
}
