/*
 * Connects FeedNewPostActivity to its layout by looking up ten required views in source and
 * storing each in the activity's matching field. unbind clears all ten and throws if run twice,
 * because target is nulled at its end. No listeners are attached here, so unbinding has only
 * fields to clear.
 */
package com.seltatia.feed.newpost;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedNewPostActivity_ViewBinding<T extends FeedNewPostActivity> implements Unbinder {
  protected T target;

  public FeedNewPostActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The four fields typed as plain View (root, location icon, error icon, allow button) use
    // findRequiredView directly; the other six pass their expected class to Utils.a.
    target.feedNewPostRootView = Utils.findRequiredView(source, R.id.feed_new_post_root_view, "field 'feedNewPostRootView'");
    target.toolbar = Utils.a(source, R.id.feed_new_post_toolbar, "field 'toolbar'", Toolbar.class);
    target.postImage = Utils.a(source, R.id.post_image, "field 'postImage'", ImageView.class);
    target.postTitleInput = Utils.a(source, R.id.post_title_input, "field 'postTitleInput'", EditText.class);
    target.postLocationIcon = Utils.findRequiredView(source, R.id.post_location_icon, "field 'postLocationIcon'");
    target.postLocationTextView = Utils.a(source, R.id.post_location_text, "field 'postLocationTextView'", TextView.class);
    target.postLocationErrorIcon = Utils.findRequiredView(source, R.id.post_location_error_icon, "field 'postLocationErrorIcon'");
    target.postLocationErrorTextView = Utils.a(source, R.id.post_location_error_text, "field 'postLocationErrorTextView'", TextView.class);
    target.allowLocationButton = Utils.findRequiredView(source, R.id.allow_location_button, "field 'allowLocationButton'");
    target.sharePlaceholder = Utils.a(source, R.id.share_layout, "field 'sharePlaceholder'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the null check catch a repeated unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedNewPostRootView = null;
    target.toolbar = null;
    target.postImage = null;
    target.postTitleInput = null;
    target.postLocationIcon = null;
    target.postLocationTextView = null;
    target.postLocationErrorIcon = null;
    target.postLocationErrorTextView = null;
    target.allowLocationButton = null;
    target.sharePlaceholder = null;

    this.target = null;
  }
}
