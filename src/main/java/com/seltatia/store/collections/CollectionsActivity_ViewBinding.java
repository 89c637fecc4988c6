/*
 * Sets the activity's toolbar and collections fields from the source view when constructed, and
 * sets both back to null in a(). target is cleared at the end of a(), so a second call throws
 * IllegalStateException instead of clearing the fields again.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class CollectionsActivity_ViewBinding<T extends CollectionsActivity> implements Unbinder {
    protected T target;

    public CollectionsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = butterknife.a.b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collections = butterknife.a.b_2.a(source, R.id.collection_list, "field 'collections'", RecyclerView.class);
    }

    @Override
    public void a() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.collections = null;
        this.target = null;
    }
}
