/*
 * Inflates nested_snackbar into this FrameLayout and keeps its message and action text views for
 * package code; setActionListener forwards action-view taps to the caller's listener.
 */
package com.seltatia.widgets.snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltatia.R;

public class NestedSnackbar extends FrameLayout {
    final TextView textView;
    final TextView actionView;

    public NestedSnackbar(Context context) {
        super(context);
        // With attachToRoot true the call returns this layout itself, so the lookups below search
        // the newly inflated children.
        View layout = LayoutInflater.from(context).inflate(R.layout.nested_snackbar, this, true);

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
