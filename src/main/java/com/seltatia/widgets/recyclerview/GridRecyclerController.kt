/*
 * Installs a GridLayoutManager with the given span count after the base class has attached the
 * adapter. When the view is null, nothing is set.
 */
package com.seltatia.widgets.recyclerview

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class GridRecyclerController(context: Context, recyclerView: RecyclerView?, spanCount: Int) : BaseRecyclerController(context, recyclerView) {

    init {
        val layoutManager = createLayoutManager(context, spanCount)
        recyclerView?.setLayoutManager(layoutManager)
    }


    /**
     * The return type is LinearLayoutManager, which GridLayoutManager extends.
     */
    private fun createLayoutManager(context: Context, spanCount: Int): LinearLayoutManager {
        return GridLayoutManager(context, spanCount)
    }
}
