/*
 * Binds StoreStyleViewHolder's views and attaches click listeners to the image and both buttons;
 * unbind nulls the fields, detaches the listeners and throws if called twice.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class StoreStyleViewHolder_ViewBinding<T extends StoreStyleViewHolder> implements Unbinder {
    protected T target;
    private View styleImageView;
    private View getButtonView;
    private View removeButtonView;

    public StoreStyleViewHolder_ViewBinding(final T target, View view) {
        this.target = target;

        // The image view is kept untyped as well as cast, so unbind can later remove the listener
        // attached here.
        View styleImageView = Utils.findRequiredView(view, R.id.style_image, "field 'styleImage' and method 'onImageClicked'");
        target.styleImage = Utils.castView(styleImageView, R.id.style_image, "field 'styleImage'", ImageView.class);
        this.styleImageView = styleImageView;
        styleImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImageClicked();
            }
        });

        // Title and subtitle are found and cast in one step, because no listener needs the raw
        // view.
        target.styleTitle = Utils.findRequiredViewAsType(view, R.id.style_title, "field 'styleTitle'", TextView.class);
        target.styleSubtitle = Utils.findRequiredViewAsType(view, R.id.style_subtitle, "field 'styleSubtitle'", TextView.class);

        View getButtonView = Utils.findRequiredView(view, R.id.action_button_get, "field 'getButton' and method 'onGetClick'");
        // The buttons are cast to Button, so a layout using another view type for these ids fails
        // at bind time. StoreMyStyleViewHolder_ViewBinding accepts any View for the same ids.
        target.getButton = Utils.castView(getButtonView, R.id.action_button_get, "field 'getButton'", Button.class);
        this.getButtonView = getButtonView;
        getButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetClick();
            }
        });

        View removeButtonView = Utils.findRequiredView(view, R.id.action_button_remove, "field 'removeButton' and method 'onRemoveClick'");
        target.removeButton = Utils.castView(removeButtonView, R.id.action_button_remove, "field 'removeButton'", Button.class);
        this.removeButtonView = removeButtonView;
        removeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.styleImage = null;
        target.styleTitle = null;
        target.styleSubtitle = null;
        target.getButton = null;
        target.removeButton = null;

        // Only the three clickable views have listeners to remove; the title and subtitle just
        // have their fields nulled above.
        styleImageView.setOnClickListener(null);
        styleImageView = null;
        getButtonView.setOnClickListener(null);
        getButtonView = null;
        removeButtonView.setOnClickListener(null);
        removeButtonView = null;

        this.target = null;
    }
}
