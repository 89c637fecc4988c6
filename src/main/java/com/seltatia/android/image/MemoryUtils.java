/*
 * Requests garbage collection through System and Runtime; the VM may ignore it.
 */
package com.seltatia.android.image;

public class MemoryUtils {
    public static void forceGc() {
        System.gc();
        Runtime.getRuntime().gc();
    }
}
