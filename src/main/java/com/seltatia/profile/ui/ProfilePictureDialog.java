/*
 * Bottom sheet with four picture options. Tapping any of its four buttons reports the matching
 * PictureOption to the callback and then dismisses the sheet. The constructor builds and wires the
 * dialog, and show() displays it.
 */
package com.seltatia.profile.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.seltatia.R;
import com.seltatia.callbacks.Callback;

public class ProfilePictureDialog
{

    /**
     * Package-private, so only code in this package can name the options the callback receives.
     */
    enum PictureOption
    {
        GALLERY, FACEBOOK, CAMERA, DELETE
    }

    private final BottomSheetDialog dialog;

    public ProfilePictureDialog(Context context, final Callback<PictureOption> callback)
    {
        // Inflated with no parent, because the dialog provides the container.
        View viewContent = View.inflate(context, R.layout.profile_change_picture_bottom_sheet_fragment, null);

        dialog = new BottomSheetDialog(context);

        // This must come before the findViewById calls below, since the dialog looks the buttons
        // up in its content view.
        dialog.setContentView(viewContent);

        // One variable is reused, but each button receives its own listener instance, created just
        // before it is attached.
        View.OnClickListener clickListener;

        clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The callback runs before dismiss(), so the choice is reported while the sheet is
                // still showing.
                callback.accept(PictureOption.GALLERY);
                dialog.dismiss();
            }
        };
        // findViewById returns null if the layout lacks this id, and the setOnClickListener call
        // then throws.
        dialog.findViewById(R.id.gallery_button).setOnClickListener(clickListener);

        clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callback.accept(PictureOption.FACEBOOK);
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.facebook_button).setOnClickListener(clickListener);

        clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callback.accept(PictureOption.CAMERA);
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.camera_button).setOnClickListener(clickListener);

        clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callback.accept(PictureOption.DELETE);
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.delete_button).setOnClickListener(clickListener);
    }

    public void show()
    {
        dialog.show();
    }
}
