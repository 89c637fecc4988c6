/*
 * Screen that lists the users who liked one post, whose id travels in the "POST_ID" intent extra.
 * onCreate injects dependencies, binds views and builds a paged likers loader, then starts the
 * first load. Later loads come from the scroll controller's load-more action and from each resume
 * after the first. Each loaded block becomes follow-user rows, and once every named liker is
 * shown, paging stops and a single anonymous-count row is appended.
 */
package com.seltatia.feed.likes.ui;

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
import com.seltatia.feed.followers.ui.FollowUserDelegate;
import com.seltatia.feed.likes.cache.FeedLikeService;
import com.seltatia.feed.likes.model.LikersBlock;
import com.seltatia.infrastructure.paging.PagedLoader;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.widgets.recyclerview.LifecycleItem;
import com.seltatia.widgets.recyclerview.ScrollToTopController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostLikesActivity extends BaseUpdateActivity {

    /**
     * The injected members are package-private so the injector in this package can assign them
     * directly.
     */
    @Inject FeedLikeService likeActionRepository;

    @Inject UserProfileManager profileRepository;
    @Inject FollowersRepository followersRepository;
    @Inject FollowStateCache likedUsersPager;

    @Inject ImageLoader imageLoader;

    @Inject ProfileNavigator profileRouter;

    @Inject LoginService loginRepository;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.feed_users_list) RecyclerView feedUsersList;

    private ScrollToTopController paginator;

    private PagedLoader<LikersBlock> likedUsersSource;

    /**
     * Callers should use this or createIntent, so the "POST_ID" key stays in step with getPostId.
     */
    public static void start(Activity activity, String postId) {
        Intent intent = createIntent(activity, postId);
        activity.startActivity(intent);
    }

    public static Intent createIntent(Activity activity, String postId) {
        Intent intent = new Intent(activity, PostLikesActivity.class);

        intent.putExtra("POST_ID", postId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the loader is built at the end of onCreate, because that
        // step uses likeActionRepository.
        FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

        setContentView(R.layout.feed_users_activity);

        ButterKnife.bind(this);

        new ToolbarController(this, toolbar).setTitle(getToolbarTitle());

        paginator = new ScrollToTopController(this, feedUsersList);

        // Scrolling for more rows calls checkForAppUpdate, which pulls the next block from the
        // loader.
        paginator.setLoadMoreAction(new Action() {
            @Override
            public void invoke() {
                checkForAppUpdate();
            }
        });

        // The loader must exist before checkForAppUpdate runs, because that method dereferences
        // likedUsersSource.
        likedUsersSource = showUpdateReadySnackbar();

        checkForAppUpdate();
    }

    /**
     * Starts true so the resume that follows onCreate does not repeat the load onCreate has just
     * started.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            checkForAppUpdate();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the scroll controller from the list once the activity is destroyed.
        paginator.onDetach();
    }

    public void checkForAppUpdate() {
        // Loads on the io scheduler and delivers on the main thread, because showLikers touches
        // the RecyclerView. bindToLifecycle ties the subscription to the activity's lifecycle.
        likedUsersSource.load()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<LikersBlock>() {
                    @Override
                    public void onNext(LikersBlock likers) {
                        showLikers(likers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so a failed page leaves the list as it was.
                        timber.log.Timber.e(e, "error when getting feed users list");
                    }
                });
    }

    private void showLikers(LikersBlock likersBlock) {
        paginator.refresh();
        paginator.addViewModels(toItems(likersBlock.getLikers()));

        // all named likers are loaded: stop paging and append the anonymous count
        if (paginator.getItemCount() == likersBlock.getTotalCount() - likersBlock.getAnonCount()) {
            // With no named likers the count is 0, and setLoading(false) is skipped.
            if (paginator.getItemCount() > 0) {
                paginator.setLoading(false);
            }

            if (likersBlock.getAnonCount() > 0) {
                paginator.addViewModel(new AnonLikesItem(String.valueOf(likersBlock.getAnonCount())));
            }
        }
    }

    /**
     * Subclasses can override this to supply a different loader, since it decides what
     * likedUsersSource pages through.
     */
    protected PagedLoader<LikersBlock> showUpdateReadySnackbar() {
        return likeActionRepository.pagedLikers(getPostId());
    }

    /**
     * Every row gets this source, so follow actions from this screen are tagged LIKES.
     */
    protected FollowEvent.FollowSource feedType() {
        return FollowEvent.FollowSource.LIKES;
    }

    protected String getToolbarTitle() {
        return getResources().getString(R.string.feed_likes);
    }

    private String getPostId() {
        return getIntent().getStringExtra("POST_ID");
    }

    private List<LifecycleItem> toItems(List<UserProfile> profiles) {
        // Presized to the profile count and kept in the same order, one row per profile.
        List<LifecycleItem> items = new ArrayList<>(profiles.size());

        for (UserProfile profile : profiles) {
            items.add(toItem(profile));
        }

        return items;
    }

    private FollowUserDelegate toItem(UserProfile userInfo) {
        return new FollowUserDelegate(userInfo, imageLoader, followersRepository, likedUsersPager, profileRepository, loginRepository,  this,
                profileRouter, feedType());
    }

}
