/*
 * Gives SeekBar listeners empty defaults for all three callbacks, so subclasses override only
 * those they need.
 */
package com.seltatia.adjustment.ui

import android.widget.SeekBar

abstract class NoOpSeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
}
