/*
 * Collects views into two lists and changes them together. show() makes the visibility views
 * visible and disables the enabled views. hide() sets the visibility views to GONE and re-enables
 * the enabled views. Both add methods return this, so registrations can be chained.
 */
package com.seltatia.widgets;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewToggler {

  private List<View> visibilityViews = new ArrayList<>();
  private List<View> enabledViews = new ArrayList<>();

  public ViewToggler addVisibilityView(View view) {
    visibilityViews.add(view);
    return this;
  }

  public ViewToggler addEnabledView(View view) {
    enabledViews.add(view);
    return this;
  }

  public void show() {
    for (View view : visibilityViews) {
      view.setVisibility(View.VISIBLE);
    }

    for (View view : enabledViews) {
      view.setEnabled(false);
    }
  }

  public void hide() {
    for (View view : visibilityViews) {
      view.setVisibility(View.GONE);
    }

    for (View view : enabledViews) {
      view.setEnabled(true);
    }
  }
}
