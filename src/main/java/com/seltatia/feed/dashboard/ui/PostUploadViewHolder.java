/*
 * Holds the views of a post-upload row (a progress bar, a title and a retry button), which
 * ButterKnife binds by id. The bar is tinted once the view is set.
 */
package com.seltatia.feed.dashboard.ui;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

public class PostUploadViewHolder extends ItemHolder {
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.item_title)
  TextView itemTitle;
  @BindView(R.id.retry_button)
  View retryButton;


  @Override
  public void setView(View itemView) {
    super.setView(itemView);

    // SRC_IN keeps the drawable's shape and replaces its colour with black_2. It reads
    // progressBar, so it must run after super.setView.
    progressBar.getProgressDrawable().setColorFilter(
      itemView.getResources().getColor(R.color.black_2),
        PorterDuff.Mode.SRC_IN);
  }
}
