/*
 * Binds the row's image, title, get, remove and drag views to StoreMyStyleViewHolder and hooks
 * clicks on the first four to the holder's handlers. Each clickable view is also kept in a private
 * field so unbind can detach its listener after nulling the holder's fields. unbind throws if it
 * runs twice.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class StoreMyStyleViewHolder_ViewBinding<T extends StoreMyStyleViewHolder> implements Unbinder {
    protected T target;
    private View styleImageView;
    private View styleTitleView;
    private View getButtonView;
    private View removeButtonView;

    public StoreMyStyleViewHolder_ViewBinding(final T target, View view) {
        this.target = target;

        // The view is looked up once and then serves as both the typed field and the click source.
        // The lookup and the cast report separately which requirement failed.
        View styleImageView = Utils.findRequiredView(view, R.id.style_image, "field 'styleImage' and method 'onItemClicked'");
        target.styleImage = Utils.castView(styleImageView, R.id.style_image, "field 'styleImage'", ImageView.class);
        this.styleImageView = styleImageView;
        // An image click goes to onItemClicked, which runs the same action as a title click.
        styleImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClicked();
            }
        });

        View styleTitleView = Utils.findRequiredView(view, R.id.style_title, "field 'styleTitle' and method 'onStyleTitleClicked'");
        target.styleTitle = Utils.castView(styleTitleView, R.id.style_title, "field 'styleTitle'", TextView.class);
        this.styleTitleView = styleTitleView;
        styleTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStyleTitleClicked();
            }
        });

        // The get and remove fields are typed as plain View, so they are assigned without a cast.
        View getButtonView = Utils.findRequiredView(view, R.id.action_button_get, "field 'getButton' and method 'onGetClick'");
        target.getButton = getButtonView;
        this.getButtonView = getButtonView;
        getButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetClick();
            }
        });

        View removeButtonView = Utils.findRequiredView(view, R.id.action_button_remove, "field 'removeButton' and method 'onRemoveClick'");
        target.removeButton = removeButtonView;
        this.removeButtonView = removeButtonView;
        removeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveClick();
            }
        });

        // The drag view has no listener, so unbind only has to null its field.
        target.dragButton = Utils.findRequiredView(view, R.id.action_button_drag, "field 'dragButton'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.styleImage = null;
        target.styleTitle = null;
        target.getButton = null;
        target.removeButton = null;
        target.dragButton = null;

        // Removing the listeners stops the views from referring to the holder through the
        // anonymous listener classes.
        styleImageView.setOnClickListener(null);
        styleImageView = null;
        styleTitleView.setOnClickListener(null);
        styleTitleView = null;
        getButtonView.setOnClickListener(null);
        getButtonView = null;
        removeButtonView.setOnClickListener(null);
        removeButtonView = null;

        this.target = null;
    }
}
