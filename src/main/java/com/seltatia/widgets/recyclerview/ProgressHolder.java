/*
 * Holder for the progress footer that keeps the row's root view and the progress view found by id,
 * so ProgressItem can toggle both.
 */
package com.seltatia.widgets.recyclerview;

import android.view.View;

import com.seltatia.R;

public class ProgressHolder extends ItemHolder {

  View progressView;
  View rootView;

  @Override
  public void setView(View itemView) {
    super.setView(itemView);
    rootView = itemView;
    progressView = itemView.findViewById(R.id.progress_item_progress);
  }
}
