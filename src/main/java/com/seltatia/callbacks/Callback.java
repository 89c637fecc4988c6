/*
 * Callback that receives one value of generic type T and returns nothing.
 */
package com.seltatia.callbacks;

public interface Callback<T> {
    void accept(T value);
}
