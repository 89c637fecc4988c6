/*
 * Screen listing the users that one user follows, shown as follow/unfollow rows; it stands alone
 * rather than extending FeedUsersActivity. onCreate reads the USER_ID extra, binds the layout,
 * injects dependencies and wires load-more. It then gets a paging source from
 * followersRepository.loadFollowing and loads the first page. The first load and every load-more
 * subscribe to that same followingSource and append what it emits through followingController.
 * Unlike FeedUsersActivity, it does not refresh on resume and sets no toolbar title.
 */
package com.seltatia.feed.followers.ui;

import android.app.Activity;
import android.content.Intent;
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

public class FollowingActivity extends BaseUpdateActivity {

    /**
     * The ImageLoader is held in feedUsersRepository and the ProfileNavigator in feedNavigator;
     * toViewItems passes each one to FollowUserDelegate under these names.
     */
    @Inject FollowersRepository followersRepository;
    @Inject ProfileNavigator feedNavigator;
    @Inject UserProfileManager profileRepository;
    @Inject FollowStateCache followsRepository;
    @Inject LoginService loginSession;
    @Inject ImageLoader feedUsersRepository;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.following_list) RecyclerView followingList;

    private ScrollToTopController followingController;
    /**
     * Holds the single source object that both loadFollowing and loadMoreFollowing read from.
     */
    PagedLoader<List<UserProfile>> followingSource;
    private String userId;

    /**
     * onCreate reads the id back from the USER_ID extra.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, FollowingActivity.class);
        intent.putExtra("USER_ID", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any loading; it is null if the extra was not supplied, and that value goes
        // straight to loadFollowing.
        userId = getIntent().getStringExtra("USER_ID");

        setContentView(R.layout.feed_following_activity);
        ButterKnife.bind(this);

        // Must finish before followersRepository is used below to build the source.
        FeedComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        // The controller object is not kept, and no title is set on it.
        ToolbarController toolbarController = new ToolbarController(this, toolbar);

        followingController = new ScrollToTopController(this, followingList);
        // Load-more calls loadMoreFollowing, which loads the next page from the same source.
        followingController.setLoadMoreAction(new Action() {

            @Override
            public void invoke() {
                loadMoreFollowing();
            }
        });

        // Created once, so the first page and every later page come from this one object.
        followingSource = followersRepository.loadFollowing(userId);

        loadFollowing();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        followingController.onDetach();
    }

    /**
     * Subscribes on the io scheduler, delivers on the main thread and stops with the activity's
     * lifecycle through bindToLifecycle.
     */
    private void loadFollowing() {
        followingSource.load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new NoOpObserver<List<UserProfile>>() {

                    @Override
                    public void onNext(List<UserProfile> following) {
                        List<LifecycleItem> viewItems = new ArrayList<>(following.size());
                        viewItems.addAll(toViewItems(following));
                        followingController.addViewModels(viewItems);
                    }

                    @Override
                    public void onError(Throwable cause) {
                        // Failures are only logged; rows already shown stay in place and nothing
                        // here retries.
                        timber.log.Timber.e(cause, "error when getting following list");
                    }
                });
    }

    /**
     * Uses the same pipeline as loadFollowing; the two differ only in how the emitted rows reach
     * addViewModels.
     */
    private void loadMoreFollowing() {
        followingSource.load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new NoOpObserver<List<UserProfile>>() {

                    @Override
                    public void onNext(List<UserProfile> moreFollowing) {
                        // As in the first load, each emission appends its rows to the list.
                        followingController.addViewModels(toViewItems(moreFollowing));
                    }

                    @Override
                    public void onError(Throwable cause) {
                        timber.log.Timber.e(cause, "error when getting following list");
                    }
                });
    }

    private List<LifecycleItem> toViewItems(List<UserProfile> followingUsers) {
        // Builds one FollowUserDelegate per profile in input order, each tagged with the FOLLOWING
        // source; an empty page gives an empty list.
        ArrayList<LifecycleItem> usersViewList = new ArrayList<>(followingUsers.size());

        for (UserProfile user : followingUsers) {
            usersViewList.add(
                    new FollowUserDelegate(user,
                            feedUsersRepository,
                            followersRepository,
                            followsRepository,
                            profileRepository,
                            loginSession,
                            this,
                            feedNavigator,
                            FollowEvent.FollowSource.FOLLOWING)
            );
        }
        return usersViewList;
    }

}
