/*
 * Callback a ButtonItem uses to report its selection to AspectRatioSelector.
 */
package com.seltatia.adjustment.ui.aspectratio;

interface ItemClickListener {
    void onItemClicked(ButtonItem buttonItem);
}
