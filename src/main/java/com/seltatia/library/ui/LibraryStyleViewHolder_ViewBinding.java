/*
 * Binds six views of a library style row into LibraryStyleViewHolder when constructed: the image,
 * name, add and remove buttons, a root view and a lock image. The add and remove buttons and the
 * lock are ImageViews, not Buttons. unbind clears the same six fields and can run only once.
 */
package com.seltatia.library.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class LibraryStyleViewHolder_ViewBinding implements Unbinder {
   private LibraryStyleViewHolder target;

   public LibraryStyleViewHolder_ViewBinding(LibraryStyleViewHolder target, View source) {
      this.target = target;

      // Every lookup is required, so a layout lacking any of these ids throws during construction,
      // and fields assigned before the failure stay set on the holder.
      target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
      target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
      target.addStyleButton = Utils.findRequiredViewAsType(source, R.id.add_style_button, "field 'addStyleButton'", ImageView.class);
      target.removeStyleButton = Utils.findRequiredViewAsType(source, R.id.remove_style_button, "field 'removeStyleButton'", ImageView.class);
      // rootView is looked up through com.renrevo.beta.R rather than com.seltatia.R, and it is
      // bound as a plain View.
      target.rootView = Utils.findRequiredView(source, com.renrevo.beta.R.id.root_view, "field 'rootView'");
      // Bound after rootView, so if the rootView lookup throws, lockView is never assigned.
      target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_image, "field 'lockView'", ImageView.class);
   }

   @Override
   public void unbind() {
      LibraryStyleViewHolder target = this.target;
      // Guards against a second unbind; the target reference is cleared before the fields are.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.styleImage = null;
      target.styleName = null;
      target.addStyleButton = null;
      target.removeStyleButton = null;
      target.rootView = null;
      target.lockView = null;
   }
}
