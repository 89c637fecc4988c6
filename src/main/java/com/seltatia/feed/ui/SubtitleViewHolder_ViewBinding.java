/*
 * Assigns the subtitle TextView found in the source view to the holder's field. On unbind, it
 * nulls that field and its own target reference.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class SubtitleViewHolder_ViewBinding<T extends SubtitleViewHolder> implements Unbinder {
    protected T target;

    public SubtitleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textView = Utils.a(source, R.id.feed_subtitle_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textView = null;

        this.target = null;
    }
}
