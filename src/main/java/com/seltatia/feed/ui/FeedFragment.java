/*
 * Builds the home feed list. loadFeed combines the trending page, the following posts and the
 * suggested friends into one FeedData. renderFeed then rebuilds the adapter rows from it: fixed
 * discover rows, an optional friends header, an optional pending-post row, then the post rows.
 * Reaching the end of the list appends more following posts through loadMorePosts. The
 * pending-post row follows NewPostManager's status stream on its own SubscriptionManager, so a
 * rebuild can drop that stream alone. onViewCreated creates both managers, so no load may start
 * before it; f() disposes them and resets the loading flag.
 */
package com.seltatia.feed.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevo.beta.R;
import com.seltatia.ForegroundChecker;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.FeedOpenedEvent;
import com.seltatia.analytics.events.PermissionStatusEvent;
import com.seltatia.common.location.DraftStore;
import com.seltatia.common.permissions.PermissionHelper;
import com.seltatia.common.permissions.PermissionResult;
import com.seltatia.common.preferences.AppPreferences;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.comments.CommentsManager;
import com.seltatia.feed.discover.FeedDiscoverActivity;
import com.seltatia.feed.newpost.NewPostManager;
import com.seltatia.feed.newpost.NewPostStatus;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;
import com.seltatia.login.LoginManager;
import com.seltatia.login.ui.LoginActivity;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.ui.home.BaseHomeFragment;
import com.seltatia.widgets.placeholder.PlaceholderView;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class FeedFragment extends BaseHomeFragment {

    @BindView(R.id.feed_list) RecyclerView feedList;
    @BindView(R.id.feed_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feed_root_view) FrameLayout rootView;
    @BindView(R.id.feed_intro_view) View feedIntroView;
    @BindView(R.id.feed_scroll_to_top_button) View scrollToTopButton;

    @Inject com.bumptech.glide.i_2 imageLoader;
    @Inject DraftStore preferences;
    @Inject LoginManager loginManager;
    @Inject NewPostManager newPostManager;
    @Inject FeedItemFactory itemFactory;
    @Inject CommentsManager commentsManager;
    @Inject SuggestedFriendsRepository suggestedFriendsService;
    @Inject AppPreferences appPreferences;
    @Inject FeedRepository feedStore;


    private PermissionHelper permissionHelper;
    /**
     * Its foreground stream triggers feed reloads, subscribed in onViewCreated.
     */
    private ForegroundChecker userSession;
    private EndlessScrollManager adapter;
    private SubscriptionManager subscriptions;
    private SubscriptionManager newPostSubscriptions;

    private Unbinder unbinder;
    private EndlessScrollManager introPresenter;
    private PlaceholderView errorHandler;
    /**
     * True from the start of loadFeed until its subscriber completes or fails, or the view is torn
     * down. loadMorePosts does not consult it.
     */
    private boolean loading;
    /**
     * First list emitted by the suggested friends service. f() does not clear it, so it survives
     * view rebuilds and later loads skip the service.
     */
    private List<FeedUser> suggestedFriendsCache;

    /**
     * Turns each post into a row through itemFactory, keeping input order; an empty list gives an
     * empty list.
     */
    private List<? extends RecyclerItem> toPostItems(List<FeedItem> posts) {
        List<BaseFeedPostItem> items = new ArrayList<>();
        for (FeedItem post : posts) {
            items.add(itemFactory.create(post, adapter, j()));
        }
        return items;
    }

    /**
     * Returns the index of the first NewPostItem, or -1 when there is none. It is found afresh on
     * each status because dismissing the friends header removes a row above it and shifts its
     * index.
     */
    private int findNewPostPosition() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof NewPostItem) {
                return i;
            }
        }
        return -1;
    }

    private void renderFeed(FeedData feed) {
        adapter.clear();
        // Drops the status stream from an earlier render, which would otherwise keep replacing
        // rows by index in the rebuilt list.
        newPostSubscriptions.unsubscribeAll();

        adapter.addItem(new HeaderItem(a(R.string.feed_discover)));
        adapter.addItem(new TrendingItem(imageLoader, feed.trendingPosts, onDiscoverClicked));
        adapter.addItem(new DiscoverItem(onDiscoverClicked));
        adapter.addItem(new HeaderItem(a(R.string.following)));


        if (!feed.suggestedFriends.isEmpty()) {
            // The dismissal is stored so loadSuggestedFriends returns an empty list from then on.
            // The row is removed at once, without a reload.
            adapter.addItem(new FeedItemsHeader(feed.suggestedFriends, j(), imageLoader, header -> {
                appPreferences.putBoolean("dismissed_suggested_friends", true);
                adapter.removeItem(header);

            }));
        }

        if (newPostManager.hasPendingPost()) {
            // The pending row goes at the current count: 4 after the fixed rows, or 5 if the
            // friends header was added. Updates below look up the row's current index.
            int position = adapter.getItemCount();
            adapter.setHeaderCount(position);
            adapter.addItem(new NewPostItem(NewPostStatus.initial(), onNewPostClicked, onNewPostsAvailable));
            // Each status replaces the pending row. On completion the post is inserted into
            // feedStore's "following" feed at index 0 and its row becomes a normal post row. The
            // manager is then cleared and this stream dropped, so no later status touches the row.
            newPostSubscriptions.subscribe(newPostManager.observeStatus().a(AndroidSchedulers.mainThread()), status -> {
                int current = findNewPostPosition();
                NewPostItem newPostItem = (NewPostItem) adapter.getItem(current);
                if (status.isCompleted()) {
                    feedStore.insertPost("following", status.getPost(), 0);
                    BaseFeedPostItem item = itemFactory.create(status.getPost(), adapter, j());
                    adapter.replaceItem(current, item);
                    newPostManager.clear();
                    newPostSubscriptions.unsubscribeAll();
                } else if (status.isFailed()) {
                    // The row is kept in the failed state; the onNewPostClicked action given to
                    // the row retries through the manager.
                    adapter.replaceItem(current, newPostItem.asFailed());
                } else {
                    adapter.replaceItem(current, newPostItem.withStatus(status));
                }
            });
        }
        // An empty following list still gets a row, EmptyItem, rather than leaving the section
        // blank.
        if (feed.recentPosts.isEmpty()) {
            adapter.addItem(new EmptyItem());
        } else {
            adapter.addItems(toPostItems(feed.recentPosts));
        }
    }

    /**
     * Only one load runs at a time. A call made while one is running is dropped, not queued. The
     * flag is cleared in onCompleted, in onError, and when the view is destroyed.
     */
    private void loadFeed(boolean refresh) {
        if (loading) {
            Timber.a("returning, loading in progress");
            return;
        }
        loading = true;
        Timber.a("try load trending posts refresh[%s]", refresh);
        adapter.startLoading();
        subscriptions.subscribeWith(loadFeedData(refresh).a(AndroidSchedulers.mainThread()), new ResultSubscriber<FeedData>() {
            @Override
            public void onCompleted() {
                swipeRefreshLayout.setRefreshing(false);
                adapter.stopLoading();
                FeedFragment.this.loading = false;
            }

            @Override
            public void onNext(FeedData feed) {
                renderFeed(feed);
            }

            @Override
            public void onError(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.stopLoading();
                FeedFragment.this.loading = false;
                // The flag is already cleared at this point, so the retry action starts a new load
                // with the same refresh value instead of being dropped.
                errorHandler.showError(new Action0() {
                    @Override
                    public void call() {
                        loadFeed(refresh);
                    }
                });
                Timber.a(e, "failed to load feed");
            }
        });
    }

    /**
     * Acts only when the manager reports that it cancelled the pending post. It then drops the
     * status stream and reloads without forcing a refresh.
     */
    private Action0 onNewPostsAvailable = new Action0() {
        @Override
        public void call() {
            if (newPostManager.cancel()) {
                newPostSubscriptions.unsubscribeAll();
                loadFeed(false);
            }
        }
    };

    private Action0 onNewPostClicked = new Action0() {
        @Override
        public void call() {
            newPostManager.retry();
        }
    };

    private Action0 onDiscoverClicked = new Action0() {
        @Override
        public void call() {
            openDiscover();
        }
    };


    private void openDiscover() {
        FeedDiscoverActivity.start(j());
    }

    /**
     * Appends the next following posts below the current rows. The retry action repeats this call,
     * and a successful page hides the error view.
     */
    private void loadMorePosts() {
        Timber.a("try to load more");
        Observable<List<FeedItem>> morePosts = feedStore.loadMoreFollowing().b(Schedulers.c()).a(AndroidSchedulers.mainThread());
        adapter.startLoading();
        subscriptions.subscribeWith(morePosts, new ResultSubscriber<List<FeedItem>>() {
            @Override
            public void onCompleted() {
                adapter.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                adapter.stopLoading();
                errorHandler.showError(new Action0() {
                    @Override
                    public void call() {
                        loadMorePosts();
                    }
                });
                Timber.a(e, "failed to load feed");
            }

            @Override
            public void onNext(List<FeedItem> posts) {
                Timber.a("more posts loaded:" + posts.size());
                adapter.addItems(toPostItems(posts));
                errorHandler.hide();
            }
        });
    }

    private void setupIntroView() {
        introPresenter = new FeedIntroPresenter(j(), feedIntroView, new Action0() {
            @Override
            public void call() {
                requestLocation();
            }
        });
    }

    /**
     * Goes straight to login only when both location permissions are already held. Otherwise it
     * requests them, and the listener opens login whatever the result says.
     */
    private void requestLocation() {
        if (permissionHelper.hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            openLogin();
        } else {
            permissionHelper.requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            permissionHelper.setOnResultListener(new Action1<PermissionResult>() {
                @Override
                public void call(PermissionResult permissionResult) {
                    openLogin();
                }
            });
        }
    }

    private void openLogin() {
        LoginActivity.start(j(), 0);
    }

    private Observable<List<FeedUser>> loadSuggestedFriends() {
        // Checks run in order. A dismissed header always yields an empty list, even when a cache
        // exists; the cache is used next; only then is the service called, and each list it emits
        // is cached.
        if (appPreferences.getBoolean("dismissed_suggested_friends")) {
            return Observable.just(Collections.emptyList());
        } else if (suggestedFriendsCache != null) {
            return Observable.just(suggestedFriendsCache);
        }
        return suggestedFriendsService.load().doOnNext(new Action1<List<FeedUser>>() {
            @Override
            public void call(List<FeedUser> feedUsers) {
                suggestedFriendsCache = feedUsers;
            }
        });
    }

    private Observable<FeedData> loadFeedData(boolean refresh) {
        // The Func3 takes the sources in this order. The trending page's posts fill
        // FeedData.trendingPosts, the following list fills recentPosts, and the friends list fills
        // suggestedFriends.
        return Observable.a(feedStore.loadTrending(refresh).b(Schedulers.c()),
                feedStore.loadFollowing(refresh).b(Schedulers.c()),
                loadSuggestedFriends().b(Schedulers.c()),
                new Func3<FeedPage, List<FeedItem>, List<FeedUser>, FeedData>() {
                    @Override
                    public FeedData call(FeedPage localPosts, List<FeedItem> trendingPosts, List<FeedUser> suggestedFriends) {
                        return new FeedData(localPosts.getPosts(), trendingPosts, suggestedFriends);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Timber.a("onCreateView");
        View view = inflater.inflate(R.layout.feed_fragment, parent, false);
        // Views are bound before anything below uses them: the adapter needs feedList, the error
        // view needs rootView and the intro presenter needs feedIntroView.
        unbinder = ButterKnife.bind(this, view);
        // Fills the @Inject fields, which every load and render method reads.
        FeedComponent2.builder().appComponent(PrismaApplication.getAppComponent(j())).feedModule(new FeedModule(this)).build().inject(this);
        permissionHelper = PermissionHelper.from(this);
        adapter = new EndlessScrollManager(j(), feedList);
        // Reaching the end of the list pages in more following posts.
        adapter.setOnLoadMoreListener(new Action0() {
            @Override
            public void call() {
                loadMorePosts();
            }
        });
        adapter.setScrollToTopButton(scrollToTopButton);
        errorHandler = new PlaceholderView(i(), rootView);
        userSession = PrismaApplication.getForegroundChecker(i());
        setupIntroView();
        return view;
    }

    @Override
    protected void onTabSelected() {
        // The event is sent only for a logged-in user.
        if (loginManager.isLoggedIn())
            new FeedOpenedEvent().send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the listener set in requestLocation runs.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.a("onViewCreated");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeed(true);
            }
        });
        // Created here rather than in onCreateView; a loadFeed call before this point has no
        // manager to subscribe to.
        subscriptions = SubscriptionManager.create();
        newPostSubscriptions = SubscriptionManager.create();
        // Each emission reloads with refresh for a logged-in user, whatever the Boolean carries;
        // the parameter is not read.
        subscriptions.subscribe(userSession.observeForeground(), new Action1<Boolean>() {
            @Override
            public void call(Boolean loggedIn) {
                if (loginManager.isLoggedIn())
                    loadFeed(true);
            }
        });
    }

    @Override
    public void f() {
        Timber.a("onDestroyView");
        adapter.release();
        introPresenter.release();
        subscriptions.unsubscribeAll();
        newPostSubscriptions.unsubscribeAll();
        // Reset because the load just unsubscribed may never reach onCompleted or onError, which
        // would leave every later loadFeed call dropped.
        loading = false;
        unbinder.unbind();
        super.f();
    }


    @Override
    public void t() {
        super.t();
        Timber.a("onResume");
        // For a logged-in user this loads without refresh and hides the intro. If a load is
        // already running, the loading check drops this call.
        if (loginManager.isLoggedIn()) {
            new PermissionStatusEvent().send(permissionHelper);
            loadFeed(false);
            feedIntroView.setVisibility(View.GONE);
        } else {
            // Logged-out users see the intro, whose action leads to the location request and then
            // to login.
            feedIntroView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the result of one combined load; all three lists are final and renderFeed reads them.
     */
    private static class FeedData {

        private final List<FeedItem> trendingPosts;
        private final List<FeedItem> recentPosts;
        private final List<FeedUser> suggestedFriends;

        private FeedData(List<FeedItem> trendingPosts, List<FeedItem> recentPosts, List<FeedUser> suggestedFriends) {
            this.trendingPosts = trendingPosts;
            this.recentPosts = recentPosts;
            this.suggestedFriends = suggestedFriends;
        }
    }
}
