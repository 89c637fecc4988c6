/*
 * Both constructors set the color scheme to the single blue_2 color, so instances from layouts and
 * from code look the same.
 */
package com.seltatia.widgets.swipetorefresh;

import android.content.Context;
import android.support.v4.widget.x;
import android.util.AttributeSet;

import com.renrevo.beta.R;

public class BlueSwipeRefreshLayout extends x {

  public BlueSwipeRefreshLayout(Context context) {
    super(context);
    applyColorScheme();
  }

  public BlueSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyColorScheme();
  }

  private void applyColorScheme() {
    setColorSchemeColors(getResources().getColor(R.color.blue_2));
  }
}
