/*
 * Assigns the see-more button found in the source view to the holder's field. On unbind, it nulls
 * that field and its own target reference.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class SeeMoreViewHolder_ViewBinding<T extends SeeMoreViewHolder> implements Unbinder {
    protected T target;

    public SeeMoreViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.seeMoreButton = Utils.a(source, R.id.feed_see_more_button, "field 'seeMoreButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.seeMoreButton = null;

        this.target = null;
    }
}
