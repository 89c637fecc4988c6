// Stand-in for the Play services Vision face detector. The detection model comes with Play
// services, which this host lacks, so the detector reports itself not operational and finds no
// face, as on a device without Play services.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {

    private FaceDetector() {
    }

    public boolean isOperational() {
        return false;
    }

    public SparseArray<Face> detect(Frame frame) {
        return new SparseArray<>();
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean enabled) {
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
