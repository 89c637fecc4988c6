/*
 * Checks whether a throwable's runtime class equals or extends any of the given exception classes.
 */
package com.seltatia.util;

import java.io.IOException;

public class ExceptionUtils {

    @SafeVarargs
    public static boolean isInstanceOfAny(Throwable e, Class<? extends Throwable>... clazzes) {
        // With no classes passed the loop never runs and the result is false.
        for (Class<? extends Throwable> clazz : clazzes) {
            if (clazz.isAssignableFrom(e.getClass())) {
                return true;
            }
        }

        return false;
    }

    public static boolean isIOException(Throwable e) {
        return ExceptionUtils.isInstanceOfAny(e, IOException.class);
    }
}
