/*
 * Receives the AspectRatio on every button selection, including repeat taps.
 */
package com.seltatia.adjustment.ui.aspectratio;

public interface SelectionListener {
    void onRatioSelected(AspectRatio aspectRatio);
}
