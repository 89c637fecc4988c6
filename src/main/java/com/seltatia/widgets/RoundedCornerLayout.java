/*
 * RelativeLayout that, after drawing itself and its children, paints a full-size bitmap on top.
 * That bitmap is the chosen color everywhere except a cleared rounded rectangle, so only the
 * corners show the color. It is cached and rebuilt when setColor drops it or the canvas size
 * changes, and without a radius attribute the radius follows half the canvas width.
 */
package com.seltatia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.seltatia.R;

public class RoundedCornerLayout extends RelativeLayout {

    private Paint paint;
    private Bitmap cachedMask;
    private int color;
    private float cornerRadius;
    private boolean autoRadius;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout, 0, 0);
        // Attributes are read by index: 0 is the color, defaulting to -1 (opaque white as an ARGB
        // int), and 1 is the radius in pixels, defaulting to -1, which turns on autoRadius.
        color = styledAttributes.getColor(0, -1);
        cornerRadius = styledAttributes.getDimensionPixelSize(1, -1);
        autoRadius = cornerRadius < 0;
        styledAttributes.recycle();
        // Without this, a layout with no background can have draw skipped, so the corners would
        // never be painted.
        setWillNotDraw(false);
    }

    public void setColor(int c) {
        color = c;
        cachedMask = null;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing the children first keeps the overlay above them.
        super.draw(canvas);

        // Overlay the corners with the solid color; a negative radius means fully round.
        if (cachedMask == null || cachedMask.getWidth() != canvas.getWidth()
                || cachedMask.getHeight() != canvas.getHeight()) {
            if (autoRadius) {
                // Recomputed whenever the mask is rebuilt for a new size. Example: width 200
                // gives radius 100.
                cornerRadius = canvas.getWidth() / 2;
            }
            cachedMask = createRoundedMask(canvas.getWidth(), canvas.getHeight());
        }
        canvas.drawBitmap(cachedMask, 0, 0, paint);
    }

    private Bitmap createRoundedMask(int width, int height) {
        // Bitmap.createBitmap rejects zero sizes, so a transparent 1x1 bitmap is returned instead.
        // It never matches the canvas, so the mask is rebuilt on every draw until the size is
        // nonzero.
        if(width == 0 || height == 0) {
            return Bitmap.createBitmap(1, 1,Bitmap.Config.ARGB_8888);
        }
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas maskingCanvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        maskingCanvas.drawRect(0, 0, width, height, paint);

        // CLEAR erases the rounded rectangle back to transparent, leaving the color only outside
        // the curves.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskingCanvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, paint);
        return mask;
    }
}
