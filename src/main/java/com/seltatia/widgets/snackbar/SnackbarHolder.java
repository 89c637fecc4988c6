/*
 * Stores the Context and ConstraintLayout it is constructed with in final fields and defines no
 * behaviour of its own.
 */
package com.seltatia.widgets.snackbar;

import android.content.Context;
import android.support.constraint.ConstraintLayout;

public class SnackbarHolder {
    private final Context context;
    private final ConstraintLayout layout;

    public SnackbarHolder(Context context, ConstraintLayout layout) {
        this.context = context;
        this.layout = layout;
    }


}
