/*
 * Butter Knife binding that looks up the block name TextView and the more Button in the given view
 * when constructed and stores them on the BlockViewHolder; unbind sets them back to null.
 */
package com.seltatia.library.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class BlockViewHolder_ViewBinding implements Unbinder {
   private BlockViewHolder target;

   public BlockViewHolder_ViewBinding(BlockViewHolder target, View source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted field name appears in that error.
      target.blockName = Utils.findRequiredViewAsType(source, R.id.library_item_name, "field 'blockName'", TextView.class);
      target.showMoreButton = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'showMoreButton'", Button.class);
   }

   @Override
   public void unbind() {
      BlockViewHolder target = this.target;
      // A second unbind throws, because the first one clears the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.blockName = null;
      target.showMoreButton = null;
   }
}
