/*
 * Keeps at most one indefinite retry snackbar on the view: show dismisses any current one, then
 * shows a new one whose retry action dismisses it and runs the Action; dismiss is a no-op when
 * none is held.
 */
package com.seltatia.widgets.snackbar;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.seltatia.R;
import com.seltatia.callbacks.Action;

public class RetrySnackbarController {
    private final Context context;
    private final View view;
    private Snackbar snackbar;

    public RetrySnackbarController(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    public void show(final Action action) {
        dismiss();

        snackbar = Snackbar.make(view, R.string.retry_snackbar_text, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing first means a show called from inside the action keeps its
                        // new snackbar instead of having it cleared here.
                        dismiss();
                        action.invoke();
                    }
                });

        snackbar.show();
    }
}
