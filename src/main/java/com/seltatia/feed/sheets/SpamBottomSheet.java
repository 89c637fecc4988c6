/*
 * Offers two report choices in a bottom sheet and hands the chosen reason to a single callback:
 * "content" for inappropriate and "spam" for spam. The sheet is dismissed after each choice, and
 * nothing appears until show() is called.
 */
package com.seltatia.feed.sheets;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.seltatia.R;
import com.seltatia.callbacks.Callback;

public class SpamBottomSheet {

    private final BottomSheetDialog dialog;

    public SpamBottomSheet(Context context, Callback<String> reportCallback) {
        View contentView = View.inflate(context, R.layout.feed_spam_bottom_sheet_fragment, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(contentView);

        dialog.findViewById(R.id.report_inappropriate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal strings are the only difference between the two buttons, so code
                // reading the callback's value must match them exactly.
                reportCallback.accept("content");
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.report_spam_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCallback.accept("spam");
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
