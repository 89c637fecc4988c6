/*
 * Checked exception that TiledProcessor uses to wrap any failure during stylizing.
 */
package com.renrevo.styletransfer;

public class OfflineProcessException extends Exception {
    public OfflineProcessException(String s, Throwable cause) {
        super(s, cause);
    }
}
