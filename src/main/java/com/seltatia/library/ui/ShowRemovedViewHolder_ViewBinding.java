/*
 * Binds the show-removed Button into ShowRemovedViewHolder when constructed and clears it again on
 * unbind.
 */
package com.seltatia.library.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class ShowRemovedViewHolder_ViewBinding implements Unbinder {
   private ShowRemovedViewHolder target;

   public ShowRemovedViewHolder_ViewBinding(ShowRemovedViewHolder target, View source) {
      this.target = target;

      // Throws if the layout has no show_removed id or that view is not a Button.
      target.showRemoved = Utils.findRequiredViewAsType(source, R.id.show_removed, "field 'showRemoved'", Button.class);
   }

   @Override
   public void unbind() {
      ShowRemovedViewHolder target = this.target;
      // Calling unbind twice throws, because the first call cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.showRemoved = null;
   }
}
