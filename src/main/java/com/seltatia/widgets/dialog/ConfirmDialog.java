/*
 * Wraps an AlertDialog with an OK button and a Cancel button. The dialog is built once, in the
 * private constructor reached through create, and can then be shown on demand. Each button runs
 * its own callback and passes the shared SingletonHolder instance as the value.
 */
package com.seltatia.widgets.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.seltatia.R;
import com.seltatia.callbacks.Callback;
import com.seltatia.util.SingletonHolder;

public class ConfirmDialog {

  private final AlertDialog dialog;

  private ConfirmDialog(Activity activity, String message, final Callback<SingletonHolder> onConfirm, final Callback<SingletonHolder> onCancel) {

    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(message);
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        // onConfirm and onCancel are not checked here, so a null callback fails only when its
        // button is pressed.
        onConfirm.accept(SingletonHolder.getInstance());
      }
    });
    builder.setNegativeButton(R.string.cancel,new  DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        onCancel.accept(SingletonHolder.getInstance());
      }
    });
    // The dialog is created once, so repeated show() calls reuse the same dialog and the same
    // button listeners.
    dialog = builder.create();
  }

  public static ConfirmDialog create(Activity activity, String message, Callback<SingletonHolder> onConfirm, Callback<SingletonHolder> onCancel) {
    return new ConfirmDialog(activity, message, onConfirm, onCancel);
  }

  public void show() {
    dialog.show();
  }
}
