/*
 * Shows a paged list of feed users, with subclasses supplying the toolbar title, the data source
 * and the analytics source. onCreate binds the views, injects dependencies and sets up the
 * endless-scroll list so that each load-more request calls loadFeedUsers, then starts the first
 * load. Each load subscribes to the source, turns every returned FeedUser into a FollowingUserItem
 * built from the activity's repository and helper fields, and hands the whole list to the scroll
 * manager. Every resume after the first asks the manager to reload.
 */
package com.seltatia.feed.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.FeedAnalytics;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.followers.FeedUsersSource;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowingRepository;
import com.seltatia.feed.followers.FollowingUserItem;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.profile.ProfileManager;
import com.seltatia.profile.ui.ProfileUiHelper;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedUsersActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.feed_users_list)
    RecyclerView feedUsersList;
    FollowingRepository followersManager;
    FollowRepository followersRepository;
    ProfileManager profileNavigator;
    com.bumptech.glide.i_2 requestManager;
    ProfileUiHelper profileOpener;
    private EndlessScrollManager listController;
    private FeedUsersSource<List<FeedUser>> feedSource;
    /**
     * Stays true until the first onResume finishes, so the resume that directly follows onCreate
     * does not start a second load.
     */
    private boolean firstResume = true;

    protected abstract String getToolbarTitle();

    protected abstract FeedUsersSource<List<FeedUser>> getFeedSource();

    protected abstract FeedAnalytics.AnalyticsSource getAnalyticsSource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_users_activity);
        ButterKnife.bind(this);
        // Injection runs before any item is created, because createItem passes these fields into
        // every FollowingUserItem.
        FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        new ToolbarController(this, toolbar).setTitle(getToolbarTitle());
        listController = new EndlessScrollManager(this, feedUsersList);
        listController.setLoadMoreAction(new h.c.a_2() {
            @Override
            public void a() {
                loadFeedUsers();
            }
        });
        // feedSource must be assigned before the first loadFeedUsers call, because that call
        // dereferences it.
        feedSource = getFeedSource();
        loadFeedUsers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listController.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the list when coming back, but not on the first resume after creation
        if (!firstResume) {
            listController.reload();
        }
        firstResume = false;
    }

    private FollowingUserItem createItem(FeedUser feedUser) {
        return new FollowingUserItem(feedUser, requestManager, followersManager, followersRepository, profileNavigator, this, profileOpener, getAnalyticsSource());
    }

    private List<RecyclerItem> createItems(List<FeedUser> feedUsers) {
        // The list is presized to the input, and an empty input gives an empty list.
        List<RecyclerItem> items = new ArrayList<>(feedUsers.size());
        for (FeedUser user : feedUsers) {
            items.add(createItem(user));
        }
        return items;
    }

    private void loadFeedUsers() {
        // Each call opens a new subscription. An emitted list replaces the manager's items through
        // setItems, an error is only logged, and completion does nothing.
        RxUtils.subscribe(feedSource.load().b(h.g.a_2.c()).a(h.a.b.a_2.a()), new ResultSubscriber<List<FeedUser>>() {
            @Override
            public void onError(Throwable throwable) {
                i.a.a_2.a(throwable, "error when getting feed users list");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<FeedUser> feedUsers) {
                listController.setItems(createItems(feedUsers));
            }
        });
    }
}
