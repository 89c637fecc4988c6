/*
 * Image view that draws a source bitmap through a second bitmap of the same size. setBitmap keeps
 * the source and creates that second bitmap when needed, and onDraw copies the source into it and
 * paints it centred with a paint whose alpha resetAlpha sets. Fading is separate: saveBaseAlpha
 * fixes a starting alpha, and fadeBy lowers the whole view's alpha in proportion to a distance.
 */
package com.seltatia.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AlphaImageView extends AppCompatImageView {
    private Bitmap maskBitmap;
    private Bitmap sourceBitmap;

    private Canvas maskCanvas;

    private final Paint paint = new Paint();

    /**
     * Stays -1 until saveBaseAlpha runs, so fadeBy with a non-negative distance before that call
     * yields 0.
     */
    private int baseAlpha = -1;
    private int alpha = 0xFF;

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetAlpha() {
        alpha = 255;
        paint.setAlpha(alpha);
    }

    @Override
    public int getImageAlpha() {
        return alpha;
    }

    // Fades from the saved base alpha down to zero over 60% of the view width.
    public float fadeBy(float distance) {
        final float alphaOverDistance = 255;

        // Example: a measured width of 1000 gives a 600 px span, so baseAlpha 255 and distance 300
        // give 255 - 127 = 128. The view alpha then becomes about 0.5, and results are clamped to
        // 0..255.
        alpha = Math.max(0, Math.min(baseAlpha - (int) ((double) distance / (getMeasuredWidth() * 0.6) * alphaOverDistance), (int) 0x000000ff));

        setAlpha(alpha / 255f);

        return alpha;
    }

    public void saveBaseAlpha() {
        baseAlpha = alpha;
    }

    /**
     * bitmap must be non-null. The previous source is recycled here, so the caller must not draw
     * it afterwards. The mask is kept only when the aspect ratio and size are exactly equal.
     */
    public void setBitmap(Bitmap bitmap) {
        if (sourceBitmap != null) {
            float ratioSrc = sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
            float ratioTarget = bitmap.getWidth() / (float) bitmap.getHeight();
            boolean ratioChanged = ratioSrc != ratioTarget
                    || sourceBitmap.getWidth() != bitmap.getWidth()
                    || sourceBitmap.getHeight() != bitmap.getHeight();
            // The old source is recycled whether or not the mask survives, and the mask is kept
            // only for an identical size.
            sourceBitmap.recycle();

            if (ratioChanged) {
                maskBitmap.recycle();
                maskBitmap = null;
            }
        }
        if (maskBitmap == null) {
            createMask(bitmap);
        }

        sourceBitmap = bitmap;
        invalidate();
    }

    private void createMask(Bitmap bitmap) {
        maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            drawSourceToMask();

            // Only the bottom and right padding come off the free space. A 300x300 canvas with a
            // 200x200 bitmap and no padding gives margins of 50.
            int marginTop = (canvas.getHeight() - sourceBitmap.getHeight() - getPaddingBottom()) / 2;
            int marginLeft = (canvas.getWidth() - sourceBitmap.getWidth() - getPaddingRight()) / 2;
            canvas.drawBitmap(maskBitmap, marginLeft, marginTop, paint);
        }
    }

    public Bitmap getBitmap() {
        return maskBitmap;
    }

    private void drawSourceToMask() {
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
    }
}
