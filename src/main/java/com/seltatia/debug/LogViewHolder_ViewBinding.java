/*
 * Binds the view with id debug_text from the given source view into a LogViewHolder's textView
 * field, and on unbind clears that field along with its own holder reference.
 */
package com.seltatia.debug;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class LogViewHolder_ViewBinding implements Unbinder {
  private LogViewHolder target;

  public LogViewHolder_ViewBinding(LogViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.debug_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    LogViewHolder target = this.target;
    // Calling unbind twice throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
