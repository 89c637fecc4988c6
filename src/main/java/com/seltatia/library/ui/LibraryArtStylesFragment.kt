/*
 * Shows the library as a grid in which each block is followed by up to six of its styles.
 * onCreateView injects dependencies and wires the grid and the swipe-to-refresh control.
 * onViewCreated starts the first load, and each swipe starts another. Results arrive on the main
 * thread, bound to the lifecycle, and StylesLoadSubscriber rebuilds every grid item from them.
 * Activity results with request codes 452 or 453 only redraw the existing items.
 */
package com.seltatia.library.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.library.DaggerLibraryComponent
import com.seltatia.library.activity.LibraryBlockActivity
import com.seltatia.library.activity.LibraryStylesActivity
import com.seltatia.library.actions.LibraryBlock
import com.seltatia.library.data.LibraryRepository
import com.seltatia.library.grid.PeriodicSpanGridLayout
import com.seltatia.library.styles.LibraryStylePresenter
import com.seltatia.rx.NoOpObserver
import com.seltatia.widgets.swipetorefresh.BlackSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class LibraryArtStylesFragment : BaseLibraryFragment() {

    @Inject lateinit var libraryStyleViewModelFactory: LibraryItemFactory
    @Inject lateinit var changeStateListenerFactory: LibraryStylePresenter
    @Inject lateinit var blockViewModelFactory: BlockViewModelFactory
    @Inject lateinit var libraryService: LibraryRepository

    lateinit var listDecorator: PeriodicSpanGridLayout
    lateinit var refreshLayout: BlackSwipeRefreshLayout

    /**
     * Copy of the most recently loaded list, replaced on every emission.
     */
    private var blocks: List<LibraryBlock>? = null

    override fun refresh() {
        isInLayout
        // viewCreated is set in onViewCreated, which runs after onCreateView has assigned the
        // lateinit listDecorator, so the adapter exists here.
        if (viewCreated) {
            listDecorator.adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val result = inflater.inflate(R.layout.library_artstyles_fragment, container, false)
        // Injection has to finish before loadStyles reads libraryService.
        DaggerLibraryComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(context!!))
                .build()
                .injectLibraryArtStylesFragment(this)

        val listView = result?.findViewById<RecyclerView>(com.renrevo.beta.R.id.library_blocks) as RecyclerView
        // Later code adds items and scrolls through listDecorator, not through the RecyclerView
        // directly.
        listDecorator = PeriodicSpanGridLayout(activity as Context, listView)

        refreshLayout = result.findViewById<View>(R.id.styles_refresh) as BlackSwipeRefreshLayout
        // The spinner is turned off again both in doFinally and in the subscriber.
        refreshLayout.setOnRefreshListener({ loadStyles() })

        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading waits until the view exists because the subscriber looks up views through
        // view!!.
        loadStyles()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 453 || requestCode == 452) {
            refresh()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Emissions are moved to the main thread for view work. doFinally stops the refresh spinner on
     * completion, error or disposal.
     */
    private fun loadStyles() {
        libraryService
                .observeLibrary(false)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doFinally({ refreshLayout.isRefreshing = false })
                .subscribe(StylesLoadSubscriber())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every emitted list rebuilds the grid, while an error is only logged and ends the spinner.
     */
    inner class StylesLoadSubscriber : NoOpObserver<List<LibraryBlock>>() {
        override fun onNext(t: List<LibraryBlock>) {
            onStylesLoaded(t)
        }

        fun onStylesLoaded(result: List<LibraryBlock>) {
            listDecorator.refresh()

            view!!.findViewById<View>(R.id.library_loading).visibility = View.GONE
            view!!.findViewById<View>(R.id.library_blocks).visibility = View.VISIBLE

            blocks = result.toList()

            // Items are added in order: first a block item whose callback opens
            // LibraryBlockActivity, then at most six style items. For example, blocks with 10 and
            // 3 styles give 1 + 6 + 1 + 3 = 11 items.
            blocks?.forEach { block ->
                listDecorator.addViewModel(blockViewModelFactory.createItem(block, context!!, {
                    LibraryBlockActivity.start(this@LibraryArtStylesFragment, block)
                }))
                block.styles.take(6).forEach {
                    // Each style item gets its own handler from the presenter, built from this
                    // view, the fragment manager and the grid. Tapping the item opens
                    // LibraryStylesActivity for that style.
                    listDecorator.addViewModel(libraryStyleViewModelFactory.createItem(block, it, changeStateListenerFactory.createListStyleHandler(view!!, fragmentManager!!, context!!, listDecorator), true, { LibraryStylesActivity.start(this@LibraryArtStylesFragment, it) }))

                }
            }
            // Returns to the first item so a reloaded list starts at the top.
            listDecorator.scrollToPosition(0)
            refreshLayout.isRefreshing = false
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.e(e)
            refreshLayout.isRefreshing = false
        }
    }
}
