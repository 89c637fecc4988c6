package com.renrevo.android.mystery;

import android.content.res.Resources;

/**
 * Hands the cipher its key material from a resource. Deriving a key from it is not part of this
 * build (see PayloadCipher), so nothing is read.
 */
public class ResourceLoader {

    public static byte[] load(Resources resources, int resourceId) {
        return new byte[0];
    }
}
