/*
 * Attaches a three-column GridLayoutManager to the given RecyclerView. Its span lookup gives one
 * item in every seven the full width. With a null view, no layout manager is set.
 */
package com.seltatia.library.grid

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.seltatia.widgets.recyclerview.BaseRecyclerController

class PeriodicSpanGridLayout(context: Context, view: RecyclerView?) : BaseRecyclerController(context, view) {

    companion object {
        private const val SPAN_COUNT = 3
    }

    init {
        val layoutManager = createGridManager(context)
        view?.layoutManager = layoutManager
    }

    private fun createGridManager(context: Context): LinearLayoutManager {
        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        layoutManager.spanSizeLookup = PeriodicSpanLookup()
        return layoutManager
    }

    // Every seventh item (starting with the first) fills the whole row.
    private class PeriodicSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when {
                // With 3 columns, the six positions between two wide ones fill exactly two rows,
                // so each cycle is one wide row plus two rows of three. For example, positions 0,
                // 7 and 14 are wide.
                position % 7 == 0 -> SPAN_COUNT
                else -> 1
            }
        }
    }
}
