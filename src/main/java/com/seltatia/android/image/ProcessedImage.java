/*
 * Result of a save: the written file and the pixel width and height after scaling and rotation.
 */
package com.seltatia.android.image;

import java.io.File;

public class ProcessedImage {
    public final File file;
    public final int height;
    public final int width;

    public ProcessedImage(int width, int height, File file) {
        this.width = width;
        this.height = height;
        this.file = file;
    }
}
