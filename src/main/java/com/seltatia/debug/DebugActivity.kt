/*
 * Debug screen that lists every string held in LogStore, one row each, in stored order. Rows are
 * built once in onCreate, so entries added later show only when the activity is created again.
 */
package com.seltatia.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.seltatia.R
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.recyclerview.ScrollToTopController

class DebugActivity : AppCompatActivity() {

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    lateinit var listDecorator: ScrollToTopController
    lateinit var logViewModelFactory: LogItemFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_activity)
        ButterKnife.bind(this)

        logViewModelFactory = LogItemFactory()

        listDecorator = ScrollToTopController(this, recyclerView)
        // The whole list is supplied up front, so no paging is requested.
        listDecorator.setLoadMoreEnabled(false)
        listDecorator.addViewModels(createLogItems(LogStore.getLogs))
    }

    /**
     * Maps each log string to a LogItem through the factory and keeps their order; an empty store
     * yields an empty list. For example, two stored lines give two rows.
     */
    private fun createLogItems(logs: ArrayList<String>): List<LifecycleItem<*>> {
        val logItems = ArrayList<LifecycleItem<*>>()
        for (log in logs) {
            logItems.add(logViewModelFactory.createItem(log))
        }

        return logItems
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            context.startActivity(intent)
        }
    }

}
