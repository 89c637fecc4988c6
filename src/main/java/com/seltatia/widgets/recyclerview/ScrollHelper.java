/*
 * Scrolls a LinearLayoutManager so that the item at a given position sits centred in the list. The
 * caller passes the child's size along the scroll axis.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

public class ScrollHelper {

  public static void scrollToCenter(final View view, final LinearLayoutManager layoutManager, final int position, final int childSize) {
    // A width of 0 means the manager has no size yet. In that case the scroll is deferred with
    // post instead of centring on a zero size.
    if (layoutManager.getWidth() > 0) {
      scrollToCenterNow(layoutManager, childSize, position);
    } else {
      view.post(new Runnable() {
        @Override public void run() {
          scrollToCenterNow(layoutManager, childSize, position);
        }
      });
    }
  }

  private static void scrollToCenterNow(LinearLayoutManager layoutManager, int childSize, int position) {
    int centerOffset = centerOffset(layoutManager, childSize);
    layoutManager.scrollToPositionWithOffset(position, centerOffset);
  }

  private static int centerOffset(LinearLayoutManager layoutManager, int childSize) {
    if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
      // Example: a width of 1080 and a child size of 300 give 540 - 150 = 390, the child's start
      // edge measured from the start of the list.
      return layoutManager.getWidth() / 2 - childSize / 2;
    } else {
      return layoutManager.getHeight() / 2 - childSize / 2;
    }
  }
}
