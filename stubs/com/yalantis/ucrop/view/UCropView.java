// Stand-in for uCrop's crop view (not served): the picture with the crop overlay above it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        OverlayView overlayView = new OverlayView(context);
        cropImageView = new GestureCropImageView(context, overlayView);
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return cropImageView.overlayView;
    }
}
