/*
 * Shows a user's feed posts in a scrolling list whose rows are built by FeedRowGrouper. Subclasses
 * supply the requests, the category and what happens when a post is opened. onViewCreated sets up
 * the controllers that later calls use, so fetchPosts and loadMore must not run before it. onStart
 * runs a non-refresh fetch, pull-to-refresh clears the like cache and forces a refresh, and the
 * scroll controller's load-more action appends rows. Both loads run on the io scheduler, deliver
 * on the main thread, keep the latest page in lastResult and offer a retry snackbar when they
 * fail.
 */
package com.seltatia.profile.ui

import com.seltatia.R
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.OnClick
import com.renrevo.imageloader.ImageLoader
import com.seltatia.callbacks.Callback
import com.seltatia.camera.ui.CameraActivity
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
import javax.inject.Inject
import timber.log.Timber

abstract class MyProfileBasePostsFragment : RxLifecycleService() {

    lateinit var retryDecorator: RetrySnackbarController
    lateinit var feedListDecorator: ScrollToTopController
    lateinit var tripleImageViewModelFactory: FeedRowGrouper

    /**
     * Holds the most recent page from either a full fetch or a load-more; an empty full fetch
     * leaves it unchanged.
     */
    var lastResult: FeedPage? = null

    @Inject
    lateinit var likesUpdatesService: LikeStatusCache

    @BindView(R.id.feed_details_list)
    lateinit var feedList: RecyclerView
    @BindView(R.id.no_items_view)
    lateinit var noItemView: View

    @Inject
    lateinit var imageLoader: ImageLoader
    @BindView(R.id.feed_details_root_view)
    lateinit var rootView: FrameLayout
    @BindView(R.id.feed_details_scroll_to_top_button)
    lateinit var scrollToTopButton: View
    @BindView(R.id.feed_details_list_refresh)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @OnClick(R.id.take_picture_button)
    internal fun onTakePictureClick() {
        // The activity is asserted non-null, so this throws if the fragment is not attached.
        CameraActivity.start(activity!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Like states cached so far are dropped before a forced refresh.
        swipeRefreshLayout.setOnRefreshListener {
            likesUpdatesService.clear()
            fetchPosts(true)
        }
        // These are created here because they need the bound views and the activity; Fragment
        // calls onViewCreated before onStart, so they exist before the first fetchPosts.
        tripleImageViewModelFactory = FeedRowGrouper(imageLoader)
        feedListDecorator = ScrollToTopController(activity!!, feedList, 15)
        // The controller invokes this action to page in more rows through loadMore.
        feedListDecorator.setLoadMoreAction {
            loadMore()
        }
        feedListDecorator.setScrollToTopButton(scrollToTopButton)
        retryDecorator = RetrySnackbarController(activity!!, rootView)
    }

    override fun onStart() {
        super.onStart()
        fetchPosts(false)
    }

    override fun onDetach() {
        super.onDetach()
        feedListDecorator.onDetach()
    }

    abstract fun loadPosts(refresh: Boolean): Observable<FeedPage>

    abstract fun loadMorePosts(): Observable<FeedPage>

    abstract fun getCategory(): String

    /**
     * Replaces the list contents with a fresh page; refresh is passed to loadPosts and reused by
     * the retry action, so a retried pull-to-refresh stays a refresh.
     */
    open fun fetchPosts(refresh: Boolean) {
        loadPosts(refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doFinally {
                    swipeRefreshLayout.isRefreshing = false
                }
                .subscribe(object : NoOpObserver<FeedPage>() {
                    override fun onNext(result: FeedPage) {
                        // An empty page only swaps in the empty-state view; rows already in the
                        // controller are hidden, not removed.
                        if (result.posts.isNotEmpty()) {
                            feedList.visibility = View.VISIBLE
                            noItemView.visibility = View.GONE
                            lastResult = result
                            // This is the full-reload path: the decorator is reset before the rows
                            // are set. loadMore only adds rows for result.newPosts.
                            feedListDecorator.refresh()
                            feedListDecorator.addViewModels(buildViewModels(result.posts))
                            val s = result.nextCursor
                            // Drops rows whose feedPostId equals the page's nextCursor; with a
                            // nextCursor of "p7", the row for post "p7" is removed, and a null
                            // cursor matches only rows whose feedPostId is null.
                            feedListDecorator.removeViewModelsIf(io.reactivex.functions.Function<FeedDetailItem, Boolean> { listViewModel -> listViewModel.feedPostId == s }, FeedDetailItem::class.java)
                        } else {
                            feedList.visibility = View.GONE
                            noItemView.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e, "failed to load gallery styles feed")
                        // The retry re-enters fetchPosts with the same refresh flag.
                        retryDecorator.show {
                            fetchPosts(refresh)
                        }
                    }
                })
    }

    /**
     * Appends the next page; unlike fetchPosts it has no doFinally and never changes which of the
     * list and the empty view is visible.
     */
    private fun loadMore() {
        Timber.d("try to load more")
        loadMorePosts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : NoOpObserver<FeedPage>() {

                    override fun onNext(result: FeedPage) {
                        lastResult = result
                        // Only newPosts become rows here, and they are appended after the existing
                        // ones without a controller reset.
                        feedListDecorator.addViewModels(buildViewModels(result.newPosts))
                        // A success hides any retry snackbar left over from an earlier failure.
                        retryDecorator.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        retryDecorator.show { loadMore() }
                        Timber.e(e, "failed to load feed")
                    }
                })
    }

    private fun buildViewModels(feedPosts: List<FeedItem>): List<LifecycleItem<*>> {
        // Each row's click callback asks the subclass to open the tapped item; getCategory is read
        // when the row is clicked, not when the rows are built.
        return tripleImageViewModelFactory.groupIntoRows(feedPosts, Callback {
            openPostDetail(getCategory(), it)
        })
    }

    abstract fun openPostDetail(category: String, it: FeedItem?)
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
