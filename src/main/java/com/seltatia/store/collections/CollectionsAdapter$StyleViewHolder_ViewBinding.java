/*
 * Looks up the image and three text views of a collection row by id and stores them in a
 * StyleViewHolder's fields, then clears those fields again when unbind is called.
 */
package com.seltatia.store.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class CollectionsAdapter$StyleViewHolder_ViewBinding<T extends CollectionsAdapter.StyleViewHolder> implements Unbinder {
  protected T target;

  public CollectionsAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a bad
    // layout fails when the holder is built, not later at bind time.
    target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    target.collectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'collectionTitle'", TextView.class);
    target.collectionSubtitle = Utils.findRequiredViewAsType(source, R.id.collection_subtitle, "field 'collectionSubtitle'", TextView.class);
    target.collectionSize = Utils.findRequiredViewAsType(source, R.id.collection_size, "field 'collectionSize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionImage = null;
    target.collectionTitle = null;
    target.collectionSubtitle = null;
    target.collectionSize = null;

    this.target = null;
  }
}
