// Stand-in for uCrop's overlay view (not served); see the class comment.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for uCrop's overlay: dims the view outside the area that will be cropped (the centred
 * area of the target ratio inside the picture as the image view fits it) and frames that area.
 * The grid and free-style settings are accepted and unused.
 */
public class OverlayView extends View {
    /**
     * Stays Paint's default opaque black until setDimmedColor is called, where uCrop's overlay
     * starts with a translucent dim colour.
     */
    private final Paint dimmedPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final RectF cropArea = new RectF();
    private int imageWidth;
    private int imageHeight;
    private float targetAspectRatio;

    OverlayView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    void setCropArea(int imageWidth, int imageHeight, float targetAspectRatio) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.targetAspectRatio = targetAspectRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageWidth == 0 || getWidth() == 0) return;
        float fit = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        float shownWidth = imageWidth * fit;
        float shownHeight = imageHeight * fit;
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : shownWidth / shownHeight;
        float width = Math.min(shownWidth, shownHeight * ratio);
        float height = width / ratio;
        cropArea.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        canvas.drawRect(0, 0, getWidth(), cropArea.top, dimmedPaint);
        canvas.drawRect(0, cropArea.bottom, getWidth(), getHeight(), dimmedPaint);
        canvas.drawRect(0, cropArea.top, cropArea.left, cropArea.bottom, dimmedPaint);
        canvas.drawRect(cropArea.right, cropArea.top, getWidth(), cropArea.bottom, dimmedPaint);
        if (framePaint.getStrokeWidth() > 0) canvas.drawRect(cropArea, framePaint);
    }

    /**
     * Ignored here, as are the circle layer and all grid settings; uCrop's overlay draws the grid
     * and lets the frame be dragged.
     */
    public void setFreestyleCropEnabled(boolean enabled) {
    }

    public void setDimmedColor(int color) {
        dimmedPaint.setColor(color);
    }

    public void setCircleDimmedLayer(boolean circle) {
    }

    public void setShowCropFrame(boolean show) {
        if (!show) framePaint.setStrokeWidth(0);
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean show) {
    }

    public void setCropGridRowCount(int count) {
    }

    public void setCropGridColumnCount(int count) {
    }

    public void setCropGridColor(int color) {
    }

    public void setCropGridStrokeWidth(int width) {
    }
}
