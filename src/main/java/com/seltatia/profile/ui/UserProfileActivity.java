/*
 * Shows another user's profile: counts, follow status, avatar, a tabbed pager of posts, and a menu
 * to share, report or block. A whole profile passed in the "user" extra is drawn at once, and the
 * profile is reloaded by userId or nickname on every onResume. Each result goes through
 * showProfile, which also stores the resolved userId for later load, block and report calls. The
 * follow and unfollow buttons hand currentUser to consumers from profileRepository. The two
 * subscriptions made in onCreate send follow and unfollow requests for profiles emitted on
 * getMyProfile() and getUserProfile(), and redraw the profile on success.
 */
package com.seltatia.profile.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.events.feed.FollowEvent;
import com.seltatia.analytics.events.feed.ProfileShownEvent;
import com.seltatia.analytics.events.feed.ReportFeedPostEvent;
import com.seltatia.analytics.events.feed.ShareUserProfileEvent;
import com.seltatia.analytics.events.feed.UnfollowEvent;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.callbacks.Action;
import com.seltatia.callbacks.Callback;
import com.seltatia.feed.SignUpClosedDialogs;
import com.seltatia.feed.cache.FeedManager;
import com.seltatia.feed.blocked.AccountBlockedDialog;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.followers.ui.FollowingActivity;
import com.seltatia.feed.sheets.SpamBottomSheet;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.profile.ActivityModule;
import com.seltatia.profile.DaggerProfileComponent;
import com.seltatia.profile.user.RelationshipManager;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.util.SingletonHolder;
import com.seltatia.ui.menu.MenuTitleColorizer;
import com.seltatia.widgets.toolbar.ToolbarController;

import javax.inject.Inject;

