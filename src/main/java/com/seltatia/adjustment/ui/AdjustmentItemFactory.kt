/*
 * Builds AdjustmentItem instances through an injectable constructor. It passes the title, the
 * adjustment and a non-null change callback through unchanged.
 */
package com.seltatia.adjustment.ui

import com.seltatia.adjustment.filter.FilterAdjustment
import com.seltatia.callbacks.Callback
import javax.inject.Inject

class AdjustmentItemFactory @Inject constructor() {
    fun createItem(title: String, filter: FilterAdjustment<*>, onFilterChanged: Callback<FilterAdjustment<*>>): AdjustmentItem {
        return AdjustmentItem(title, filter, onFilterChanged)
    }
}
