package com.seltatia.feed.blocked;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seltatia.R;

/**
 * Single-button dialog telling the user the account is blocked. Submit shows it instead of
 * uploading.
 */
public class AccountBlockedDialog {

    public static void show(Context context) {
        new MaterialDialog.Builder(context)
                .ooOI1(R.string.account_blocked_dialog_title)
                .QD1oD(R.string.account_blocked_dialog_text)
                .l0ID1(R.string.account_blocked_dialog_button)
                .Oo0QO(R.color.dialog_button_blue)
                .QD1oD().show();
    }

}
