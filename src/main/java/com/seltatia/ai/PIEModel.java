/*
 * Wraps a native model handle from PIEProcessor.loadModel; close releases it natively.
 */
package com.seltatia.ai;

public class PIEModel {
    final long handle;

    PIEModel(long handle) {
        this.handle = handle;
    }

    public void close() {
        release(this.handle);
    }

    private native void release(long handle);
}
