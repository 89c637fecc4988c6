/*
 * Draws one bitmap texture through a GPUImageFilter onto a quad that can be zoomed and panned, and
 * passes an optional cropped overlay bitmap to filters that are AdjustableFilter. Work that needs
 * the GL context, such as loading textures, swapping filters or deleting the image, is queued with
 * runOnDraw and run on the render thread in onDrawFrame, after stepAnimation and before the filter
 * draws. updateLayout turns the output and image sizes into scaledVertices, and updateVertices
 * applies scale and translation to them and rewrites cubeBuffer. computeTargetX and computeTargetY
 * find where the quad should rest. updateTargets jumps there at once, while startAnimation and
 * stepAnimation move there a step per frame.
 */
package com.seltatia.adjustment.gpu;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

@TargetApi(11)
public class ImageRenderer implements GLSurfaceView.Renderer {
    /**
     * Full-view quad in the order bottom-left, bottom-right, top-left, top-right, so index 0 and 2
     * hold the left and right x and index 1 and 5 the bottom and top y, which the target
     * computations read.
     */
    static final float[] cubeVertices = { -1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F };

    private final Queue<Runnable> runOnDrawQueue;

    private final Queue<Runnable> runAfterDrawQueue;

    private final FloatBuffer cubeBuffer;

    private final FloatBuffer textureBuffer;

    /**
     * Notified at the end of each onSurfaceChanged, after the output size and layout are set, so
     * other threads can wait on it.
     */
    public final Object lock =  new Object();

    private GPUImageFilter filter;

    private int outputWidth;

    private int outputHeight;

    /**
     * Cropped overlay coordinates from setOverlay, kept so setFilter can give them to a newly
     * installed filter.
     */
    private float[] textureCoords;

    private int imageWidth;

    private int imageHeight;

    /**
     * -1 stands for no texture here; deleteImage resets to it, and setImage passes the current
     * value to loadTexture.
     */
    private int imageTexture = -1;

    private int overlayTexture = -1;

    private float backgroundRed = 0.0F;

    private float backgroundGreen = 0.0F;

    private float backgroundBlue = 0.0F;

    private float scale = 1.0F;

    private float translateX = 0.0F;

    private float translateY = 0.0F;

    // 1000 marks "no target" on that axis
    private float targetX = 0.0F;

    private float targetY = 0.0F;

    /**
     * Per-frame increments set by startAnimation, moving the quad 0.05 times scale per frame
     * toward the target.
     */
    private float stepX = 0.0F;

    private float stepY = 0.0F;

    /**
     * Corners after aspect fit and portrait shrink but before zoom and pan; updateVertices, both
     * target computations and getMaxScale read it, so updateLayout must run first.
     */
    private float[] scaledVertices;

    private float[] aspectVertices;

    private OnAnimationEndListener animationListener = null;

    private boolean animating = false;


    private Rotation rotation;

    private boolean flipHorizontal;

