/*
 * Wires AnonLikesViewHolder's anonLikes field to its view by id and clears it on unbind. A missing
 * view or a wrong view type fails in the constructor rather than later during binding.
 */
package com.seltatia.feed.likes.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class AnonLikesViewHolder_ViewBinding implements Unbinder {
  private AnonLikesViewHolder target;

  public AnonLikesViewHolder_ViewBinding(AnonLikesViewHolder target, View source) {
    this.target = target;

    target.anonLikes = Utils.findRequiredViewAsType(source, R.id.anon_likes_count, "field 'anonLikes'", TextView.class);
  }

  @Override
  public void unbind() {
    AnonLikesViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anonLikes = null;
  }
}
