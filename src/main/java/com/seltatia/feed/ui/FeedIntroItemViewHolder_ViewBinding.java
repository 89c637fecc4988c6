/*
 * Fills FeedIntroItemViewHolder's five view fields from a row view and clears them on unbind. The
 * constructor looks each one up by id, and unbind nulls the fields and the target reference.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedIntroItemViewHolder_ViewBinding<T extends FeedIntroItemViewHolder> implements Unbinder {
  protected T target;

  public FeedIntroItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups fail at bind time when an id is absent from source, and the AsType
    // variants also check the view's class.
    target.introImageView = Utils.findRequiredViewAsType(source, R.id.feed_intro_image, "field 'introImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_intro_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_intro_description, "field 'descriptionTextView'", TextView.class);
    target.nextButton = Utils.findRequiredView(source, R.id.feed_item_intro_next, "field 'nextButton'");
    target.finishButton = Utils.findRequiredView(source, R.id.feed_item_intro_finish, "field 'finishButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.introImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.nextButton = null;
    target.finishButton = null;

    this.target = null;
  }
}
