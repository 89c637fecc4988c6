/*
 * Callback that receives two values of independent generic types and returns nothing.
 */
package com.seltatia.callbacks;

public interface BiCallback<T1, T2> {
    void accept(T1 value1, T2 value2);
}
