/*
 * Looks up the three views of a PostUploadViewHolder in the given source view, stores them in the
 * holder's fields, and clears them again on unbind. findRequiredView throws if an id is absent,
 * and the AsType variant also checks the view's class.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class PostUploadViewHolder_ViewBinding implements Unbinder {
  private PostUploadViewHolder target;

  public PostUploadViewHolder_ViewBinding(PostUploadViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.retryButton = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton'");
  }

  @Override
  public void unbind() {
    PostUploadViewHolder target = this.target;
    // unbind works only once. It nulls target first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.itemTitle = null;
    target.retryButton = null;
  }
}
