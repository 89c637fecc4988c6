/*
 * Attaches a three-column GridLayoutManager to the given RecyclerView, and makes the first item a
 * full-width header. With a null view, no layout manager is set.
 */
package com.seltatia.library.grid

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.seltatia.widgets.recyclerview.BaseRecyclerController

class HeaderSpanGridLayout(context: Context, view: RecyclerView?) : BaseRecyclerController(context, view) {

    companion object {
        private const val SPAN_COUNT = 3
    }

    init {
        val layoutManager = createGridManager(context)
        view?.layoutManager = layoutManager
    }

    private fun createGridManager(context: Context): LinearLayoutManager {
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        layoutManager.spanSizeLookup = HeaderSpanLookup()
        return layoutManager
    }

    // The first item fills the whole row, every other item takes one column.
    private class HeaderSpanLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * For example, position 0 takes all 3 columns, positions 1 to 3 share the next row, and 4
         * to 6 the row after.
         */
        override fun getSpanSize(position: Int): Int {
            return when (position) {
                0 -> SPAN_COUNT
                else -> 1
            }
        }
    }
}
