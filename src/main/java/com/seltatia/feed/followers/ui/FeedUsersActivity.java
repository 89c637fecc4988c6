/*
 * Base screen that shows a paged list of user profiles as follow/unfollow rows; subclasses supply
 * the data source, the title and the follow source. onCreate inflates and binds the layout,
 * injects dependencies, sets the toolbar title and wires the list's load-more to loadUsers, then
 * loads the first page. Every load asks the same PagedLoader for data, turns each emitted list
 * into FollowUserDelegate rows and appends them through the ScrollToTopController. The subclass
 * hooks run inside onCreate, so any field they read must already be set when super.onCreate is
 * called.
 */
package com.seltatia.feed.followers.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.analytics.events.feed.FollowEvent;
import com.seltatia.callbacks.Action;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.widgets.recyclerview.LifecycleItem;
import com.seltatia.widgets.recyclerview.ScrollToTopController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class FeedUsersActivity extends BaseUpdateActivity {

    /**
     * These six dependencies are passed unchanged to every FollowUserDelegate built in toViewItem.
     */
    @Inject FollowersRepository followersRepository;
    @Inject ProfileNavigator profileNavigator;
    @Inject UserProfileManager profileRepository;
    @Inject FollowStateCache feedUsersRepository;
    @Inject LoginService loginSession;
    @Inject ImageLoader feedNavigator;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.feed_users_list) RecyclerView feedUsersList;

    private ScrollToTopController usersController;
    private PagedLoader<List<UserProfile>> usersSource;

    /**
     * Starts true so the onResume that directly follows onCreate skips a refresh, because onCreate
     * has already loaded the first page.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_users_activity);
        ButterKnife.bind(this);

        // Injection runs before createUsersSource and loadUsers, both of which need the injected
        // fields.
        FeedComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        ToolbarController toolbarController = new ToolbarController(this, toolbar);
        toolbarController.setTitle(getScreenTitle());

        usersController = new ScrollToTopController(this, feedUsersList);
        usersController.setLoadMoreAction(new Action() {
            @Override
            public void invoke() {
                loadUsers();
            }
        });

        // Created once and reused, so the first load and every load-more call load() on the same
        // source object.
        usersSource = createUsersSource();
        loadUsers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh on every resume except the first one after creation.
        if (!firstResume) {
            usersController.refresh();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        usersController.onDetach();
    }

    /**
     * Each call subscribes anew to usersSource.load(): loading runs on the io scheduler and rows
     * arrive on the main thread. bindToLifecycle ends the subscription with the activity's
     * lifecycle, so results are not delivered to a finished screen.
     */
    public void loadUsers() {
        usersSource
                .load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new NoOpObserver<List<UserProfile>>() {

                    @Override
                    public void onNext(List<UserProfile> users) {
                        usersController.addViewModels(toViewItems(users));
                    }

                    @Override
                    public void onError(Throwable cause) {
                        // Failures are only logged; rows already shown stay in place and nothing
                        // here retries.
                        timber.log.Timber.e(cause, "error when getting feed users list");
                    }
                });
    }

    private List<LifecycleItem> toViewItems(List<UserProfile> users) {
        // Presized to the page; an empty page yields an empty list, which is still handed to
        // addViewModels.
        ArrayList<LifecycleItem> usersViewList = new ArrayList<>(users.size());

        for (UserProfile user : users) {
            usersViewList.add(toViewItem(user));
        }
        return usersViewList;
    }

    private FollowUserDelegate toViewItem(UserProfile user) {
        // this is passed in as the activity, and getFeedType tags each row with the subclass's
        // FollowEvent source.
        return new FollowUserDelegate(user, feedNavigator, followersRepository, feedUsersRepository, profileRepository, loginSession, this,
                profileNavigator, getFeedType());
    }

    protected abstract FollowEvent.FollowSource getFeedType();

    protected abstract PagedLoader<List<UserProfile>> createUsersSource();

    protected abstract String getScreenTitle();
}
