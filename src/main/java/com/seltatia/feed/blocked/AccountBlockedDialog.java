/*
 * Builds and shows a one-button Material dialog with the account-blocked title, text and blue
 * positive button; no callback is attached to that button.
 */
package com.seltatia.feed.blocked;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seltatia.R;

public class AccountBlockedDialog {

    public static void show(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.account_blocked_dialog_title)
                .content(R.string.account_blocked_dialog_text)
                .positiveText(R.string.account_blocked_dialog_button)
                .positiveColorRes(R.color.dialog_button_blue)
                .build().show();
    }

}
