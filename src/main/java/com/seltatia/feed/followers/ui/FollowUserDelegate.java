/*
 * Builds one user row in a followers list: it shows the name and photo, sends photo and name taps
 * to the profile screen, and shows either a follow or an unfollow button. The bound holder is kept
 * in viewHolder from bindViewHolder until unbindViewHolder. The button actions run a follow or
 * unfollow request on the IO scheduler. On the main thread they then swap user for an updated copy
 * and redraw the buttons. A follow tap goes through a login dialog when no one is logged in, and
 * each request logs one analytics event on success or on error.
 */
package com.seltatia.feed.followers.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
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
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.recyclerview.LifecycleItem;

import java.util.List;

public class FollowUserDelegate extends LifecycleItem {

    /**
     * Not final. A successful follow or unfollow replaces it with withFollowerAdded()/withFollowerRemoved(), and
     * the listeners read it when they run, so they always act on the latest copy.
     */
    private UserProfile user;

    private final ImageLoader imageLoader;
    private final FollowersRepository followApi;
    private final FollowStateCache followChecker;
    private final UserProfileManager currentUserChecker;
    private final LoginService loginChecker;
    private final FragmentActivity activity;
    private final ProfileNavigator profileNavigator;
    /**
     * Passed to every FollowEvent and UnfollowEvent this delegate builds.
     */
    private final FollowEvent.FollowSource requestFactory;
    /**
     * Set by bindViewHolder and set back to null by unbindViewHolder. updateFollowButtons
     * dereferences it, so it expects a holder to be bound when it is called.
     */
    private FeedUserViewHolder viewHolder;

    public FollowUserDelegate(
            UserProfile user,
            ImageLoader imageLoader,
            FollowersRepository followsApi,
            FollowStateCache followChecker,
            UserProfileManager userChecker,
            LoginService loginChecker,
            FragmentActivity activity,
            ProfileNavigator profileNavigator,
            FollowEvent.FollowSource feedFollowSource
    ) {
        this.user = user;
        this.imageLoader = imageLoader;
        this.followApi = followsApi;
        this.followChecker = followChecker;
        this.currentUserChecker = userChecker;
        this.loginChecker = loginChecker;
        this.activity = activity;
        this.profileNavigator = profileNavigator;
        this.requestFactory = feedFollowSource;
    }

    @Override
    public ItemHolder createHolder() {
        return createViewHolder();
    }

    public FeedUserViewHolder createViewHolder() {
        return new FeedUserViewHolder();
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        bindViewHolder((FeedUserViewHolder) holder);
    }

    public void bindViewHolder(FeedUserViewHolder holder) {
        this.viewHolder = holder;

        holder.usernameText.setText(this.user.getName());
        // The default userpic placeholder is shown until the photo from the short image urls has
        // loaded.
        loadUserPhoto(imageLoader, holder.userPhoto, user.getShortImageUrl(), user.getShortImageUrls());
        // Reassigned on every bind, which replaces any actions left on the same holder by an
        // earlier bind.
        holder.followAction = followButtonListener;
        holder.unfollowAction = unfollowRequestListener;
        holder.photoAction = profileClickListener;
        holder.usernameAction = profileClickListener;
        // Runs last, after viewHolder has been set, because it writes to the holder's buttons.
        updateFollowButtons();
    }

    private void loadUserPhoto(ImageLoader loader, ImageView view, String text, List<String> tags) {
        ImageOptions opt = new ImageOptions()
                .placeholder(R.drawable.ic_default_userpic);
        loader.loadSequence(text, tags)
                .withOptions(opt)
                .into(view);
    }

    @Override
    public int getViewType() {
        return R.layout.feed_feed_user_item;
    }

    @Override
    public void unbindHolder(ItemHolder holder) {
        unbindViewHolder((FeedUserViewHolder) holder);
    }

    public void unbindViewHolder(FeedUserViewHolder holder) {
        this.viewHolder = null;
    }

    /**
     * Three cases are checked in order: the row is the current user (both buttons gone), the cache
     * reports the user as followed (only unfollow shown), or neither (only follow shown). The
     * own-user check comes first, so a self row shows no button even if the cache lists it as
     * followed.
     */
    private void updateFollowButtons() {
        if (currentUserChecker.isUsername(user.getUserId())) {
            //hide follow/unfollow buttons
            viewHolder.followButton.setVisibility(View.GONE);
            viewHolder.unfollowButton.setVisibility(View.GONE);
        } else if (followChecker.isFollowed(user)) {
            viewHolder.followButton.setVisibility(View.GONE);
            viewHolder.unfollowButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.followButton.setVisibility(View.VISIBLE);
            viewHolder.unfollowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by photo and name taps. It opens whichever copy of user the field holds at tap time.
     */
    private Action profileClickListener = new Action() {
        @Override
        public void invoke() {
            profileNavigator.openProfile(activity, user);
        }
    };

    private Action unfollowRequestListener = new Action() {
        @Override
        public void invoke() {
            // Built before the request so that the success and failure paths log on the same
            // event.
            UnfollowEvent unfollowEvent = new UnfollowEvent(requestFactory);
            // The request runs on the IO scheduler and its result arrives on the main thread,
            // where the user field and the views are changed.
            followApi.unfollow(user.getUserId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new NoOpObserver<SingletonHolder>() {
                        @Override
                        public void onNext(SingletonHolder t) {
                            unfollowEvent.logWithMetadata();
                            // The copy is stored before updateFollowButtons, so the redraw and any
                            // later tap see it.
                            user = user.withFollowerRemoved();
                            updateFollowButtons();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure user and the buttons stay as they were, and only the
                            // error is logged.
                            unfollowEvent.logError(e);
                            timber.log.Timber.e(e, "unfollow request failed");
                        }
                    });
        }
    };

    private Action followButtonListener = new Action() {
        @Override
        public void invoke() {
            // When logged out, the login dialog gets followRequestListener as its first action and
            // a second action that shows SignUpClosedDialogs. Which of the two runs is decided
            // inside LoginDialogFragment.
            if (!loginChecker.isLoggedIn()) {
                LoginDialogFragment.Companion.showLoginDialog(activity.getSupportFragmentManager(), followRequestListener, new Action() {
                    @Override
                    public void invoke() {
                        SignUpClosedDialogs.Companion.show(activity);
                    }
                });
            } else {
                // When logged in, the follow runs at once. followRequestListener is read here at
                // tap time, so it is already set even though its field is declared below this one.
                followRequestListener.invoke();
            }
        }
    };

    private Action followRequestListener = new Action() {
        @Override
        public void invoke() {
            // Mirrors unfollowRequestListener, but uses follow() and withFollowerAdded(), so a
            // success flips the row to show the unfollow button.
            FollowEvent followEvent = new FollowEvent(requestFactory);
            followApi.follow(user.getUserId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new NoOpObserver<SingletonHolder>() {
                        @Override
                        public void onNext(SingletonHolder t) {
                            followEvent.logWithMetadata();
                            user = user.withFollowerAdded();
                            updateFollowButtons();
                        }

                        @Override
                        public void onError(Throwable e) {
                            followEvent.logError(e);
                            timber.log.Timber.e(e, "follow request failed");
                        }
                    });
        }
    };

}
