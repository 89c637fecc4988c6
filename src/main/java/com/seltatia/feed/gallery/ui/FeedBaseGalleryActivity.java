/*
 * Base screen for a paged grid of feed posts, whose subclasses supply the title, the requests, the
 * details screen and the feed key. onCreate inflates and binds the views, injects dependencies and
 * wires up the toolbar, swipe refresh, paging and retry controllers. onResume and swipe refresh
 * load the first page; scrolling triggers loadMore through ScrollToTopController. Each page's
 * posts are grouped into row delegates by FeedRowGrouper. Tapping a post stores its id as the feed
 * cursor and opens the details screen.
 */
package com.seltatia.feed.gallery.ui;

import io.reactivex.Observable;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.renrevo.imageloader.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.callbacks.Action;
import com.seltatia.callbacks.Callback;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.subscription.SubscriptionLauncher;
import com.seltatia.subscription.billing.PurchaseManager;
import com.seltatia.widgets.recyclerview.ScrollToTopController;
import com.seltatia.widgets.snackbar.RetrySnackbarController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.List;

import javax.inject.Inject;

public abstract class FeedBaseGalleryActivity extends BaseUpdateActivity {

    @BindView(R.id.feed_gallery_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.feed_gallery_toolbar)
    Toolbar toolbar;

    @BindView(R.id.feed_gallery_list)
    RecyclerView feedList;

    @BindView(R.id.feed_gallery_root_view)
    FrameLayout rootView;

    @BindView(R.id.feed_gallery_scroll_to_top_button)
    View scrollToTopButton;

    @Inject
    protected CallbackManager facebookSdk;

    @Inject
    protected PurchaseManager subscription;

    @Inject
    protected FeedRepository feedRepository;

    @Inject
    ImageLoader imageLoader;

    @Inject
    protected LibraryState sharedStorage;

    @Inject
    protected LibraryRepository userPreferences;

    @Inject
    protected SubscriptionLauncher subscriptionState;

    @Inject
    protected LikeStatusCache likesService;

    /**
     * These four are created in onCreate and are null before it runs.
     */
    private FeedRowGrouper galleryItemMapper;
    private ScrollToTopController pagination;
    private ToolbarController toolbarController;
    private RetrySnackbarController snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up by id in the layout, so binding must follow setContentView
        // and come before the controllers below use the views.
        setContentView(R.layout.feed_gallery_activity);
        ButterKnife.bind(this);

        // Must run before anything reads an @Inject field: imageLoader is used a few lines down
        // and likesService in the refresh listener.
        FeedComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        toolbarController = new ToolbarController(this, toolbar);
        toolbarController.setTitle(getToolbarTitle());
        // A swipe empties the like status cache and then reloads with refresh set to true.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                likesService.clear();
                loadFeed(true);
            }
        });
        // Load-more and the scroll-to-top button both go through this controller, which also holds
        // the list's rows.
        pagination = new ScrollToTopController(this, feedList);
        galleryItemMapper = new FeedRowGrouper(imageLoader);
        pagination.setLoadMoreAction(new Action() {
            @Override
            public void invoke() {
                loadMore();
            }
        });
        pagination.setScrollToTopButton(scrollToTopButton);
        snackbar = new RetrySnackbarController(this, rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen loads the first
        // page again with refresh set to false.
        loadFeed(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs first, then the controller is detached.
        pagination.onDetach();
    }

    /**
     * The request runs on the IO scheduler and its result arrives on the main thread. doFinally
     * hides both the list loader and the swipe spinner on success, error or disposal.
     */
    private void loadFeed(final boolean refresh) {
        pagination.logProfileProgress();
        createRefreshRequest(refresh)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        pagination.hideProgress();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new NoOpObserver<FeedPage>() {
                    @Override
                    public void onNext(FeedPage page) {
                        // refresh() is called before each page's rows are added. loadMore skips
                        // this call and only adds rows.
                        pagination.refresh();
                        pagination.addViewModels(toGalleryItems(page.getPosts()));
                        snackbar.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "failed to load gallery styles feed");
                        // Retry repeats the same kind of load, keeping the refresh flag of the
                        // failed call.
                        snackbar.show(new Action() {
                            @Override
                            public void invoke() {
                                loadFeed(refresh);
                            }
                        });
                    }
                });
    }

    /**
     * Every row gets the same callback, so a tap on any post leads to saveAndOpen with that post's
     * id.
     */
    private List<GalleryItemDelegate> toGalleryItems(List<FeedItem> items) {
        return galleryItemMapper.groupIntoRows(items, new Callback<FeedItem>() {
            @Override
            public void accept(FeedItem item) {
                saveAndOpen(item.id);
            }
        });
    }

    private void loadMore() {
        timber.log.Timber.d("try to load more");
        pagination.logProfileProgress();
        // Unlike loadFeed, this uses getNewPosts() from the page and leaves the swipe spinner
        // alone.
        createLoadMoreRequest()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doFinally(new io.reactivex.functions.Action() {
                    // Hides the list loader once the request ends, including errors and empty
                    // completions.
                    @Override
                    public void run() throws Exception {
                        pagination.hideProgress();
                    }
                })
                .subscribe(new NoOpObserver<FeedPage>() {
                    @Override
                    public void onNext(FeedPage page) {
                        // Loading is hidden here in onNext and again when the request ends.
                        pagination.addViewModels(toGalleryItems(page.getNewPosts()));
                        pagination.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retry calls loadMore again, which asks createLoadMoreRequest for a new
                        // request.
                        snackbar.show(new Action() {
                            @Override
                            public void invoke() {
                                loadMore();
                            }
                        });
                        timber.log.Timber.e(e, "failed to load feed");
                    }
                });
    }

    private void saveAndOpen(String postId) {
        // The cursor is stored under the subclass's feed key before the details screen opens.
        String feedKey = getFeedKey();
        feedRepository.setFeedCursor(feedKey, postId);
        // openDetails() takes no id, so the cursor stored just above is the only place the tapped
        // post is recorded.
        openDetails();
    }

    /**
     * Returns the toolbar title.
     */
    protected abstract String getToolbarTitle();

    /**
     * refresh is true only for a swipe; onResume and retries of that load pass false.
     */
    protected abstract Observable<FeedPage> createRefreshRequest(boolean refresh);

    /**
     * Only getNewPosts() of the pages it emits is shown.
     */
    protected abstract Observable<FeedPage> createLoadMoreRequest();

    protected abstract void openDetails();

    /**
     * Key under which saveAndOpen stores the tapped post's id as the cursor.
     */
    protected abstract String getFeedKey();

}
