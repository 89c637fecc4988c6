/*
 * Finds the progress bar, title and retry button in the source view and assigns them to the
 * holder's fields. Unbind nulls those fields and its own target reference.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class PostUploadViewHolder_ViewBinding<T extends PostUploadViewHolder> implements Unbinder {
    protected T target;

    public PostUploadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.progressBar = Utils.a(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.itemTitle = Utils.a(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        // Unlike the two lookups above, this one passes no class, because retryButton is a plain
        // View.
        target.retryButton = Utils.a(source, R.id.retry_button, "field 'retryButton'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.itemTitle = null;
        target.retryButton = null;

        this.target = null;
    }
}
