/*
 * A discover screen that loads trending and recent posts together once location permission is
 * granted and a last location is known. It shows them as sections in an endless list and appends
 * more recent posts when the list asks for more. onResume refreshes the permission state and
 * reloads if it is granted, and pull-to-refresh reloads with forced refresh. Permission results
 * from the helper switch the rationale and location buttons. Clicking a post stores the selection
 * in the repository and opens a details screen chosen by post type. Requests run through the base
 * class's subscriptions, and the list manager is released in onDestroy.
 */
package com.seltatia.feed.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.sharing.PostSharingEvent;
import com.seltatia.device.location.DraftStore;
import com.seltatia.device.location.Location;
import com.seltatia.device.permissions.PermissionHelper;
import com.seltatia.device.permissions.PermissionResult;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.ui.FeedDiscoverDetailsActivity;
import com.seltatia.feed.ui.FeedDiscoverGalleryActivity;
import com.seltatia.feed.ui.FeedItemMapper;
import com.seltatia.feed.ui.FeedRecentDetailsActivity;
import com.seltatia.feed.ui.FeedSectionTitleItem;
import com.seltatia.feed.ui.FeedShowAllItem;
import com.seltatia.navigation.SettingsNavigator;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.placeholder.PlaceholderView;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.toolbar.ToolbarController;

