/*
 * Base for profile post lists whose subclasses supply the refresh and load-more observables, a
 * category key and the action for an opened post. onViewCreated wires pull-to-refresh, a
 * ScrollToTopController that calls loadMore, and a retry snackbar, and onStart then starts a
 * non-forced load. Both request paths subscribe on the io scheduler, deliver on the main thread,
 * are bound to the lifecycle and record the latest page in feedResult. A refresh resets the list
 * and adds rows built from posts, while load-more appends rows built from newPosts. The bound
 * views and injected fields must be set before onViewCreated, because it reads them.
 */
package com.seltatia.profile.ui

import com.seltatia.callbacks.Action
import com.seltatia.R
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import com.renrevo.imageloader.ImageLoader
import com.seltatia.feed.cache.FeedPage
import com.seltatia.feed.detail.ui.FeedDetailItem
import com.seltatia.feed.gallery.ui.FeedRowGrouper
import com.seltatia.feed.likes.cache.LikeStatusCache
import com.seltatia.feed.model.FeedItem
import com.seltatia.rx.RxLifecycleService
import com.seltatia.rx.NoOpObserver
import com.seltatia.widgets.recyclerview.ScrollToTopController
import com.seltatia.widgets.recyclerview.LifecycleItem
import com.seltatia.widgets.snackbar.RetrySnackbarController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

abstract class ProfileBasePostsFragment : RxLifecycleService() {

    @Inject
    lateinit var likesUpdatesService: LikeStatusCache

    @BindView(R.id.feed_details_list)
    lateinit var feedList: RecyclerView

    @Inject
    lateinit var imageLoader: ImageLoader

    @BindView(R.id.feed_details_scroll_to_top_button)
    lateinit var scrollToTopButton: View

    @BindView(R.id.feed_details_list_refresh)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var feedListDecorator: ScrollToTopController
    lateinit var tripleImageViewModelFactory: FeedRowGrouper
    lateinit var retryDecorator: RetrySnackbarController
    private var feedResult: FeedPage? = null

    @BindView(R.id.feed_details_root_view)
    lateinit var rootView: FrameLayout

    abstract fun createRefreshRequest(forceRefresh: Boolean): Observable<FeedPage>

    abstract fun createLoadMoreRequest(): Observable<FeedPage>

    abstract fun openPostDetails(categoryId: String, item: FeedItem?)

    abstract fun getCategory(): String

    fun setFeedResult(result: FeedPage?) {
        this.feedResult = result
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        swipeRefreshLayout.setOnRefreshListener {
            // Cached like states are cleared before the forced reload, so the new page is not
            // shown with stale like flags.
            likesUpdatesService.clear()
            loadFeed(true)
        }
        tripleImageViewModelFactory = FeedRowGrouper(imageLoader)
        // The controller is created here, so onDetach relies on onViewCreated having run first.
        feedListDecorator = ScrollToTopController(activity!!, feedList, 15)
        feedListDecorator.setLoadMoreAction(Action {
            loadMore()
        })
        feedListDecorator.setScrollToTopButton(scrollToTopButton)
        retryDecorator = RetrySnackbarController(activity!!, rootView)
    }

    override fun onStart() {
        super.onStart()
        loadFeed(false)
    }

    override fun onDetach() {
        super.onDetach()
        feedListDecorator.onDetach()
    }

    open fun loadFeed(forceRefresh: Boolean) {
        // Successive rows are first reset by refresh(), then rebuilt from the page's full posts
        // list.
        createRefreshRequest(forceRefresh)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnTerminate { swipeRefreshLayout.isRefreshing = false }
            .subscribe(object : NoOpObserver<FeedPage>() {
                override fun onNext(result: FeedPage) {
                    setFeedResult(result)
                    feedListDecorator.refresh()
                    feedListDecorator.addViewModels(toViewModels(result.posts))
                    // Using CategoryFilter, this removes each FeedDetailItem whose feedPostId
                    // equals the page's nextCursor; a null cursor matches only items with a null
                    // post id.
                    feedListDecorator.removeViewModelsIf(
                        CategoryFilter(result.nextCursor),
                        FeedDetailItem::class.java
                    )
                }

                // The spinner has already been stopped by doOnTerminate, and retry repeats the
                // load with the same forceRefresh flag.
                override fun onError(e: Throwable) {
                    Timber.e(e, "failed to load gallery styles feed")
                    retryDecorator.show {
                        loadFeed(forceRefresh)
                    }
                }
            })
    }


    private fun loadMore() {
        Timber.d("try to load more")
        createLoadMoreRequest()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : NoOpObserver<FeedPage>() {
                // Only newPosts are appended and there is no refresh, so earlier rows stay; a
                // success also dismisses any retry snackbar left by an earlier failure.
                override fun onNext(result: FeedPage) {
                    setFeedResult(result)
                    feedListDecorator.addViewModels(toViewModels(result.newPosts))
                    retryDecorator.dismiss()
                }

                override fun onError(e: Throwable) {
                    // Retrying calls loadMore again, which builds a fresh request from
                    // createLoadMoreRequest.
                    retryDecorator.show {
                        loadMore()
                    }
                    Timber.e(e, "failed to load feed")
                }
            })
    }

    private fun toViewModels(list: List<FeedItem>): List<LifecycleItem<*>> {
        // getCategory is evaluated when a row is clicked, not when the rows are built, so the
        // click uses the category the subclass reports at that moment.
        return tripleImageViewModelFactory.groupIntoRows(list) { item -> openPostDetails(getCategory(), item) }
    }

    private var viewCache: MutableMap<Any, Any>? = null
    /**
     * This is open so that subclasses can clear their own caches, and onDestroyView calls it after
     * the superclass has handled the view teardown.
     */
    open fun clearViewCache() {
        if (viewCache != null)
            viewCache!!.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
