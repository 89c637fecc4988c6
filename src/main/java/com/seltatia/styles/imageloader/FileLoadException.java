/*
 * IOException for a file that failed to load; the message appends the name straight after the
 * colon, with no space.
 */
package com.seltatia.styles.imageloader;

import java.io.IOException;

public class FileLoadException extends IOException {

    private final String fileName;

    public FileLoadException(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        return "Failed to load file:" + fileName;
    }
}
