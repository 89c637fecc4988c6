/*
 * Closes a resource, swallowing any Throwable it throws, and does nothing for null.
 */
package com.seltatia.util;

import java.io.Closeable;

public class Closeables {

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
            // Do nothing
        }
    }
}
