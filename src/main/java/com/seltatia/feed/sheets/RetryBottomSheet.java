/*
 * Shows a bottom sheet with retry and delete buttons. Each button passes the shared
 * SingletonHolder to its own callback and then dismisses the sheet. The dialog is built in the
 * constructor but appears only when show() is called.
 */
package com.seltatia.feed.sheets;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.seltatia.R;
import com.seltatia.callbacks.Callback;
import com.seltatia.util.SingletonHolder;

public class RetryBottomSheet {

	private final BottomSheetDialog dialog;

	public RetryBottomSheet(Context context, Callback<SingletonHolder> retryCallback, Callback<SingletonHolder> deleteCallback) {
		View contentView =  View.inflate(context, R.layout.feed_retry_bottom_sheet_fragment, null);
		dialog =  new BottomSheetDialog(context);
		dialog.setContentView(contentView);

		dialog.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        // The callback runs before dismiss, so the sheet is still showing while the
		        // callback executes.
		        retryCallback.accept(SingletonHolder.getInstance());
		        dialog.dismiss();
		    }
		});

		dialog.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        deleteCallback.accept(SingletonHolder.getInstance());
		        dialog.dismiss();
		    }
		});
	}

	/**
	 * Gives callers the dialog itself, for example to dismiss it or attach listeners outside the
	 * two buttons.
	 */
	public BottomSheetDialog getDialog() {
		return dialog;
	}

	public void show() {
		dialog.show();
	}
}
