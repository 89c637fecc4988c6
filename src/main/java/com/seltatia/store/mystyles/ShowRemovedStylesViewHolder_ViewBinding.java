/*
 * Wires the show-removed-styles button to the holder's click handler and detaches that listener on
 * unbind.
 */
package com.seltatia.store.mystyles;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class ShowRemovedStylesViewHolder_ViewBinding<T extends ShowRemovedStylesViewHolder> implements Unbinder {
    protected T target;
    private View showRemovedButton;

    public ShowRemovedStylesViewHolder_ViewBinding(final T target, View view) {
        this.target = target;

        // The button is kept in a field so unbind can remove the listener set here.
        View showRemovedButton = Utils.findRequiredView(view, R.id.show_removed_styles, "method 'onShowRemovedStylesClicked'");
        this.showRemovedButton = showRemovedButton;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the current
        // one has finished dispatching.
        showRemovedButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShowRemovedStylesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field directly and clears no target fields, since this holder has no bound
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        showRemovedButton.setOnClickListener(null);
        showRemovedButton = null;

        target = null;
    }
}
