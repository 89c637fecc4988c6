/*
 * Shows a dialog that explains a permission need and offers to open the app's system settings
 * page.
 */
package com.seltatia.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.seltatia.R;

public class PermissionDialog {

    /**
     * Callers pass back the dialog returned last time. While it is still showing it is returned
     * unchanged, so repeated calls never stack dialogs; otherwise a new one is built and shown
     * with the given message resource.
     */
    public static Dialog showSettingsDialog(Activity activity, Dialog dialog, int message) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new MaterialDialog.Builder(activity)
                    .content(message)
                    .positiveText(R.string.close)
                    .positiveColorRes(R.color.green_1)
                    .negativeText(R.string.open_settings)
                    .negativeColorRes(R.color.green_1)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            openAppSettings(activity);
                            dialog.dismiss();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            dialog.show();
        }

        return dialog;
    }

    private static void openAppSettings(final Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Targets this app's own details screen through a package URI built from the activity's
        // package name.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Settings opens in its own task, is dropped once left, and stays out of the recent apps
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }
}
