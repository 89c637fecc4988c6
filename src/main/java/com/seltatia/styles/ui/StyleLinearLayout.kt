/*
 * Recycler controller that, on construction, gives the RecyclerView a non-reversed
 * LinearLayoutManager in the requested orientation.
 */
package com.seltatia.styles.ui

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.seltatia.widgets.recyclerview.BaseRecyclerController

class StyleLinearLayout(context: Context, recyclerView: RecyclerView, orientation: Int) : BaseRecyclerController(context, recyclerView) {
    private fun createLinearLayoutManager(context: Context, orientation: Int): LinearLayoutManager {
        return LinearLayoutManager(context, orientation, false)
    }

    init {
        // Runs after BaseRecyclerController's constructor and replaces any layout manager already
        // set.
        recyclerView.layoutManager = createLinearLayoutManager(context, orientation)
    }
}
