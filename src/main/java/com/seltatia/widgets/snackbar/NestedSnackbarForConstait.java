/*
 * Same shape as NestedSnackbar but rooted in a ConstraintLayout: inflates
 * nested_snackbar_for_constrait into itself and keeps its message and action text views;
 * setActionListener forwards action-view taps to the caller's listener.
 */
package com.seltatia.widgets.snackbar;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltatia.R;

public class NestedSnackbarForConstait extends ConstraintLayout {
    final TextView textView;
    final TextView actionView;

    public NestedSnackbarForConstait(Context context) {
        super(context);
        // Attaching to this returns this view, so the lookups below search the inflated children.
        View layout = LayoutInflater.from(context).inflate(R.layout.nested_snackbar_for_constrait, this, true);

        textView = (TextView) layout.findViewById(R.id.nested_snackbar_text);
        actionView = (TextView) layout.findViewById(R.id.nested_snackbar_action);
    }

    void setActionListener(final OnClickListener listener) {
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

}
