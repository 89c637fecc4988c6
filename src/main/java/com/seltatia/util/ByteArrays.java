/*
 * Joins two byte arrays into a new array holding a's bytes followed by b's.
 */
package com.seltatia.util;

import java.util.Arrays;

public class ByteArrays {

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
