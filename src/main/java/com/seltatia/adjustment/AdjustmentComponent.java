package com.seltatia.adjustment;

import com.seltatia.adjustment.ui.AdjustmentActivity;

import dagger.Component;

/**
 * DaggerAdjustmentComponent builds new dependencies on every call to inject. Nothing is cached
 * between calls.
 */
@Component
public interface AdjustmentComponent {
    void inject(AdjustmentActivity adjustmentActivity);
}
