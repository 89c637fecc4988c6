/*
 * Assigns the three view fields of StyleViewHolder from its item view and sets them to null on
 * unbind(). Calling unbind() a second time throws an IllegalStateException, because target is set
 * to null at the end of the first call.
 */
package com.seltatia.ui.styles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class StylesAdapter$StyleViewHolder_ViewBinding<T extends StylesAdapter.StyleViewHolder> implements Unbinder {
    protected T target;

    public StylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.styleImage = butterknife.a.b_2.a(source, R.id.style_image, "field 'styleImage'", ImageView.class);
        target.styleName = butterknife.a.b_2.a(source, R.id.style_name, "field 'styleName'", TextView.class);
        // checkedMark is declared as a plain View, so no class argument is passed for it.
        target.checkedMark = butterknife.a.b_2.a(source, R.id.checked_mark, "field 'checkedMark'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.styleImage = null;
        target.styleName = null;
        target.checkedMark = null;

        this.target = null;
    }
}
