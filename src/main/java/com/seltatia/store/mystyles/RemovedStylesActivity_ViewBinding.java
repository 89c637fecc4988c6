/*
 * Finds the root frame, toolbar and list views in the given view and assigns them to
 * RemovedStylesActivity's fields. unbind nulls those fields and drops the target, so it can run
 * only once.
 */
package com.seltatia.store.mystyles;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class RemovedStylesActivity_ViewBinding<T extends RemovedStylesActivity> implements Unbinder {
    protected T target;

    public RemovedStylesActivity_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the type differs, so a layout lacking one of
        // these views fails at bind time rather than later.
        target.rootView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.styles = Utils.findRequiredViewAsType(view, R.id.style_list, "field 'styles'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rootView = null;
        target.toolbar = null;
        target.styles = null;

        this.target = null;
    }
}
