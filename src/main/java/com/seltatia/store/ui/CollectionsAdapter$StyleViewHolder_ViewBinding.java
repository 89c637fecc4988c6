/*
 * Connects a CollectionsAdapter.StyleViewHolder to its row layout. The constructor looks up the
 * image and title views by id and stores them in the holder, failing if an id is missing or a view
 * has another type. unbind sets those fields and the kept target back to null.
 */
package com.seltatia.store.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

/**
 * Provides unbinding capabilities for {@link CollectionsAdapter.StyleViewHolder}.
 */
public class CollectionsAdapter$StyleViewHolder_ViewBinding<T extends CollectionsAdapter.StyleViewHolder> implements Unbinder {
  /**
   * A reference to the bound target. This should only be accessed in
   * {@link #unbind()}.
   */
  protected T target;

  public CollectionsAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    target.collectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'collectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionImage = null;
    target.collectionTitle = null;

    this.target = null;
  }
}
