/*
 * Supplier-style interface whose create() returns a value of type T on demand.
 */
package com.seltatia.callbacks;

public interface Producer<T> {
    T create();
}
