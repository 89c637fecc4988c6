/*
 * IOException for a failed file rename; the message is the fixed prefix followed directly by the
 * stored file name.
 */
package com.seltatia.styles.imageloader;

import java.io.IOException;

public class FileRenameException extends IOException {

    private final String fileName;

    public FileRenameException(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        return "Failed to rename file:" + fileName;
    }
}
