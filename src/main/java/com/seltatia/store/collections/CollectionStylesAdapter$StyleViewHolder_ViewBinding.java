/*
 * Sets the five view fields of a StyleViewHolder from the row's source view: the image, title,
 * subtitle, get button and remove button. a() sets all five back to null and clears target last.
 */
package com.seltatia.store.collections;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class CollectionStylesAdapter$StyleViewHolder_ViewBinding<T extends CollectionStylesAdapter.StyleViewHolder> implements Unbinder {
    protected T target;

    public CollectionStylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.styleImage = butterknife.a.b_2.a(source, R.id.style_image, "field 'styleImage'", ImageView.class);
        target.styleTitle = butterknife.a.b_2.a(source, R.id.style_title, "field 'styleTitle'", TextView.class);
        target.styleSubtitle = butterknife.a.b_2.a(source, R.id.style_subtitle, "field 'styleSubtitle'", TextView.class);
        target.getButton = butterknife.a.b_2.a(source, R.id.action_button_get, "field 'getButton'", Button.class);
        target.removeButton = butterknife.a.b_2.a(source, R.id.action_button_remove, "field 'removeButton'", Button.class);
    }

    @Override
    public void a() {
        T target = this.target;
        // target becomes null at the end of a successful call, so this check rejects the second
        // call and every later call instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.styleImage = null;
        target.styleTitle = null;
        target.styleSubtitle = null;
        target.getButton = null;
        target.removeButton = null;

        this.target = null;
    }
}
