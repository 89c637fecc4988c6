// Stand-in for the forked scissors2 crop view (not served); see the class comment.
package com.lyft.android.scissors2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the scissors2 crop view (fork not served): shows the bitmap scaled to cover a
 * viewport of the chosen ratio, centred in the view, and dims what lies outside the viewport. The
 * transform (scale and position of the bitmap's centre) can be read and set; there is no gesture handling.
 */
public class CropView extends ImageView {
    public interface ImageSetupCallback {
        void onImageSetup();
    }

    private final Paint dim = new Paint();
    private ImageSetupCallback callback;
    private float viewportRatio = 1f;
    private int bitmapWidth;
    private int bitmapHeight;
    private float scale;
    private float positionX;
    private float positionY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dim.setColor(Color.argb(160, 0, 0, 0));
    }

    public void setImageSetupCallback(ImageSetupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        bitmapWidth = bitmap == null ? 0 : bitmap.getWidth();
        bitmapHeight = bitmap == null ? 0 : bitmap.getHeight();
        resetTransform();
        if (callback != null) {
            callback.onImageSetup();
        }
    }

    public float getViewportRatio() {
        return viewportRatio;
    }

    public void setViewportRatio(float ratio) {
        viewportRatio = ratio;
        resetTransform();
    }

    public int getViewportWidth() {
        return getWidth() == 0 || (float) getWidth() / getHeight() <= viewportRatio ? getWidth() : Math.round(getHeight() * viewportRatio);
    }

    public int getViewportHeight() {
        return getHeight() == 0 || (float) getWidth() / getHeight() > viewportRatio ? getHeight() : Math.round(getWidth() / viewportRatio);
    }

    public int getLeftOffset() {
        return (getWidth() - getViewportWidth()) / 2;
    }

    public int getTopOffset() {
        return (getHeight() - getViewportHeight()) / 2;
    }

    public float getScale() {
        return scale;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    /**
     * Places the bitmap at the given scale with its centre at the given view position.
     */
    public void setTransform(float scale, float positionX, float positionY) {
        this.scale = scale;
        this.positionX = positionX;
        this.positionY = positionY;
        Matrix matrix = new Matrix();
        matrix.setTranslate(-bitmapWidth / 2f, -bitmapHeight / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(positionX, positionY);
        setImageMatrix(matrix);
    }

    private void resetTransform() {
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return;
        }
        float cover = Math.max((float) getViewportWidth() / bitmapWidth, (float) getViewportHeight() / bitmapHeight);
        setTransform(cover, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetTransform();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getLeftOffset();
        int top = getTopOffset();
        int right = left + getViewportWidth();
        int bottom = top + getViewportHeight();
        canvas.drawRect(0, 0, getWidth(), top, dim);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, top, left, bottom, dim);
        canvas.drawRect(right, top, getWidth(), bottom, dim);
    }
}
