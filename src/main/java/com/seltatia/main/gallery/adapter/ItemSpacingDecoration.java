/*
 * Supplies per-item offsets for a RecyclerView grid: items get horizontal spacing on both sides
 * and vertical spacing below, and also above unless marked as a top edge; skipped positions get
 * nothing from this decoration.
 */
package com.seltatia.main.gallery.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

  private int verticalSpacing;
  private int horizontalSpacing;
  private List<Integer> skipPositions;
  private List<Integer> topEdgePositions;

  /**
   * @param horizontalSpacing Item horizontal spacing
   * @param verticalSpacing Item vertical spacing
   */
  public ItemSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
    skipPositions = new ArrayList<>();
    topEdgePositions = new ArrayList<>();
  }

  public void setSkipPositions(Integer... positions) {
    // Replaces the previous list rather than extending it; calling with no arguments clears it.
    skipPositions = new ArrayList<>(Arrays.asList(positions));
  }

  public void setTopEdgePositions(Integer... positions) {
    topEdgePositions = new ArrayList<>(Arrays.asList(positions));
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The cast requires GridLayoutManager layout params; any other kind throws ClassCastException.
    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

    final int itemPosition = parent.getChildAdapterPosition(view);

    if (!skipPositions.contains(itemPosition)) {
      outRect.left = horizontalSpacing;
      outRect.right = horizontalSpacing;
      // With spacing 8 and 12, neighbours sit 16 apart across columns and 24 apart between rows,
      // since one item's bottom adds to the next one's top; top-edge items get 0 above.
      int top = topEdgePositions.contains(itemPosition) ? 0 : verticalSpacing;
      outRect.top = top;
      outRect.bottom = verticalSpacing;
    }

    view.setLayoutParams(layoutParams);
  }
}