public class UserProfileActivity extends BaseUpdateActivity {
    /**
     * Passes the whole profile so onCreate can draw it before any network load; onCreate reads it
     * back with getSerializableExtra under the same "user" key.
     */
    public static void start(Activity activity, UserProfile user) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("user", user);
        activity.startActivity(intent);
    }

    /**
     * Returns an Intent rather than starting the screen. The profile is then fetched by id in
     * onResume, and nothing is drawn until that load returns.
     */
    public static Intent createUserIdIntent(Context context, String userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_id", userId);

        return intent;
    }

    /**
     * Opens the screen by nickname only. userId stays null until the first loaded profile fills
     * it, so block and report do nothing before then.
     */
    public static Intent createNicknameIntent(Context context, String nickname) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("nickname", nickname);

        return intent;
    }

    @BindView(R.id.user_profile_toolbar) Toolbar toolbar;
    @BindView(R.id.user_profile_tabs) TabLayout tabLayout;
    @BindView(R.id.user_profile_pager) ViewPager pager;

    @BindView(R.id.user_profile_root_view) View rootView;
    @BindView(R.id.profile_username_text) TextView profileText;
    @BindView(R.id.follow_status_text) TextView followStatusText;
    @BindView(R.id.photos_count_text) TextView photosCountText;
    @BindView(R.id.following_count_text) TextView followingCountText;
    @BindView(R.id.followers_count_text) TextView followersCountText;
    @BindView(R.id.profile_photo) ImageView profilePhoto;
    @BindView(R.id.follow_button) Button followButton;
    @BindView(R.id.unfollow_button) Button unfollowButton;
    @BindView(R.id.blocked_account_view) View blockedAccountView;

    @Inject ProfileLoader profileRepository;
    @Inject RelationshipManager userService;
    @Inject ImageLoader imageLoader;
    @Inject LoginService sessionManager;
    @Inject FollowersRepository followService;
    @Inject FeedManager shareHelper;

    private ToolbarController toolbarHelper;
    private ProfilePagerAdapter pagerAdapter;

    /**
     * Null until the first showProfile call; every click handler checks it before use.
     */
    private UserProfile currentUser;
    /**
     * Starts as the "user_id" extra and is overwritten with profile.getUserId() on each
     * showProfile, so a nickname-only launch gets its id from the first loaded profile.
     */
    private String userId;
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_user_profile_activity);

        // Injection must come before anything that touches the @Inject fields, including the
        // subscriptions below. ButterKnife.bind then fills the view fields that showProfile writes
        // to.
        DaggerProfileComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("user_id");
        nickname = getIntent().getStringExtra("nickname");
        toolbarHelper = new ToolbarController(this, toolbar);
        // The title stays blank until a name is known; it is replaced by the passed profile's name
        // below or by the cached name in showProfile.
        toolbarHelper.setTitle("");

        // Sends a follow request for each emitted profile, unless that account is blocked
        profileRepository.getMyProfile().compose(bindToLifecycle()).subscribe(new NoOpObserver<UserProfile>() {
            @Override
            public void onNext(UserProfile profile) {
                if (profile.getBanned()) {
                    AccountBlockedDialog.show(UserProfileActivity.this);
                } else {
                    // Created before the request so the inner observer's success and error paths
                    // both log on the same event.
                    FollowEvent event = new FollowEvent(FollowEvent.FollowSource.PROFILE);

                    // On success the profile is redrawn with withFollowerAdded(), so the buttons flip
                    // without a reload. On error nothing on screen changes.
                    followService.follow(profile.getUserId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new NoOpObserver<SingletonHolder>() {
                        @Override
                        public void onNext(SingletonHolder result) {
                            event.logWithMetadata();
                            showProfile(profile.withFollowerAdded());
                        }

                        @Override
                        public void onError(Throwable e) {
                            event.logError(e);
                            timber.log.Timber.e(e, "follow request failed");
                        }
                    });
                }
            }
        });

        // Sends an unfollow request for each emitted profile
        profileRepository.getUserProfile().compose(bindToLifecycle()).subscribe(new NoOpObserver<UserProfile>() {
            @Override
            public void onNext(UserProfile profile) {
                // Mirrors the follow path: on success the profile is redrawn through
                // withFollowerRemoved(), so the buttons swap back; on error only the log and the
                // event record it.
                UnfollowEvent event = new UnfollowEvent(FollowEvent.FollowSource.PROFILE);

                followService.unfollow(profile.getUserId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new NoOpObserver<SingletonHolder>() {
                    @Override
                    public void onNext(SingletonHolder result) {
                        event.logWithMetadata();
                        showProfile(profile.withFollowerRemoved());
                    }

                    @Override
                    public void onError(Throwable e) {
                        event.logError(e);
                        timber.log.Timber.e(e, "unfollow request failed");
                    }
                });
            }
        });

        // Logged once per onCreate, so a recreated activity logs it again.
        new ProfileShownEvent().logWithMetadata();

        // Only set when launched through start(); the other two intents leave it null and the
        // screen waits for loadProfile.
        UserProfile user = (UserProfile) getIntent().getSerializableExtra("user");
        if (user != null) {
            // The profile returned by cacheProfile, not the raw extra, is drawn. showProfile also
            // sets userId from it, so the loadProfile in onResume has an id even without a
            // "user_id" extra.
            showProfile(profileRepository.cacheProfile(user));
            // Runs after showProfile, so the title ends up as user.getName() rather than the
            // cached name showProfile set.
            toolbarHelper.setTitle(user.getName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so coming back from
        // another screen refreshes the counts and follow state.
        loadProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_profile_menu, menu);
        // Only the report and block titles are recolored; share keeps the default menu color.
        int color = getResources().getColor(R.color.red_1);
        MenuTitleColorizer.colorTitle(menu.findItem(R.id.action_report_user), color);
        MenuTitleColorizer.colorTitle(menu.findItem(R.id.action_block_user), color);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share_user:
                shareUser();
                return true;
            case R.id.action_report_user:
                reportUser();
                return true;
            case R.id.action_block_user:
                blockUser();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void shareUser() {
        // Sharing needs the cached avatar URL; while it is null, the menu tap does nothing and no
        // event is logged.
        String avatarUrl = profileRepository.getCachedAvatarUrl();
        if (avatarUrl != null) {
            new ShareUserProfileEvent().logWithMetadata();
            shareHelper.share(avatarUrl, this);
        }
    }

    private void blockUser() {
        // Logged-in users block at once. Otherwise the login dialog's first action runs
        // performBlock and its second shows SignUpClosedDialogs.
        if (sessionManager.isLoggedIn()) {
            performBlock();
        } else {
            LoginDialogFragment.Companion.showLoginDialog(getSupportFragmentManager(), new Action() {
                @Override
                public void invoke() {
                    performBlock();
                }
            }, new Action() {
                @Override
                public void invoke() {
                    SignUpClosedDialogs.Companion.show(UserProfileActivity.this);
                }
            });
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept; the
     * chain relies on bindToLifecycle() instead.
     */
    @SuppressLint("CheckResult")
    private void performBlock() {
        // For a nickname launch, userId is null until a profile has been shown, so early taps are
        // ignored.
        if (userId == null) {
            return;
        }
        // Completion closes the screen with finish(); an error is only logged and the user stays
        // on the profile.
        userService.block(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                finish();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                timber.log.Timber.e(e, "error when blocking user");
            }
        });
    }

    private void reportUser() {
        // Same login gate as blockUser, with the two branches written in the opposite order.
        if (!sessionManager.isLoggedIn()) {
            LoginDialogFragment.Companion.showLoginDialog(getSupportFragmentManager(), new Action() {
                @Override
                public void invoke() {
                    performReport();
                }
            }, new Action() {
                @Override
                public void invoke() {
                    SignUpClosedDialogs.Companion.show(UserProfileActivity.this);
                }
            });
        } else {
            performReport();
        }
    }

    private void performReport() {
        if (userId == null) {
            return;
        }
        // The bottom sheet supplies the chosen reason; each pick sends one report and builds its
        // own ReportFeedPostEvent for that reason.
        new SpamBottomSheet(this, new Callback<String>() {
            @Override
            public void accept(String reason) {
                ReportFeedPostEvent event = new ReportFeedPostEvent(reason);

                userService.report(userId, reason).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new NoOpObserver<SingletonHolder>() {
                    @Override
                    public void onNext(SingletonHolder result) {
                        event.logWithMetadata();
                        // The toast and the event log run only after the call succeeds; an error
                        // shows nothing on screen.
                        Toast.makeText(UserProfileActivity.this, R.string.report_sent, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "error when reporting user");
                        event.logError(e);
                    }
                });
            }
        }).show();
    }

    private void loadProfile() {
        // Either argument may be null, depending on which intent opened the screen. After the
        // first shown profile, userId is always set.
        profileRepository.loadProfile(userId, nickname).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new NoOpObserver<UserProfile>() {
            @Override
            public void onNext(UserProfile profile) {
                showProfile(profile);
            }

            @Override
            public void onError(Throwable ex) {
                // An error leaves whatever profile is already on screen as it was.
                timber.log.Timber.e(ex, "load user posts and profile failed");
            }
        });
    }

    private void showProfile(UserProfile profile) {
        currentUser = profile;
        userId = profile.getUserId();

        // The pager and tabs are created once, with the userId of the first profile shown; later
        // profiles only refresh the header views below.
        if (pagerAdapter == null) {
            pagerAdapter = ProfilePagerAdapter.Companion.createPagerWithDefaultFragments(getSupportFragmentManager(), this, userId);
            pager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(pager);
        }

        // The toolbar title comes from the repository's cached name, while the header text uses
        // profile.getName(); these are separate sources.
        String name = profileRepository.getCachedName();
        toolbarHelper.setTitle(name);
        profileText.setText(profile.getName());
        photosCountText.setText(String.valueOf(profile.getPostCount()));
        followingCountText.setText(String.valueOf(profile.getFollowingCount()));
        followersCountText.setText(String.valueOf(profile.getFollowerCount()));

        // True shows R.string.follows_you in black_4; false shows R.string.does_not_follow_you in
        // grey_5.
        if (profile.getFollower()) {
            followStatusText.setText(R.string.follows_you);
            followStatusText.setTextColor(followStatusText.getResources().getColor(R.color.black_4));
        } else {
            followStatusText.setText(R.string.does_not_follow_you);
            followStatusText.setTextColor(followStatusText.getResources().getColor(R.color.grey_5));
        }

        // Exactly one of the two buttons is visible: following shows unfollow, not following shows
        // follow.
        if (profile.getFollowing()) {
            followButton.setVisibility(View.GONE);
            unfollowButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            unfollowButton.setVisibility(View.GONE);
        }

        // Driven by the same getBanned() flag that makes the follow path show
        // AccountBlockedDialog.
        blockedAccountView.setVisibility(profile.getBanned() ? View.VISIBLE : View.GONE);

        // The default userpic placeholder covers the avatar while loadSequence works from
        // getShortImageUrl() and getShortImageUrls().
        ImageOptions options = new ImageOptions().placeholder(R.drawable.ic_default_userpic);
        imageLoader.loadSequence(profile.getShortImageUrl(), profile.getShortImageUrls()).withOptions(options).into(profilePhoto);
    }

    @OnClick(R.id.follow_button)
    void onFollowButtonClick() {
        // Ignored until a profile has been shown.
        if (currentUser != null) {
            if (sessionManager.isLoggedIn()) {
                // No request is made here; currentUser is passed to getMyProfileCache(). For a
                // guest, the same happens only through the login dialog's first action.
                profileRepository.getMyProfileCache().accept(currentUser);
            } else {
                LoginDialogFragment.Companion.showLoginDialog(getSupportFragmentManager(), new Action() {
                    @Override
                    public void invoke() {
                        profileRepository.getMyProfileCache().accept(currentUser);
                    }
                }, new Action() {
                    @Override
                    public void invoke() {
                        SignUpClosedDialogs.Companion.show(UserProfileActivity.this);
                    }
                });
            }
        }
    }

    @OnClick(R.id.unfollow_button)
    void onUnfollowButtonClick() {
        // No login check here, unlike the follow button; the profile goes straight to
        // getUserProfileCache().
        if (currentUser != null) {
            profileRepository.getUserProfileCache().accept(currentUser);
        }
    }

    @OnClick(R.id.followers_section)
    void onFollowersClick() {
        if (currentUser != null) {
            // Uses currentUser's id, not the userId field; showProfile sets both together.
            FollowersActivity.start(this, currentUser.getUserId());
        }
    }

    @OnClick(R.id.following_section)
    public void onFollowingClick() {
        if (currentUser != null) {
            FollowingActivity.start(this, currentUser.getUserId());
        }
    }
}
