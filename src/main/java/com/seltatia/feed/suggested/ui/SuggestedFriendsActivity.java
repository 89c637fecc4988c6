/*
 * Screen that shows a paged, scrollable list of suggested users. onCreate binds views, injects
 * dependencies, fills the list with three placeholder rows, then starts the first load. Further
 * pages load when the ScrollToTopController fires its load-more action. Each loaded page becomes
 * SuggestedUserItem rows; a refresh resets the paged loader and clears the adapter before adding
 * rows. After a follow made through the login dialog, an item calls refreshListener, which reloads
 * the list from the start.
 */
package com.seltatia.feed.suggested.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.analytics.events.feed.FollowEvent;
import com.seltatia.callbacks.Action;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.suggested.DaggerSuggestedComponent;
import com.seltatia.feed.suggested.data.SuggestedFriendsRepository;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.widgets.recyclerview.ScrollToTopController;
import com.seltatia.widgets.recyclerview.LifecycleItem;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.renrevo.imageloader.ImageLoader;

public class SuggestedFriendsActivity extends BaseUpdateActivity {

    @BindView(R.id.suggested_friends_list)
    RecyclerView suggestedFriendsList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    ImageLoader imageLoader;
    @Inject
    ProfileNavigator profileRouter;
    @Inject
    SuggestedFriendsRepository suggestedRepository;
    @Inject
    FollowersRepository followersRepository;
    @Inject
    LoginService loginState;
    @Inject
    FollowStateCache followersStore;
    @Inject
    UserProfileManager profileRepository;
    @BindView(R.id.suggested_friends_scroll_to_top_button)
    View scrollToTopButton;
    /**
     * reset() is called on it before each refreshing load.
     */
    private PagedLoader<List<UserProfile>> friendsSource;
    private ScrollToTopController adapter;
    /**
     * Handed to every SuggestedUserItem as its onFollowed callback.
     */
    private Action refreshListener = new Action() {
        @Override
        public void invoke() {
            loadFriends(true);
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SuggestedFriendsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_suggested_friends_activity);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);

        // Injection must precede createDataSource and buildItems below, which read the injected
        // fields.
        DaggerSuggestedComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        new ToolbarController(this, toolbar);

        adapter = new ScrollToTopController(this, suggestedFriendsList);
        adapter.setScrollToTopButton(scrollToTopButton);

        adapter.setLoadMoreAction(new Action() {
            @Override
            public void invoke() {
                loadFriends(false);
            }
        });

        // Placeholder rows go in before the first load; the refresh=true load clears them with
        // adapter.refresh() when its page arrives.
        friendsSource = suggestedRepository.createDataSource();
        checkForAppUpdate();

        loadFriends(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.onDetach();
    }

    private void loadFriends(final boolean refresh) {
        if (refresh) {
            friendsSource.reset();
        }

        // Network work runs on the IO scheduler and results arrive on the main thread;
        // compose(bindToLifecycle()) ties the subscription to the activity's lifecycle.
        friendsSource.load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<List<UserProfile>>() {
                    @Override
                    public void onNext(List<UserProfile> suggestedFriends) {
                        showFriends(suggestedFriends);
                    }

                    private void showFriends(List<UserProfile> suggestedFriends) {
                        // Clearing happens only when the page arrives, so old rows or the
                        // placeholders stay visible while a refresh is in flight.
                        if (refresh) {
                            adapter.refresh();
                        }

                        adapter.addViewModels(buildItems(suggestedFriends));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: the list keeps whatever it showed, including the
                        // placeholders if the first load fails.
                        timber.log.Timber.e(e, "error when getting suggested friends list");
                    }
                });
    }

    private List<LifecycleItem> buildItems(List<UserProfile> suggestedFriends) {
        List<LifecycleItem> items = new ArrayList<>(suggestedFriends.size());

        // The divider is shown on all but the last row of this batch. With 3 users, rows 0 and 1
        // get dividers and row 2 does not, and the same holds for each page appended by load-more.
        for (int i = 0; i < suggestedFriends.size(); i++) {
            items.add(new SuggestedUserItem(
                    suggestedFriends.get(i),
                    loginState,
                    followersRepository,
                    followersStore,
                    profileRepository,
                    imageLoader,
                    this,
                    getSupportFragmentManager(),
                    profileRouter,
                    FollowEvent.FollowSource.SUGGEST,
                    i < suggestedFriends.size() - 1,
                    refreshListener)
            );
        }

        return items;
    }

    // Fills the list with empty placeholder users.
    private void checkForAppUpdate() {
        adapter.refresh();
        // Three UserProfile.empty() rows go through the same buildItems path as real users.
        adapter.addViewModels(buildItems(createPlaceholderUsers(3)));
    }

    private List<UserProfile> createPlaceholderUsers(int count) {
        List<UserProfile> users = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            users.add(UserProfile.empty());
        }

        return users;
    }

}
