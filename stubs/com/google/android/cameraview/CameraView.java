// Stand-in for the forked CameraView library (a device camera, which this host does not have):
// a plain preview surface with the facing and flash state that the app reads and sets. Once
// started, a capture hands back a JPEG of a plain picture at the view's aspect ratio through the
// callbacks' onPictureTaken, as the device would.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 3;

    /** What the camera reports to the app. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

        public void onOrientationChanged(int orientation) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AspectRatio aspectRatio = AspectRatio.of(4, 3);
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;
    private boolean opened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void start() {
        opened = true;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (opened) {
            opened = false;
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onCameraClosed(this);
            }
        }
    }

    /** The picture arrives on the main thread after the shutter, as from a device. */
    public void takePicture() {
        if (!opened) {
            return;
        }
        handler.post(() -> {
            Bitmap picture = Bitmap.createBitmap(aspectRatio.getY() * 160, aspectRatio.getX() * 160, Bitmap.Config.ARGB_8888);
            picture.eraseColor(facing == FACING_BACK ? Color.rgb(70, 130, 180) : Color.rgb(205, 133, 63));
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(this, jpeg.toByteArray());
            }
        });
    }

    public int getFacing() {
        return facing;
    }

    /** Turns to the other camera. */
    public void switchFacing() {
        facing = facing == FACING_BACK ? FACING_FRONT : FACING_BACK;
    }

    /** Both cameras exist on this stand-in. */
    public boolean canSwitchFacing() {
        return true;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    /** Off, then auto, then on, then off again. */
    public void toggleFlash() {
        flash = flash == FLASH_OFF ? FLASH_AUTO : flash == FLASH_AUTO ? FLASH_ON : FLASH_OFF;
    }
}
