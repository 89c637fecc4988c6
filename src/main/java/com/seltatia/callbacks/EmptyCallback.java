/*
 * An Action whose invoke() does nothing; create() returns a new instance on each call.
 */
package com.seltatia.callbacks;

public class EmptyCallback implements Action {
    public static EmptyCallback create() {
        return new EmptyCallback();
    }

    @Override
    public void invoke() {
    }
}
