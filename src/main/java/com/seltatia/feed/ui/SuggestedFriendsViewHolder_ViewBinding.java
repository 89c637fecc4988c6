/*
 * Connects a SuggestedFriendsViewHolder's close and show-friends buttons to its click methods
 * through debouncing listeners. The close button is also stored in the holder's closeButton field.
 * The binding keeps its own references to both views so that unbind can detach their listeners.
 */
package com.seltatia.feed.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class SuggestedFriendsViewHolder_ViewBinding<T extends SuggestedFriendsViewHolder> implements Unbinder {
    protected T target;

    private View closeButtonView;

    private View showFriendsButtonView;

    public SuggestedFriendsViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onCloseButtonClick'");
        target.closeButton = view;
        closeButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseButtonClick();
            }
        });
        // The holder has no field for the show-friends button, so this binding is the only place
        // that keeps it, for clearing its listener later.
        view = Utils.findRequiredView(source, R.id.show_friends_button, "method 'onShowFriendsButtonClick'");
        showFriendsButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShowFriendsButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.closeButton = null;

        // Removing the listeners stops these views from calling into the target after it is
        // released.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        showFriendsButtonView.setOnClickListener(null);
        showFriendsButtonView = null;

        this.target = null;
    }
}