    private boolean flipVertical;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }


    /**
     * The buffers are allocated before setRotation because setRotation runs updateLayout, which
     * fills textureBuffer and creates scaledVertices; without it updateVertices would have no
     * vertices to read.
     */
    public ImageRenderer(GPUImageFilter filter) {
        this.filter = filter;

        this.runOnDrawQueue = new LinkedList<Runnable>();
        this.runAfterDrawQueue = new LinkedList<Runnable>();
        this.cubeBuffer = ByteBuffer.allocateDirect(cubeVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        // The direct native-order buffer holds 4 bytes per float, and its position is reset to 0
        // so drawing starts at the first vertex.
        this.cubeBuffer.put(cubeVertices).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 unused, EGLConfig eglConfig) {
        GLES20.glClearColor(this.backgroundRed, this.backgroundGreen, this.backgroundBlue, 1.0F);

        GLES20.glDisable(2929);

        filter.init();
    }

    @Override
    public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;

        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.getProgram());

        filter.onOutputSizeChanged(width, height);

        // The layout depends on the output size, so vertices and targets are rebuilt before
        // waiters on lock are woken.
        updateLayout();

        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The clear color is set after the clear, so a change from setBackgroundColor shows from
        // the following frame.
        GLES20.glClearColor(this.backgroundRed, this.backgroundGreen, this.backgroundBlue, 1.0F);

        // Each frame moves the animation one step, runs tasks posted with runOnDraw, draws, then
        // runs the after-draw tasks, so tasks can change state before this frame is drawn.
        stepAnimation();

        runAll(this.runOnDrawQueue);

        this.filter.onDraw(this.imageTexture, this.cubeBuffer, this.textureBuffer);

        runAll(this.runAfterDrawQueue);
    }

    private void stepAnimation() {
        // The animation also ends once each axis either has no target or has reached it. The
        // listener fires once and is cleared.
        if ((!animating) || (((this.targetX == 1000.0F) || (this.translateX == this.targetX)) && ((this.targetY == 1000.0F) || (this.translateY == this.targetY)))) {

            // This branch also fires a listener left in place by resetAnimation, and the end is
            // detected on the frame after the last step.
            this.animating = false;
            if (this.animationListener != null) {
                this.animationListener.onAnimationEnd();
                this.animationListener = null;
            }
        } else {
            // Each axis moves by its step until the gap is no larger than one step, then snaps to
            // the target. Example: translateX 0.3, target 0, stepX -0.05 goes 0.25, 0.2 and so on,
            // then lands on exactly 0.
            if (this.targetX != 1000.0F) {
                if (Math.abs(this.translateX - this.targetX) > Math.abs(this.stepX)) {
                    this.translateX += this.stepX;
                } else {
                    this.translateX = this.targetX;
                }
            }

            if (this.targetY != 1000.0F) {
                if (Math.abs(this.translateY - this.targetY) > Math.abs(this.stepY)) {
                    this.translateY += this.stepY;
                } else {
                    this.translateY = this.targetY;
                }
            }

            updateVertices();
        }
    }

    public void setBackgroundColor(float red, float green, float blue) {
        this.backgroundRed = red;
        this.backgroundGreen = green;
        this.backgroundBlue = blue;
    }

    private void runAll(Queue<Runnable> queue) {
        // The queue's monitor is held while draining: a task posting from the render thread
        // re-enters it and its task runs in the same pass, while other threads posting meanwhile
        // wait until the queue is empty.
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    public void setFilter(final GPUImageFilter filter) {
        runOnDraw(new Runnable() {
            public void run() {
                final GPUImageFilter oldFilter = ImageRenderer.this.filter;
                ImageRenderer.this.filter = filter;
                if (oldFilter != null) {
                    // The old filter is destroyed before the new one is initialised, then the new
                    // program is made current and given the output size, as onSurfaceChanged does.
                    oldFilter.destroy();
                }
                ImageRenderer.this.filter.init();
                GLES20.glUseProgram(ImageRenderer.this.filter.getProgram());
                ImageRenderer.this.filter.onOutputSizeChanged(ImageRenderer.this.outputWidth, ImageRenderer.this.outputHeight);

                // The overlay and the size cap belong to the filter, so they are pushed again to
                // the new one.
                if ((ImageRenderer.this.filter instanceof AdjustableFilter) && ImageRenderer.this.overlayTexture != -1) {
                    ((AdjustableFilter) ImageRenderer.this.filter).setOverlayTexture(ImageRenderer.this.overlayTexture, ImageRenderer.this.textureCoords);
                }

                adjustImageScaling();
            }
        });
    }

    // limits the processed image to about 4 megapixels, keeping the aspect ratio
    private void adjustImageScaling() {
        if (!(this.filter instanceof AdjustableFilter)) {
            return;
        }
        // Example: 4000x3000 gives sqrt(4e6*4/3)=2309 by sqrt(4e6*3/4)=1732, about 4 megapixels at
        // 4:3; 1000x800 gives 2236 by 1788, clamped to 1000 by 800, so images are never enlarged.
        int maxWidth = (int) Math.sqrt(4000000.0D * this.imageWidth / this.imageHeight);
        int maxHeigth = (int) Math.sqrt(4000000.0D * this.imageHeight / this.imageWidth);
        maxWidth = Math.min(maxWidth, this.imageWidth);
        maxHeigth = Math.min(maxHeigth, this.imageHeight);
        ((AdjustableFilter) this.filter).setMaxImageSize(maxWidth, maxHeigth);
    }

    public void deleteImage() {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glDeleteTextures(1, new int[] { imageTexture }, 0);
                // Reset to -1 so a later setImage starts from no texture rather than the deleted
                // name.
                imageTexture = -1;
            }
        });
    }

    public void setImage(final Bitmap bitmap, final boolean recycle) {
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            public void run() {
                // Texture, size, cap, targets and layout change in one task before the filter
                // draws, so no frame pairs the new texture with the old layout.
                imageTexture = OpenGlUtils.loadTexture(bitmap, imageTexture, recycle);
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                adjustImageScaling();
                updateTargets();
                updateLayout();
            }
        });
    }

    public void setOverlay(final Bitmap bitmap, final boolean recycle) {
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            public void run() {
                // The view size is swapped for 90 and 270 degree rotations so the crop is worked
                // out in the overlay's own orientation.
                float vW = ImageRenderer.this.outputWidth;
                float vH = ImageRenderer.this.outputHeight;
                if ((rotation == Rotation.ROTATION_270) || (rotation == Rotation.ROTATION_90)) {
                    vW = ImageRenderer.this.outputHeight;
                    vH = ImageRenderer.this.outputWidth;
                }
                // The overlay is scaled to cover the view, widthScaling and heightScaling are the
                // visible fractions, and the offsets are the equal margins cut from each side.
                // Example: view 1080x1920, bitmap 1000x1000, no rotation: gridScale 1.92,
                // 1920x1920, widthScaling 0.5625, offsetW 0.21875, offsetH 0, so x runs 0.21875 to
                // 0.78125.
                float gridScale = Math.max(vW / bitmap.getWidth(), vH / bitmap.getHeight());
                int iW = Math.round(bitmap.getWidth() * gridScale);
                int iH = Math.round(bitmap.getHeight() * gridScale);
                textureCoords = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
                float widthScaling = 1.0f / (iW / vW);
                float heightScaling = 1.0f / (iH / vH);
                float offsetW = (1.0f - widthScaling) / 2.0f;
                float offsetH = (1.0f - heightScaling) / 2.0f;
                textureCoords = new float[] { flipCoord(textureCoords[0], offsetW), flipCoord(textureCoords[1], offsetH), flipCoord(textureCoords[2], offsetW),
                        flipCoord(textureCoords[3], offsetH), flipCoord(textureCoords[4], offsetW), flipCoord(textureCoords[5], offsetH),
                        flipCoord(textureCoords[6], offsetW), flipCoord(textureCoords[7], offsetH) };
                overlayTexture = OpenGlUtils.loadTexture(bitmap, overlayTexture, recycle);
                if ((filter instanceof AdjustableFilter) && (overlayTexture != -1))
                    ((AdjustableFilter) filter).setOverlayTexture(overlayTexture, textureCoords);
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    /**
     * Takes effect at once on the calling thread by rewriting cubeBuffer; targets are recomputed
     * only by updateTargets or startAnimation.
     */
    public void setScale(float scale) {
        this.scale = scale;
        updateVertices();
    }

    public void setTranslate(float x, float y) {
        translateX = x;
        translateY = y;
        updateVertices();
    }

    public void translateBy(float x, float y) {
        translateX += x;
        translateY += y;
        updateVertices();
    }

    /**
     * The listener is left set, so stepAnimation still fires it on the next frame.
     */
    public void resetAnimation() {
        animating = false;
        targetX = 1000.0f;
        targetY = 1000.0f;
        stepX = 0.0f;
        stepY = 0.0f;
    }

    /**
     * An axis whose target is the 1000 sentinel keeps its translation. cubeBuffer is not rewritten
     * here, so updateVertices must follow, as in updateLayout.
     */
    public void updateTargets() {
        targetX = computeTargetX();
        targetY = computeTargetY();
        translateX = (targetX == 1000.0f ? translateX : targetX);
        translateY = (targetY == 1000.0f ? translateY : targetY);
    }

    public void startAnimation(OnAnimationEndListener listener) {
        animating = true;
        targetX = computeTargetX();
        targetY = computeTargetY();
        // The step is the unit direction times 0.05 times scale. Example: dx -0.3, dy 0.4 gives v
        // 0.5, and at scale 2 the steps are -0.06 and 0.08. If both gaps are 0, v is 0 and the
        // steps are NaN, but stepAnimation then ends on the next frame without using them.
        float dx = (targetX == 1000.0f) ? 0 : targetX - translateX;
        float dy = (targetY == 1000.0f) ? 0 : targetY - translateY;
        float v = (float) Math.sqrt(dx * dx + dy * dy);
        stepX = (dx * 0.05f / v) * scale;
        stepY = (dy * 0.05f / v) * scale;
        animationListener = listener;
    }

    private void updateVertices() {
        // Corners are scaled about the origin, then shifted by the pan.
        float newVertices[] = { scaledVertices[0] * scale + translateX, scaledVertices[1] * scale + translateY, scaledVertices[2] * scale + translateX,
                scaledVertices[3] * scale + translateY, scaledVertices[4] * scale + translateX, scaledVertices[5] * scale + translateY,
                scaledVertices[6] * scale + translateX, scaledVertices[7] * scale + translateY };
        cubeBuffer.clear();
        cubeBuffer.put(newVertices).position(0);
    }

    // returns 1000 when no horizontal correction is needed
    private float computeTargetX() {
        // The border is the view edge when the zoomed quad is wider than the view, else the edge's
        // unpanned spot, which recentres it. Example: scaledVertices[0] -0.8, scale 2: 2 > 1.25,
        // border -1, and translateX 0.9 puts the edge at -0.7, so the target 0.6 returns it to -1.
        // At scale 1 the target is 0.
        if (translateX > 0.0f) {
            float rightBorder = (scale > cubeVertices[0] / scaledVertices[0]) ? cubeVertices[0] : scaledVertices[0] * scale;
            if ((scaledVertices[0] * scale + translateX) > rightBorder) {
                return rightBorder - scaledVertices[0] * scale;
            }
        } else {
            float leftBorder = (scale > cubeVertices[2] / scaledVertices[2]) ? cubeVertices[2] : scaledVertices[2] * scale;
            if ((scaledVertices[2] * scale + translateX) < leftBorder) {
                return leftBorder - scaledVertices[2] * scale;
            }
        }
        return 1000.0f;
    }

    // returns 1000 when no vertical correction is needed
    private float computeTargetY() {
        // With the view spanning y -1 to 1, topOwner is 0.4 and bottomOwner the offset 0.6.
        float topOwner = cubeVertices[1] + (cubeVertices[5] - cubeVertices[1]) * 0.7F;
        float bottomOwner = (cubeVertices[5] - cubeVertices[1]) * 0.3F;
        // An image no taller than 1.4 is placed from the top: a portrait one at top edge 1, others
        // at 1 minus overflow, centring them in the upper half; height 0.6 gives overflow 0.2,
        // spanning 0.2 to 0.8.
        if ((topOwner - cubeVertices[1]) >= (scaledVertices[5] - scaledVertices[1]) * scale) {
            if (imageHeight > imageWidth) {
                if (scaledVertices[5] * scale + translateY != topOwner) {
                    return cubeVertices[5] - scaledVertices[5] * scale;
                }
            } else {
                float overflow = ((cubeVertices[5] - cubeVertices[1]) / 2.0f - (scaledVertices[5] - scaledVertices[1]) * scale) / 2;
                overflow = Math.max(overflow, 0);
                if (scaledVertices[5] * scale + translateY != topOwner) {
                    return cubeVertices[5] - scaledVertices[5] * scale - overflow;
                }
            }
        } else if ((scaledVertices[1] * scale + translateY) > cubeVertices[1] + bottomOwner) {
            // A taller image may pan, but its bottom edge is pulled down to -0.4 if above it, and
            // its top edge up to 1 if below it.
            return cubeVertices[1] - scaledVertices[1] * scale + bottomOwner;
        } else if ((scaledVertices[5] * scale + translateY) < cubeVertices[5]) {
            return cubeVertices[5] - scaledVertices[5] * scale;
        }

        return 1000.0f;
    }

    protected int getOutputWidth() {
        return outputWidth;
    }

    protected int getOutputHeight() {
        return outputHeight;
    }

    private void updateLayout() {
        float dW = outputWidth;
        float dH = outputHeight;
        if ((rotation == Rotation.ROTATION_270) || (rotation == Rotation.ROTATION_90)) {
            dW = outputHeight;
            dH = outputWidth;
        }

        // Covering makes one ratio 1 and the other at least 1; dividing x by ratio2 and y by
        // ratio1 fits the quad inside with the image's aspect. Example: view 1080x1920, image
        // 4000x3000: ratio1 2.37, ratio2 1, y spans -0.42 to 0.42.
        float gridScale = Math.max(dW / imageWidth, dH / imageHeight);
        int iW = Math.round(imageWidth * gridScale);
        int iH = Math.round(imageHeight * gridScale);

        float ratio1 = iW / dW;
        float ratio2 = iH / dH;
        aspectVertices = new float[] { cubeVertices[0] / ratio2, cubeVertices[1] / ratio1, cubeVertices[2] / ratio2, cubeVertices[3] / ratio1, cubeVertices[4] / ratio2,
                cubeVertices[5] / ratio1, cubeVertices[6] / ratio2, cubeVertices[7] / ratio1 };

        float fineTuning = 1.0f;

        // portrait images are shrunk to fit into 70% of the view height
        if ((imageHeight > imageWidth)) {
            // Example: view 1080x1920, image 3000x4000: idealScale 0.36, idealSize 1440, more than
            // 1344, so fineTuning is about 0.933.
            float idealScale = Math.min(dW / imageWidth, dH / imageHeight);
            int idealSize = Math.round(imageHeight * idealScale);
            if ((dH * 0.7F) < idealSize) {
                fineTuning = dH * 0.7F / idealSize;
            }
        }

        scaledVertices = new float[] { aspectVertices[0] * fineTuning, aspectVertices[1] * fineTuning, aspectVertices[2] * fineTuning, aspectVertices[3] * fineTuning,
                aspectVertices[4] * fineTuning, aspectVertices[5] * fineTuning, aspectVertices[6] * fineTuning, aspectVertices[7] * fineTuning };

        float initialCoords[] = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        textureBuffer.clear();
        textureBuffer.put(initialCoords).position(0);

        // Applying the targets before rewriting the quad shows a new layout at its resting
        // position.
        updateTargets();
        updateVertices();
    }

    /**
     * The zoom at which the quad's left edge meets the view's, the threshold computeTargetX uses
     * to switch from recentring to edge clamping.
     */
    public float getMaxScale() {
        return cubeVertices[0] / scaledVertices[0];
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
        updateLayout();
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        // The flips are stored first so updateLayout reads the new values.
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        setRotation(rotation);
    }

    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDrawQueue) {
            runOnDrawQueue.add(runnable);
        }
    }

    /**
     * A non-zero coordinate becomes the far crop edge 1 - off and zero becomes off, so 0..1
     * shrinks to off..1-off.
     */
    private float flipCoord(float max, float off) {
        return max != 0 ? 1 - off : off;
    }
}
