/*
 * Base for a discover page that loads feed pages through Rx and shows them as grouped rows in a
 * RecyclerView. Subclasses supply the first-page and load-more sources, the category name and the
 * action for a tapped post. onViewCreated wires pull-to-refresh, the scroll controller and the
 * retry snackbar before onStart runs the first loadFeed. loadFeed refreshes the list with a page's
 * posts, while loadMore appends its newPosts. Both store the latest page in currentFeed and offer
 * a retry through the snackbar on error.
 */
package com.seltatia.feed.discover.ui

import com.seltatia.R
import io.reactivex.Observable

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout

import butterknife.BindView

import com.renrevo.imageloader.ImageLoader
import com.seltatia.analytics2.SessionTracker
import com.seltatia.callbacks.Action
import com.seltatia.callbacks.Callback
import com.seltatia.feed.cache.FeedPage
import com.seltatia.feed.detail.ui.FeedDetailItem
import com.seltatia.feed.gallery.ui.FeedRowGrouper
import com.seltatia.feed.likes.cache.LikeStatusCache
import com.seltatia.feed.model.FeedItem
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.rx.RxLifecycleService
import com.seltatia.rx.NoOpObserver
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.recyclerview.ScrollToTopController
import com.seltatia.widgets.snackbar.RetrySnackbarController

import javax.inject.Inject

abstract class FeedBaseDiscoverFragment : RxLifecycleService() {

    @Inject
    lateinit var appPreferences: SessionTracker
    @Inject
    lateinit var likesUpdatesService: LikeStatusCache
    @BindView(R.id.feed_details_list_refresh)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @Inject
    lateinit var imageLoader: ImageLoader
    @BindView(R.id.feed_details_list)
    lateinit var feedList: RecyclerView

    /**
     * Not injected: onViewCreated builds it from the injected imageLoader.
     */
    lateinit var tripleImageViewModelFactory: FeedRowGrouper
    @Inject
    lateinit var deviceInformationProvider: DeviceInfo
    @BindView(R.id.feed_details_scroll_to_top_button)
    lateinit var scrollToTopButton: View
    /**
     * Latest page from either loadFeed or loadMore. It is null until the first page arrives.
     */
    var currentFeed: FeedPage? = null

    /**
     * Created in onViewCreated with the activity, feedList and 15. Its load-more action calls
     * loadMore.
     */
    lateinit var feedListDecorator: ScrollToTopController

    @BindView(R.id.feed_details_root_view)
    lateinit var rootView: FrameLayout

    lateinit var retryDecorator: RetrySnackbarController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull-to-refresh clears the like status cache, then reloads with the refresh
                // flag set to true.
                likesUpdatesService.clear()
                loadFeed(true)
            }
        })

        tripleImageViewModelFactory = FeedRowGrouper(imageLoader)
        // activity!! throws if the fragment has no activity at this point.
        feedListDecorator = ScrollToTopController(
                activity!!, feedList, 15)

        // The controller uses this action to ask for the next page, which goes through loadMore.
        feedListDecorator.setLoadMoreAction(object : Action {
            override fun invoke() {
                loadMore()
            }
        })
        feedListDecorator.setScrollToTopButton(scrollToTopButton)

        retryDecorator = RetrySnackbarController(activity!!, rootView)
        deviceInformationProvider.getScreenWidth()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start with refresh false, so each return to the screen loads the feed
        // again without a reset.
        loadFeed(false);
    }

    override fun onDetach() {
        super.onDetach()
        feedListDecorator.onDetach()
    }

    /**
     * Fetches on the io scheduler, delivers on the main thread and is bound to the fragment
     * lifecycle. doFinally stops the refresh spinner after completion, error or disposal.
     */
    open fun loadFeed(refresh: Boolean) {
        createFeedSource(refresh)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<FeedPage>())
                .doFinally(object : io.reactivex.functions.Action {
                    override fun run() {
                        swipeRefreshLayout.setRefreshing(false)
                    }
                })
                .subscribe(object : NoOpObserver<FeedPage>() {
                    override fun onNext(result: FeedPage) {
                        currentFeed = result
                        // The controller is refreshed before the page's posts are added, so a
                        // loaded page starts the list again instead of extending it.
                        feedListDecorator.refresh()
                        feedListDecorator.addViewModels(createItems(result.posts))
                        val cursor = result.nextCursor
                        // Removes FeedDetailItem rows whose feedPostId equals the page's
                        // nextCursor. If the cursor is null, only rows whose feedPostId is also
                        // null match.
                        feedListDecorator.removeViewModelsIf(
                                CategoryFilter(cursor),
                                FeedDetailItem::class.java)
                    }

                    override fun onError(e: Throwable) {
                        timber.log.Timber.e(e, "failed to load gallery styles feed")
                        retryDecorator.show(object : Action {
                            override fun invoke() {
                                // Retrying repeats the call with the same refresh flag.
                                loadFeed(refresh)
                            }
                        })
                    }
                })
    }

    /**
     * Unlike loadFeed, it appends newPosts rather than posts, does not touch the refresh spinner
     * and dismisses any retry snackbar on success.
     */
    private fun loadMore() {
        timber.log.Timber.d("try to load more")
        createLoadMoreSource()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<FeedPage>())
                .subscribe(object : NoOpObserver<FeedPage>() {
                    override fun onNext(result: FeedPage) {
                        currentFeed = result
                        feedListDecorator.addViewModels(createItems(result.newPosts))
                        retryDecorator.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        // Retrying calls loadMore again with no other state change.
                        retryDecorator.show(object : Action {
                            override fun invoke() {
                                loadMore()
                            }
                        })
                        timber.log.Timber.e(e, "failed to load feed")
                    }
                })
    }

    /**
     * Groups the posts into row items through FeedRowGrouper. A tap on a post calls openPost with
     * this page's getCategory and the tapped item, which may be null.
     */
    private fun createItems(list: List<FeedItem>): List<LifecycleItem<*>> {
        return tripleImageViewModelFactory.groupIntoRows(list, object : Callback<FeedItem> {
            override fun accept(feedPost: FeedItem?) {
                openPost(getCategory(), feedPost)
            }
        })
    }

    /**
     * Subclass hooks: createFeedSource backs loadFeed, receiving its refresh flag as isReset, and
     * createLoadMoreSource backs loadMore.
     */
    abstract fun createLoadMoreSource(): Observable<FeedPage>
    abstract fun getCategory(): String
    abstract fun createFeedSource(isReset: Boolean): Observable<FeedPage>
    abstract fun openPost(category: String, feedItem: FeedItem?)

    // Matches detail items whose post id equals the given value
    class CategoryFilter internal constructor(private val category: String?) : io.reactivex.functions.Function<Any, Boolean> {

        // Expects a FeedDetailItem, because the unchecked cast throws for any other type.
        override fun apply(listViewModel: Any): Boolean {
            val item = listViewModel as FeedDetailItem
            return matchesCategory(item)
        }

        fun matchesCategory(listViewModel: FeedDetailItem): Boolean {
            // Kotlin == compares string contents, and two nulls also count as equal.
            return listViewModel.feedPostId == category
        }
    }


}