import h.c.f_2;
import h.d_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FeedDiscoverActivity extends BaseActivity {

    @BindView(R.id.feed_list)
    RecyclerView feedList;

    @BindView(R.id.feed_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.location_rationale)
    View locationRationale;

    @BindView(R.id.allow_location_permission_button)
    View allowLocationPermissionButton;

    @BindView(R.id.feed_discover_scroll_to_top_button)
    View scrollToTopButton;

    @BindView(R.id.enable_location_permission_button)
    View enableLocationPermissionButton;

    @BindView(R.id.feed_discovery_root_view)
    FrameLayout rootView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in onCreate from this activity, not injected. onResume and the allow button both
     * depend on it being set.
     */
    PermissionHelper permissions;

    @Inject
    FeedRepository postRepository;
    @Inject
    DraftStore locationStore;
    @Inject
    i_2 requestManager;

    /**
     * These three are built in onCreate after injection, since the mapper needs requestManager.
     */
    private PlaceholderView errorView;
    private FeedItemMapper feedItemMapper;
    private EndlessScrollManager feedAdapter;

    /**
     * A single listener shared by the first page and every page loaded later, so any recent item
     * opens details with the "recent_posts" type.
     */
    private h.c.b_2<FeedItem> recentPostClickListener = new h.c.b_2<FeedItem>() {
        @Override
        public void a(FeedItem feedItem) {
            openPostDetails("recent_posts", feedItem);
        }
    };


    /**
     * Trending posts depend only on the reload flag, while recent posts use the coordinates and
     * the "recent_posts" key. loadMorePosts and openPostDetails use that same key, so paging
     * continues this feed.
     */
    private d_2<TrendingAndRecent> loadFeeds(double latitude, double longitude, boolean reload) {
        d_2<FeedPage> trendingPosts = postRepository.getTrendingPosts(reload);
        d_2<FeedPage> recentPosts = postRepository.getPosts("recent_posts", latitude, longitude, "recent", reload);
        // The combining function takes one page of each kind and keeps only their post lists.
        return d_2.a(trendingPosts, recentPosts, new f_2<FeedPage, FeedPage, TrendingAndRecent>() {
            @Override
            public TrendingAndRecent a(FeedPage trendingPage, FeedPage recentPage) {
                return new TrendingAndRecent(trendingPage.getPosts(), recentPage.getPosts());
            }
        });
    }

    /**
     * Holds the two post lists from one combined load, so onResult can build both sections at
     * once.
     */
    private static class TrendingAndRecent {

        private final List<FeedItem> trendingPosts;
        private final List<FeedItem> recentPosts;

        private TrendingAndRecent(List<FeedItem> trendingPosts, List<FeedItem> recentPosts) {
            this.trendingPosts = trendingPosts;
            this.recentPosts = recentPosts;
        }
    }

    /**
     * Items built here open details with the "discovery_posts" type, which makes openPostDetails
     * start the discover details screen.
     */
    private List<? extends RecyclerItem> toDiscoveryItems(List<FeedItem> posts) {
        return feedItemMapper.map(posts, new h.c.b_2<FeedItem>() {
            @Override
            public void a(FeedItem feedItem) {
                openPostDetails("discovery_posts", feedItem);
            }
        });
    }

    /**
     * The mapped items are copied into a new list typed as RecyclerItem before being returned.
     */
    private List<? extends RecyclerItem> toRecentItems(List<FeedItem> posts) {
        List<RecyclerItem> items = new ArrayList<>();
        items.addAll(feedItemMapper.map(posts, recentPostClickListener));
        return items;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedDiscoverActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_discover_activity);
        ButterKnife.bind(this);

        // Injection runs before the mapper is built below, because the mapper is given the
        // injected requestManager.
        DaggerFeedDiscoverComponent
                .builder()
                .setAppComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        new ToolbarController(this, toolbar);

        permissions = PermissionHelper.from(this);
        // When the list needs more items, this manager triggers loadMorePosts, and it also drives
        // the scroll-to-top button.
        feedAdapter = new EndlessScrollManager(this, feedList);
        feedAdapter.setOnLoadMoreListener(new h.c.a_2() {
            @Override
            public void a() {
                loadMorePosts();
            }
        });
        feedAdapter.setScrollToTopButton(scrollToTopButton);
        errorView = new PlaceholderView(this, rootView);
        feedItemMapper = new FeedItemMapper(requestManager);

        // A pull forces a reload, unlike reloadFeed, which does not.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTrendingPosts(true);
            }
        });

        allowLocationPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome arrives in onRequestPermissionsResult and reaches updateLocationUi
                // through the listener set below.
                permissions.request("android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION");
            }
        });

        enableLocationPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the system location settings. It is the button shown when no last
                // location is stored.
                Intent enableLocationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(enableLocationIntent);
            }
        });

        permissions.setListener(new h.c.b_2<PermissionResult>() {
            @Override
            public void a(PermissionResult permissionResult) {
                updateLocationUi(permissionResult);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        feedAdapter.release();
    }

    /**
     * A denied result shows the allow button and rationale, a permanently denied one offers a
     * dialog that opens settings, and any other result hides the rationale.
     */
    private void updateLocationUi(PermissionResult permissionResult) {
        if (permissionResult.denied) {
            showAllowLocationButton();
        } else if (permissionResult.isPermanentlyDenied()) {
            SettingsNavigator.showOpenSettingsDialog(this, null, R.string.open_settings_location);
        } else {
            locationRationale.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw result is passed on so the helper can report it to the listener set in onCreate.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing first means a permission granted in system settings while the app was paused
        // is seen by the check below.
        permissions.refresh("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");

        if (permissions.isGranted("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            // Every resume with permission rebuilds the feed without forcing a reload, because
            // onResult clears the list before adding items.
            reloadFeed();
        }
    }

    private void reloadFeed() {
        loadTrendingPosts(false);
    }

    private void showAllowLocationButton() {
        allowLocationPermissionButton.setVisibility(View.VISIBLE);
        enableLocationPermissionButton.setVisibility(View.GONE);
        locationRationale.setVisibility(View.VISIBLE);
    }

    private void showEnableLocationButton() {
        allowLocationPermissionButton.setVisibility(View.GONE);
        enableLocationPermissionButton.setVisibility(View.VISIBLE);
        locationRationale.setVisibility(View.VISIBLE);
    }

    private void openGallery() {
        FeedDiscoverGalleryActivity.start(this);
    }

    /**
     * Only the posts new to this page are appended, so items already shown are not added again. A
     * failure offers a retry that calls this method again.
     */
    private void loadMorePosts() {

        i.a.a_2.a("try to load more");
        d_2<FeedPage> loadMore = postRepository.loadMore("recent_posts")
                .b(h.g.a_2.c())
                .a(h.a.b.a_2.a());
        feedAdapter.showProgress();
        subscriptions.subscribe(loadMore, new ResultSubscriber<FeedPage>() {
            @Override
            public void onFinished() {
                feedAdapter.hideProgress();
            }

            @Override
            public void onResult(FeedPage posts) {
                i.a.a_2.a("more posts loaded:" + posts.getNewPosts().size());
                feedAdapter.addItems(toRecentItems(posts.getNewPosts()));
                errorView.hide();
            }

            @Override
            public void onFailure(Throwable error) {
                errorView.showError(new h.c.a_2() {
                    @Override
                    public void a() {
                        loadMorePosts();
                    }
                });
                i.a.a_2.a(error, "failed to load feed");
            }
        });

    }

    /**
     * The selection is stored in the repository before the details screen starts. A type of
     * "discovery_posts" opens discover details, and "recent_posts" opens recent details.
     */
    private void openPostDetails(String type, FeedItem post) {
        postRepository.selectPost(type, post.id);
        if ("discovery_posts".endsWith(type)) {
            FeedDiscoverDetailsActivity.start(this);
        } else {
            FeedRecentDetailsActivity.start(this);
        }
    }

    private void loadTrendingPosts(boolean reload) {
        i.a.a_2.a("try load trending posts");
        // Without a stored location, no request is made. The location state is recorded and the
        // user is offered the location settings button instead.
        Location lastLocation = locationStore.getLastLocation();
        if (lastLocation == null) {
            new PostSharingEvent(locationStore.getLocationState()).logWithMetadata();
            showEnableLocationButton();
        } else {
            // The subscriber below runs its onFinished after either outcome, so both the refresh
            // indicator and the progress indicator are stopped.
            d_2<TrendingAndRecent> feed = loadFeeds(lastLocation.latitude, lastLocation.longitude, reload)
                    .b(h.g.a_2.c())
                    .a(h.a.b.a_2.a());
            feedAdapter.showProgress();
            subscriptions.subscribe(feed, new ResultSubscriber<TrendingAndRecent>() {
                @Override
                public void onFinished() {
                    swipeRefreshLayout.setRefreshing(false);
                    feedAdapter.hideProgress();
                }

                @Override
                public void onResult(TrendingAndRecent feed) {
                    // Clearing first makes a reload replace the list instead of repeating the
                    // sections.
                    feedAdapter.clear();
                    feedAdapter.addItem(new FeedSectionTitleItem(getString(R.string.trending_title)));
                    // Only the first six trending posts are shown. For example, 10 posts give
                    // indexes 0 to 5, 4 posts show all four, and an empty list leaves the section
                    // empty.
                    List<FeedItem> hottestPosts = feed.trendingPosts.subList(0, Math.min(6, feed.trendingPosts.size()));
                    feedAdapter.addItems(toDiscoveryItems(hottestPosts));
                    // The "show all" item opens the full discover gallery instead of listing more
                    // trending posts here.
                    feedAdapter.addItem(new FeedShowAllItem(new h.c.a_2() {
                        @Override
                        public void a() {
                            openGallery();
                        }
                    }));
                    feedAdapter.addItem(new FeedSectionTitleItem(getString(R.string.recent_title)));
                    List<FeedItem> recentPosts = feed.recentPosts;
                    feedAdapter.addItems(toRecentItems(recentPosts));
                    feedAdapter.hideProgress();
                }

                @Override
                public void onFailure(Throwable error) {
                    errorView.showError(new h.c.a_2() {
                        @Override
                        public void a() {
                            // The retry repeats the load with the same reload flag as the attempt
                            // that failed.
                            loadTrendingPosts(reload);
                        }
                    });
                    i.a.a_2.a(error, "failed to load feed");
                }
            });
        }

    }

}
