/*
 * Shows the user's saved library styles in a swipe-to-refresh grid, with a show-removed entry at
 * the top. Dagger injects the factories and repository while the view is created. onViewCreated,
 * swipe refresh, refresh and some activity results all lead to loadStyles. That method fetches
 * styles on the main thread, rebuilds the grid controller's items and stops the refresh spinner on
 * success or on error.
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
import com.seltatia.library.activity.LibraryStylesActivity
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.data.LibraryRepository
import com.seltatia.library.data.LibraryState
import com.seltatia.library.grid.HeaderSpanGridLayout
import com.seltatia.library.styles.LibraryStylePresenter
import com.seltatia.rx.NoOpObserver
import com.seltatia.widgets.recyclerview.BaseRecyclerController
import com.seltatia.widgets.swipetorefresh.BlackSwipeRefreshLayout
import io.reactivex.functions.Consumer
import javax.inject.Inject

class FavouritesFragment : BaseLibraryFragment() {

    @Inject
    lateinit var libraryStyleViewModelFactory: LibraryItemFactory

    @Inject
    lateinit var libraryFactory: LibraryState

    @Inject
    lateinit var changeStateListenerFactory: LibraryStylePresenter

    @Inject
    lateinit var showRemovedViewModelFactory: ShowRemovedViewModelFactory

    @Inject
    lateinit var libraryService: LibraryRepository

    lateinit var listView: RecyclerView
    lateinit var listDecorator: BaseRecyclerController
    lateinit var refreshLayout: BlackSwipeRefreshLayout
    /**
     * Replaced by a copy of each successful result.
     */
    private var styles: List<LibraryStyle> = ArrayList()

    /**
     * Reloads only once a view was created. Pull-to-refresh calls loadStyles directly and
     * skips this check.
     */
    override fun refresh() {
        if (viewCreated) {
            loadStyles()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.library_favourites_fragment, container, false)

        // Injection runs here, before onViewCreated calls loadStyles, so the injected fields are
        // set before their first use.
        DaggerLibraryComponent.builder()
            .appComponent(PrismaApplication.getAppComponent(context!!))
            .build()
            .injectFavouritesFragment(this)

        listView = view?.findViewById(R.id.library_item_list) as RecyclerView
        listDecorator = HeaderSpanGridLayout(activity as Context, listView)

        listDecorator.setLoading(false)
        refreshLayout = view.findViewById(R.id.styles_refresh) as BlackSwipeRefreshLayout
        // A swipe reloads directly, without the viewCreated check in refresh.
        refreshLayout.setOnRefreshListener { loadStyles() }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadStyles()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results for request codes 453 and 456 reload the list, still subject to viewCreated.
        if (requestCode == 453 ||
            requestCode == 456) {
            refresh()
        }
        // The superclass still receives every result, whether or not it caused a reload.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun loadStyles() {
        // Results are delivered on the Android main thread and bound to the fragment lifecycle, so
        // UI fields are touched only on that thread.
        libraryService.observeMyStyles(false)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnSuccess(object : Consumer<List<LibraryStyle>> {
                override fun accept(list: List<LibraryStyle>) {
                    refreshLayout.isRefreshing = false
                }
            })
            .subscribe(object : NoOpObserver<List<LibraryStyle>>() {
                override fun onNext(result: List<LibraryStyle>) {
                    // The whole list is rebuilt on each load. The controller is refreshed, then
                    // the show-removed entry is added first, then one item per style in result
                    // order. For example, three styles give four view models.
                    listDecorator.refresh()

                    // toList makes a new list, so later changes to the source list do not reach
                    // styles.
                    styles = result.toList()

                    listDecorator.addViewModel(showRemovedViewModelFactory.createViewModel(this@FavouritesFragment))
                    // Each item gets a null block, enabled set to true, and a state handler built
                    // from the current context and view. Both are asserted non-null, so this
                    // throws if the fragment has no view at that point. Opening an item starts
                    // LibraryStylesActivity for that style.
                    styles.forEach { style ->
                        listDecorator.addViewModel(
                            libraryStyleViewModelFactory.createItem(
                                null,
                                style,
                                changeStateListenerFactory.createStyleHandler(context!!, view!!),
                                true
                            ) { LibraryStylesActivity.start(this@FavouritesFragment, it) }
                        )
                    }
                    // After the rebuild the grid returns to the top.
                    listDecorator.scrollToPosition(0)
                    refreshLayout.isRefreshing = false
                }

                // On error the failure is logged, the spinner stops and the existing items are
                // left in place.
                override fun onError(e: Throwable) {
                    timber.log.Timber.e(e)
                    refreshLayout.isRefreshing = false
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
