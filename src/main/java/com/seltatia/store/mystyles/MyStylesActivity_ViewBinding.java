/*
 * Assigns MyStylesActivity's toolbar and list fields from views found in the given view, and
 * unbind nulls them again.
 */
package com.seltatia.store.mystyles;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class MyStylesActivity_ViewBinding<T extends MyStylesActivity> implements Unbinder {
    protected T target;

    public MyStylesActivity_ViewBinding(T target, View view) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.styles = Utils.findRequiredViewAsType(view, R.id.style_list, "field 'styles'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.styles = null;

        this.target = null;
    }
}
