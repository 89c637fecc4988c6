/*
 * View holder for an upload row with a progress bar, a title and a retry button. When its views
 * are set up, it tints the progress drawable.
 */
package com.seltatia.feed.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.renrevo.beta.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class PostUploadViewHolder extends BaseViewHolder {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.item_title)
    TextView itemTitle;

    @BindView(R.id.retry_button)
    View retryButton;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        Drawable progressDrawable = progressBar.getProgressDrawable();
        // SRC_IN keeps the drawable's shape but paints it in the black_2 color.
        progressDrawable.setColorFilter(rootView.getResources().getColor(R.color.black_2), PorterDuff.Mode.SRC_IN);
    }
}
