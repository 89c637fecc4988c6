/*
 * One row in the suggested-users list: it shows a UserProfile in a SuggestedUserViewHolder and
 * lets the user follow or unfollow that person, or open their profile. The item keeps its current
 * user and the bound holder. Follow requests run on the IO scheduler, replace the user with an
 * updated copy on success, then redraw the button from FollowStateCache. A follow tap goes through
 * onFollowClicked, which asks for login when needed, then toggleFollow, which picks the request
 * from user.getFollowing(). A row whose user has no id gets no click handling.
 */
package com.seltatia.feed.suggested.ui;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.seltatia.R;
import com.seltatia.analytics.events.feed.FollowEvent;
import com.seltatia.analytics.events.feed.UnfollowEvent;
import com.seltatia.callbacks.Action;
import com.seltatia.feed.SignUpClosedDialogs;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.util.SingletonHolder;
import com.seltatia.widgets.recyclerview.LifecycleItem;

import com.renrevo.imageloader.ImageLoader;

public class SuggestedUserItem extends LifecycleItem<SuggestedUserViewHolder> {
    /**
     * False for the last row of a batch, as passed in by the caller.
     */
    private final boolean showDivider;
    private final LoginService loginState;
    private final FollowersRepository followersRepository;
    private final FollowStateCache followersStore;
    private final UserProfileManager profileRepository;
    private final ImageLoader imageLoader;
    private final Activity activity;
    private final FragmentManager fragmentManager;
    /**
     * Run after a follow made through the login dialog; it may be null, which the code checks.
     */
    private final Action onFollowed;
    private final ProfileNavigator profileRouter;
    private final FollowEvent.FollowSource source;
    /**
     * Not final: each successful follow or unfollow replaces it with the copy returned by
     * withFollowerAdded or withFollowerRemoved, and later clicks read the new value.
     */
    private UserProfile user;
    /**
     * Set in bindSuggestedUser and cleared in unbindHolder; null means there is no view to update,
     * so late responses skip redrawing.
     */
    private SuggestedUserViewHolder viewHolder;
    private Action onAvatarClick = new Action() {
        @Override
        public void invoke() {
            // Reads the user field at click time, so it opens the latest copy.
            profileRouter.openProfile(activity, user);
        }
    };
    // Sends the unfollow request for the shown user.
    private Action followAction = new Action() {
        @Override
        public void invoke() {
            // The event is built before the request so the same object logs either the success or
            // the error.
            final UnfollowEvent event = new UnfollowEvent(source);
            followersRepository.unfollow(user.getUserId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new NoOpObserver<SingletonHolder>() {
                        @Override
                        public void onNext(SingletonHolder result) {
                            event.logWithMetadata();
                            // Updates the local copy before redrawing; the displayed state itself
                            // comes from followersStore.
                            user = user.withFollowerRemoved();
                            refreshFollowState();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            event.logError(throwable);
                            timber.log.Timber.e(throwable, "unfollow request failed");
                        }
                    });
        }
    };
    // Sends the follow request for the shown user.
    private Action unfollowAction = new Action() {
        @Override
        public void invoke() {
            final FollowEvent event = new FollowEvent(source);
            // Mirror of followAction with follow instead of unfollow; on success the user copy
            // gains a follower.
            followersRepository.follow(user.getUserId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new NoOpObserver<SingletonHolder>() {
                        @Override
                        public void onNext(SingletonHolder result) {
                            event.logWithMetadata();
                            user = user.withFollowerAdded();
                            refreshFollowState();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            event.logError(throwable);
                            timber.log.Timber.e(throwable, "follow request failed");
                        }
                    });
        }
    };

    public SuggestedUserItem(UserProfile user, LoginService loginState, FollowersRepository followersRepository,
                             FollowStateCache followersStore, UserProfileManager profileRepository, ImageLoader imageLoader,
                             Activity activity, FragmentManager fragmentManager, ProfileNavigator profileRouter,
                             FollowEvent.FollowSource source, boolean showDivider, Action onFollowed) {
        this.user = user;
        this.loginState = loginState;
        this.followersRepository = followersRepository;
        this.followersStore = followersStore;
        this.profileRepository = profileRepository;
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.profileRouter = profileRouter;
        this.source = source;
        this.showDivider = showDivider;
        this.onFollowed = onFollowed;
    }

    @Override
    public SuggestedUserViewHolder createHolder() {
        return newViewHolder();
    }

    @Override
    public void bindHolder(SuggestedUserViewHolder holder) {
        bindSuggestedUser(holder);
    }

    public SuggestedUserViewHolder newViewHolder() {
        return new SuggestedUserViewHolder();
    }

    public void bindSuggestedUser(SuggestedUserViewHolder h) {
        this.viewHolder = h;
        // The divider is applied to placeholder rows as well.
        h.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // A null id takes the else branch, where no click listeners are installed.
        if (user.getUserId() != null) {
            h.friendView.setSuggestedUser(imageLoader, user);
            h.friendView.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFollowClicked();
                }
            });
            h.friendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAvatarClick.invoke();
                }
            });
            // Draws the follow state right away from the cache for the newly bound holder.
            refreshFollowState();
        } else {
            h.friendView.setEmptyUser();
        }
    }

    private void refreshFollowState() {
        if (viewHolder != null) {
            viewHolder.friendView.setFollowState(followersStore.isFollowed(user));
        }
    }

    private void onFollowClicked() {
        // When not logged in, the follow is deferred to the login dialog's first action, which
        // also fires onFollowed; the activity uses that to reload the list.
        if (loginState.isLoggedIn()) {
            toggleFollow();
        } else {
            LoginDialogFragment.Companion.showLoginDialog(fragmentManager, new Action() {
                @Override
                public void invoke() {
                    toggleFollow();
                    if (onFollowed != null) {
                        onFollowed.invoke();
                    }
                }
            }, new Action() {
                @Override
                public void invoke() {
                    // The dialog's other action shows the sign-up-closed dialog instead of
                    // following.
                    SignUpClosedDialogs.Companion.show(activity);
                }
            });
        }
    }

    private void toggleFollow() {
        // If user.getFollowing() is true, this sends the unfollow request held in followAction; if
        // false, it sends the follow request held in unfollowAction.
        if (user.getFollowing()) {
            followAction.invoke();
        } else {
            unfollowAction.invoke();
        }
        // Runs before the request completes, so the button shows the cache's current state; the
        // success handler redraws again.
        refreshFollowState();
    }

    @Override
    public void unbindHolder(SuggestedUserViewHolder viewHolder) {
        // Dropping the holder stops pending request callbacks from writing into a recycled view.
        this.viewHolder = null;
    }

    @Override
    public int getViewType() {
        // The layout id doubles as the view type.
        return R.layout.feed_suggested_user_item;
    }
}
