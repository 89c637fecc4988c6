/*
 * Butter Knife binding: the constructor looks up feed_subtitle_text as a TextView for the holder,
 * and unbind nulls it and may run only once.
 */
package com.seltatia.widgets.subtitle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SubtitleViewHolder_ViewBinding implements Unbinder {
  private SubtitleViewHolder target;

  public SubtitleViewHolder_ViewBinding(SubtitleViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView; the quoted field name goes into the
    // message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.feed_subtitle_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SubtitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
