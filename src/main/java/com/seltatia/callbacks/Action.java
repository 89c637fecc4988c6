/*
 * Callback that takes no arguments and returns nothing, run through invoke().
 */
package com.seltatia.callbacks;

public interface Action {
    void invoke();
}
