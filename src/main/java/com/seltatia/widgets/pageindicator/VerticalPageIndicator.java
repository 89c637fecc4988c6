/*
 * Vertical column of indicator views, one per page, inflated by populate. setSelectedItem paints
 * the previous selection grey and the new one blue.
 */
package com.seltatia.widgets.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renrevo.beta.R;

import java.util.ArrayList;

public class VerticalPageIndicator extends LinearLayout {

  private ArrayList<View> items;
  private int selectedIndex;

  public VerticalPageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOrientation(VERTICAL);
  }

  public void populate(int itemCount, int itemLayout) {
    items = new ArrayList<>(itemCount);

    LayoutInflater inflater = LayoutInflater.from(getContext());
    for (int i = 0; i < itemCount; i++) {
      // Passing this as parent with attach false gives layout params from this layout; addView
      // then attaches the view.
      View item = inflater.inflate(itemLayout, this, false);
      items.add(item);
      addView(item);
    }
  }

  /**
   * populate must run first. selectedIndex starts at 0, so a first call of setSelectedItem(2)
   * greys item 0 and colors item 2 blue.
   */
  public void setSelectedItem(int position) {
    View selectedView = items.get(selectedIndex);
    selectedIndex = position;
    selectedView.setBackgroundColor(getResources().getColor(R.color.grey_4));
    items.get(position).setBackgroundColor(getResources().getColor(R.color.blue_2));
  }
}
