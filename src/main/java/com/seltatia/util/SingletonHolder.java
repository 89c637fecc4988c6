/*
 * Exposes one shared instance created when the class initializes; the private constructor prevents
 * any other.
 */
package com.seltatia.util;

public final class SingletonHolder {
    private static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {}

    public static SingletonHolder getInstance() {
        return INSTANCE;
    }

}
