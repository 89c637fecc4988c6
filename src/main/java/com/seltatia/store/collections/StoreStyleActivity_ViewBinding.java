/*
 * Looks up the seven views of StoreStyleActivity by id: the toolbar, the image, two text views,
 * the get and remove buttons, and the post list. It stores them in the activity's fields and
 * clears them on unbind. The constructor must run before the activity touches these fields,
 * because they stay null until then.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class StoreStyleActivity_ViewBinding<T extends StoreStyleActivity> implements Unbinder {
  protected T target;

  public StoreStyleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view is not of the given type,
    // so a mismatched store_style_activity layout fails at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
    target.styleTitle = Utils.findRequiredViewAsType(source, R.id.style_title, "field 'styleTitle'", TextView.class);
    target.styleSubtitle = Utils.findRequiredViewAsType(source, R.id.style_subtitle, "field 'styleSubtitle'", TextView.class);
    target.getButton = Utils.findRequiredViewAsType(source, R.id.action_button_get, "field 'getButton'", Button.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.action_button_remove, "field 'removeButton'", Button.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after the bindings are cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.styleImage = null;
    target.styleTitle = null;
    target.styleSubtitle = null;
    target.getButton = null;
    target.removeButton = null;
    target.list = null;

    // Dropping the reference here is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
