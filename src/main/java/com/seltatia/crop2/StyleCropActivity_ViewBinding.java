/*
 * Fills StyleCropActivity's three bound view fields by looking them up by id in a given view tree,
 * and clears them again on unbind. A lookup fails if an id is missing or, for the list, has the
 * wrong type. unbind works once, because it nulls target and a second call throws.
 */
package com.seltatia.crop2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class StyleCropActivity_ViewBinding<T extends StyleCropActivity> implements Unbinder {
    protected T target;

    public StyleCropActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.aspectRatioRecyclerView = Utils.findRequiredViewAsType(view, R.id.aspect_ratio_list, "field 'aspectRatioRecyclerView'", RecyclerView.class);
        target.cancelButton = Utils.findRequiredView(view, R.id.cancel_button, "field 'cancelButton'");
        target.saveButton = Utils.findRequiredView(view, R.id.save_button, "field 'saveButton'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.aspectRatioRecyclerView = null;
        target.cancelButton = null;
        target.saveButton = null;

        this.target = null;
    }
}
