/*
 * Sets the activity's toolbar and styles fields from the source view in the constructor, and sets
 * both back to null in a(). Because a() also clears target, a second call finds it null and throws
 * IllegalStateException.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
    protected T target;

    public CollectionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = butterknife.a.b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.styles = butterknife.a.b_2.a(source, R.id.style_list, "field 'styles'", RecyclerView.class);
    }

    @Override
    public void a() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.styles = null;
        this.target = null;
    }
}
