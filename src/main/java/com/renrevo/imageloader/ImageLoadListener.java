/*
 * Callback pair that CompositeLoadListener calls for each ready or failed load.
 */
package com.renrevo.imageloader;

public interface ImageLoadListener {
    public void onReady();

    public void onFailed();
}
