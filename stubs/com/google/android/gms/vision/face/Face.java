// Stand-in for the Play services Vision API (see FaceDetector): a detected face.
package com.google.android.gms.vision.face;

public class Face {
}
