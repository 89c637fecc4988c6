/*
 * Shows the signed-in user's own profile screen (name, photo, counts, a tabbed pager of content
 * and a popup menu of account actions), or a login panel when nobody is signed in. onCreateView
 * binds views and injects services, onViewCreated adds the retry snackbar and the Facebook
 * callback, and onResume listens for finished uploads and calls updateLoginState, which either
 * shows the login panel or starts loadProfile. Each loaded profile goes through bindProfile, which
 * builds the pager adapter once and resizes the header for banned states. A picture change runs
 * from changeProfilePicture through activity results or a Facebook token to uploadProfilePhoto,
 * with photoAction holding the analytics event for the chosen source until the request ends.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageOptions;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.events.feed.ChangeProfilePictureEvent;
import com.seltatia.analytics.events.feed.ShareMyProfileEvent;
import com.seltatia.blocked.BlockedUsersActivity;
import com.seltatia.callbacks.Action;
import com.seltatia.callbacks.Callback;
import com.seltatia.camera.ui.ProfileCameraActivity;
import com.seltatia.feed.GetLinkDialog;
import com.seltatia.feed.SignUpClosedDialogs;
import com.seltatia.feed.cache.FeedManager;
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.followers.ui.FollowingActivity;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.login.accountkit.LogoutService;
import com.seltatia.login.accountkit.LoginController;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.ui.TermsLinkHelper;
import com.seltatia.main.gallery.ProfileGalleryActivity;
import com.seltatia.profile.ProfileComponent2;
import com.seltatia.profile.blockedaccount.BlockedAccountActivity;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.user.FacebookPhotoDownloader;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.rx.RxLifecycleService;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.util.SingletonHolder;
import com.seltatia.ui.menu.MenuTitleColorizer;
import com.seltatia.widgets.snackbar.RetrySnackbarController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.io.File;
import java.util.Collections;

import javax.inject.Inject;

/**
 * Every Rx chain here is composed with bindToLifecycle from RxLifecycleService before subscribing,
 * and every observer delivers on the main thread, so the callbacks may touch views directly.
 */
public class MyProfileFragment extends RxLifecycleService {
    @BindView(R.id.root_view) View rootView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.login_view) View loginView;
    @BindView(R.id.profile_view) View profileView;
    @BindView(R.id.app_bar) AppBarLayout appBarLayout;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.profile_text_view) TextView profileTextView;
    @BindView(R.id.following_count_text_view) TextView followingCountText;
    @BindView(R.id.followers_count_text_view) TextView followersCountText;
    @BindView(R.id.photos_count_text_view) TextView photosCountText;
    @BindView(R.id.profile_photo) ImageView profilePhoto;

    @BindView(R.id.blocked_account_view) View blockedAccountView;
    @BindView(R.id.blocked_account_text) TextView blockedAccountText;

    @BindView(R.id.term_text) TextView termsSubtitle;

    private Unbinder unbinder;

    /**
     * The injected fields stay null until the inject call in onCreateView, so no code that reads
     * them may run before it.
     */
    @Inject UserProfileManager profileRepository;
    @Inject LogoutService sessionManager;
    @Inject LoginService loginStatus;
    @Inject FeedManager linkSharer;
    @Inject ImageLoader imageLoader;
    @Inject FacebookPhotoDownloader facebookPhotoService;
    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so the subscription made in
     * onResume at once sees the last UploadState if one was ever emitted.
     */
    @Inject com.jakewharton.rxrelay2.BehaviorRelay<UploadState> newPostEvents;

    /**
     * Set when a picture source is chosen (gallery, camera, delete) or when a Facebook download
     * starts; the upload and delete observers log success or error on whichever event was stored
     * last.
     */
    private ChangeProfilePictureEvent photoAction;
    private RetrySnackbarController snackbar;
    /**
     * Created in setupFacebookLogin during onViewCreated; onActivityResult dereferences it
     * unconditionally.
     */
    private CallbackManager callbackManager;
    /**
     * Null means the next bindProfile builds a new adapter; cleared in onDestroyView and on
     * logout.
     */
    private ProfilePagerAdapter pagerAdapter;
    private LoginController loginController;

    /**
     * Returns true for the six handled item ids and false for any other, so unknown items fall
     * back to the popup's default handling.
     */
    private PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.profile_change_profile_picture:
                    changeProfilePicture();
                    return true;
                case R.id.profile_download_all_pictures:
                    showGetLinkDialog();
                    return true;
                case R.id.profile_share_link:
                    shareLink();
                    return true;
                case R.id.profile_settings:
                    openSettings();
                    return true;
                case R.id.profile_sign_out:
                    signOut();
                    return true;
                case R.id.profile_blocked_users:
                    openBlockedUsers();
                    return true;
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.profile_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Injection must come before the LoginController below is built, since that controller
        // receives loginStatus and would get null otherwise.
        ProfileComponent2.builder().appComponent(PrismaApplication.getAppComponent(getActivity())).build().inject(this);

        new ToolbarController((AppCompatActivity) getActivity(), toolbar)
                .setTitle(getString(R.string.profile_tab_title));

        // The controller gets this fragment and two Actions; whichever it invokes, the screen
        // either re-evaluates its logged-in or logged-out panels or shows the sign-up-closed
        // dialog.
        loginController = new LoginController(this, loginStatus, new Action() {
            @Override
            public void invoke() {
                MyProfileFragment.this.updateLoginState();
            }
        }, new Action() {
            @Override
            public void invoke() {
                MyProfileFragment.this.openWebPage();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is already bound at this point, so the snackbar has a parent to attach to.
        snackbar = new RetrySnackbarController(getContext(), rootView);
        // Must run before any activity result can arrive, because onActivityResult calls
        // callbackManager without a null check.
        setupFacebookLogin();
        new TermsLinkHelper(getActivity(), termsSubtitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only states where hasResult is true pass the filter, and each one reloads the profile so
        // the counts and photo reflect the finished upload. Because the relay replays, a resume
        // after an earlier finished upload also triggers one reload.
        newPostEvents.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .filter(new io.reactivex.functions.Predicate<UploadState>() {
                    @Override
                    public boolean test(UploadState uploadState) throws Exception {
                        return uploadState.hasResult();
                    }
                }).subscribe(new NoOpObserver<UploadState>() {
                    @Override
                    public void onNext(UploadState uploadState) {
                        MyProfileFragment.this.loadProfile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                    }
                });
        // Runs on every resume, so coming back from a login, settings or other screen re-reads the
        // login status and, when logged in, fetches the profile again.
        updateLoginState();
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter makes the next bindProfile attach a fresh one to the new ViewPager
        // after the view is recreated.
        pagerAdapter = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the login controller first; if the Facebook callbackManager then
        // consumes it, the method returns before the picture codes are checked.
        loginController.handleActivityResult(requestCode, resultCode, data);
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) return;

        if (resultCode == Activity.RESULT_OK) {
            // 1: picked from the gallery, 2: taken with the camera
            if (requestCode == 1) {
                // The file is built from the path part of the returned Intent's data URI, so an OK
                // result for codes 1 or 2 must carry data.
                uploadProfilePhoto(new File(data.getData().getPath()));
            } else if (requestCode == 2) {
                uploadProfilePhoto(new File(data.getData().getPath()));
            }
        }
    }

    /**
     * Swaps between the login panel and the profile panels, and replaces the app bar's drag
     * behavior so dragging follows the current login status.
     */
    private void updateLoginState() {
        if (loginStatus.isLoggedIn()) {
            loginView.setVisibility(View.GONE);
            profileView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            // Expanded without animation (second argument false) so the header appears fully open
            // at once after login.
            appBarLayout.setExpanded(true, false);
            loadProfile();
        } else {
            loginView.setVisibility(View.VISIBLE);
            profileView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            appBarLayout.setExpanded(false, false);
            // Discarding the adapter on logout means the next login builds tabs for that user's id
            // instead of reusing the old one.
            pagerAdapter = null;
        }

        // The app bar can only be dragged while a user is logged in
        if (appBarLayout.getLayoutParams() != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            // A new Behavior is installed on each call, replacing the previous one; its
            // DragCallback checks login status at drag time, not at install time.
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return loginStatus.isLoggedIn();
                }
            });
            layoutParams.setBehavior(behavior);
        }
    }

    /**
     * Inflates the profile menu anchored to the given view; sign-out gets the red title color, and
     * three other items get black_4.
     */
    private void showProfileMenu(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.getMenuInflater().inflate(R.menu.profile_menu, popup.getMenu());
        MenuTitleColorizer.colorTitle(popup.getMenu().findItem(R.id.profile_sign_out), getResources().getColor(R.color.red_1));
        MenuTitleColorizer.colorTitle(popup.getMenu().findItem(R.id.profile_share_link), getResources().getColor(R.color.black_4));
        MenuTitleColorizer.colorTitle(popup.getMenu().findItem(R.id.profile_settings), getResources().getColor(R.color.black_4));
        MenuTitleColorizer.colorTitle(popup.getMenu().findItem(R.id.profile_change_profile_picture), getResources().getColor(R.color.black_4));
        popup.setOnMenuItemClickListener(menuItemListener);
        popup.show();
    }

    /**
     * logout comes first so that updateLoginState reads the logged-out status and shows the login
     * panel.
     */
    private void signOut() {
        sessionManager.logout();
        updateLoginState();
    }

    private void shareLink() {
        // Uses the profile currently held by profileRepository, without fetching.
        UserProfile profile = profileRepository.getProfile();
        // The value from getExternalUrl is what gets shared. When it is null, nothing is shared and
        // no share event is logged.
        if(profile.getExternalUrl() != null) {
            new ShareMyProfileEvent().logWithMetadata();
            linkSharer.share(profile.getExternalUrl(), getActivity());
        }
    }

    private void openSettings() {
        SettingsActivity.Companion.start(getActivity());
    }

    private void openBlockedUsers() {
        BlockedUsersActivity.Companion.start(getActivity());
    }

    private void showGetLinkDialog() {
        GetLinkDialog.Companion.show(getChildFragmentManager());
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. onNext ignores the emitted
     * value and binds getProfile() instead, so the screen shows whatever the repository holds
     * after the fetch. On error the snackbar's retry action calls loadProfile again, and a later
     * success dismisses it.
     */
    private void loadProfile() {
        profileRepository.fetchProfile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<UserProfile>() {
                    @Override
                    public void onNext(UserProfile userProfile) {
                        bindProfile(profileRepository.getProfile());
                        snackbar.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e);
                        snackbar.show(new Action() {
                            @Override
                            public void invoke() {
                                loadProfile();
                            }
                        });
                    }
                });
    }

    private void bindProfile(UserProfile profile) {
        // The adapter is built from the user id of the first profile bound after the view is
        // created or after a logout. Later binds reuse it.
        if (pagerAdapter == null) {
            // The user id is fixed when the adapter is created; later binds with another id keep
            // the old tabs until pagerAdapter is cleared.
            pagerAdapter = ProfilePagerAdapter.Companion.createPagerWithOtherFragments(getChildFragmentManager(), getActivity(), profile.getUserId());
            pager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(pager);
        }
        // The placeholder is shown while the image sequence loads.
        ImageOptions options = new ImageOptions().placeholder(R.drawable.ic_default_userpic);
        imageLoader.loadSequence(profile.getShortImageUrl(), profile.getShortImageUrls()).withOptions(options).into(profilePhoto);
        profileTextView.setText(profile.getName());

        // Counts are shown raw through String.valueOf, so 1234 is shown as "1234" with no
        // grouping.
        followingCountText.setText(String.valueOf(profile.getFollowingCount()));
        followersCountText.setText(String.valueOf(profile.getFollowerCount()));
        photosCountText.setText(String.valueOf(profile.getPostCount()));

        Resources res = getResources();
        // getBanned is checked before getBannedPosts, so when both are true the account-blocked text
        // wins. Either banner state adds span_56 to three sizes to make room for the banner. For
        // example, with a normal height of 200px and span_56 at 56px, the profile view becomes
        // 256px.
        if (profile.getBanned()) {
            blockedAccountView.setVisibility(View.VISIBLE);
            blockedAccountText.setText(R.string.account_has_been_blocked);
            profileView.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.profile_view_height_normal) + res.getDimensionPixelSize(R.dimen.span_56);
            collapsingToolbarLayout.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.profile_appbar_height_normal) + res.getDimensionPixelSize(R.dimen.span_56);
            ((ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams()).topMargin = res.getDimensionPixelSize(R.dimen.profile_tab_top_margin) + res.getDimensionPixelSize(R.dimen.span_56);
        } else if (profile.getBannedPosts()) {
            blockedAccountView.setVisibility(View.VISIBLE);
            blockedAccountText.setText(R.string.posts_has_been_blocked);
            profileView.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.profile_view_height_normal) + res.getDimensionPixelSize(R.dimen.span_56);
            collapsingToolbarLayout.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.profile_appbar_height_normal) + res.getDimensionPixelSize(R.dimen.span_56);
            ((ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams()).topMargin = res.getDimensionPixelSize(R.dimen.profile_tab_top_margin) + res.getDimensionPixelSize(R.dimen.span_56);
        } else {
            // Resetting the sizes here lets a profile that is no longer banned shrink back after
            // an earlier banned bind.
            blockedAccountView.setVisibility(View.GONE);
            profileView.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.profile_view_height_normal);
            collapsingToolbarLayout.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.profile_appbar_height_normal);
            ((ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams()).topMargin = res.getDimensionPixelSize(R.dimen.profile_tab_top_margin);
        }

        // The LayoutParams fields above were changed in place, which does not trigger a layout
        // pass by itself, so one is requested here.
        appBarLayout.requestLayout();
    }

    /**
     * Request codes 1 and 2 are the ones onActivityResult matches. The FACEBOOK branch does not
     * set photoAction here; uploadFacebookPhoto sets it once a token is at hand.
     */
    private void changeProfilePicture() {
        new ProfilePictureDialog(getContext(), new Callback<ProfilePictureDialog.PictureOption>() {
            @Override
            public void accept(ProfilePictureDialog.PictureOption o) {
                switch (o) {
                    case GALLERY:
                        photoAction = new ChangeProfilePictureEvent(ChangeProfilePictureEvent.PictureSource.GALLERY);
                        Intent galleryIntent = new Intent(getContext(), ProfileGalleryActivity.class);
                        startActivityForResult(galleryIntent, 1);
                        break;
                    case CAMERA:
                        photoAction = new ChangeProfilePictureEvent(ChangeProfilePictureEvent.PictureSource.CAMERA);
                        Intent cameraIntent = new Intent(getContext(), ProfileCameraActivity.class);
                        startActivityForResult(cameraIntent, 2);
                        break;
                    case FACEBOOK:
                        loginWithFacebook();
                        break;
                    case DELETE:
                        photoAction = new ChangeProfilePictureEvent(ChangeProfilePictureEvent.PictureSource.DELETE);
                        deleteProfilePicture();
                        break;
                }
            }
        }).show();
    }

    /**
     * Registers on the LoginManager singleton with this fragment's callbackManager, so login
     * results reach onSuccess only after onActivityResult forwards them. A successful login passes
     * its token straight to uploadFacebookPhoto; cancel and error are only logged.
     */
    private void setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                timber.log.Timber.e("facebook login success");
                uploadFacebookPhoto(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                timber.log.Timber.e("facebook login canceled");
            }

            @Override
            public void onError(FacebookException error) {
                timber.log.Timber.e("facebook login error:" + error.getMessage());
            }
        });
    }

    /**
     * Rebinds the repository's current profile, then either uploads at once with an existing token
     * or starts a login with an empty read-permission list, whose result comes back through
     * onActivityResult and the callback registered in setupFacebookLogin.
     */
    private void loginWithFacebook() {
        bindProfile(profileRepository.getProfile());
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken != null) uploadFacebookPhoto(accessToken.getToken());
        else LoginManager.getInstance().logInWithReadPermissions(this, Collections.<String>emptyList());
    }

    /**
     * photoAction is set before the download starts, so a failed download is logged on the
     * FACEBOOK event. A downloaded file goes on to uploadProfilePhoto.
     */
    private void uploadFacebookPhoto(String accessToken) {
        photoAction = new ChangeProfilePictureEvent(ChangeProfilePictureEvent.PictureSource.FACEBOOK);
        facebookPhotoService.downloadFacebookPhoto(accessToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<File>() {
                    @Override
                    public void onNext(File downloadedPhoto) {
                        uploadProfilePhoto(downloadedPhoto);
                    }

                    @Override
                    public void onError(Throwable e) {
                        photoAction.logError(e);
                        timber.log.Timber.e(e, "error when getting profile picture from facebook");
                    }
                });
    }

    /**
     * Uploads on the io scheduler and logs the stored photoAction as success or error; this method
     * does not call loadProfile itself.
     */
    private void uploadProfilePhoto(File downloadedPhoto) {
        profileRepository.uploadPhoto(downloadedPhoto)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<SingletonHolder>() {
                    @Override
                    public void onNext(SingletonHolder singletonHolder) {
                        photoAction.logWithMetadata();
                    }

                    @Override
                    public void onError(Throwable e) {
                        photoAction.logError(e);
                        timber.log.Timber.e(e, "error when uploading profile picture");
                    }
                });
    }

    /**
     * Runs profileRepository.refreshProfile and logs the DELETE event set by changeProfilePicture
     * on success or error.
     */
    private void deleteProfilePicture() {
        profileRepository.refreshProfile()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new NoOpObserver<SingletonHolder>() {
                    @Override
                    public void onNext(SingletonHolder singletonHolder) {
                        photoAction.logWithMetadata();
                    }

                    @Override
                    public void onError(Throwable e) {
                        photoAction.logError(e);
                        timber.log.Timber.e(e, "error when deleting profile picture");
                    }
                });
    }

    /**
     * requireContext throws IllegalStateException if the fragment is no longer attached when the
     * controller calls this.
     */
    private void openWebPage() {
        SignUpClosedDialogs.Companion.show(requireContext());
    }

    /**
     * Each login button hands the flow to loginController; its results return through
     * onActivityResult.
     */
    @OnClick(R.id.phone_login_button) void onPhoneLoginClick() {
        loginController.startPhoneLogin();
    }

    @OnClick(R.id.email_login_button) void onEmailLoginClick() {
        loginController.startEmailLogin();
    }

    @OnClick(R.id.facebook_login_button) void onFacebookLoginClick() {
        loginController.startFacebookLogin();
    }

    /**
     * The user id is read from the repository's profile at click time, not from the values last
     * bound to the header.
     */
    @OnClick(R.id.followers_section) void onFollowersClick() {
        FollowersActivity.start(getActivity(), profileRepository.getProfile().getUserId());
    }

    /**
     * Same lookup as onFollowersClick, reading the user id at click time.
     */
    @OnClick(R.id.following_section) public void onFollowingClick() {
        FollowingActivity.start(getActivity(), profileRepository.getProfile().getUserId());
    }

    /**
     * Tapping the photo opens the same picture dialog as the menu's change-picture item.
     */
    @OnClick(R.id.profile_photo) void onProfilePhotoClick(View profilePhoto) {
        changeProfilePicture();
    }

    /**
     * The details action sits inside the banner that bindProfile shows only for banned accounts or
     * banned posts.
     */
    @OnClick(R.id.blocked_account_details_action) void onBlockedAccountDetailsAction() {
        BlockedAccountActivity.start(getActivity());
    }

    /**
     * The clicked button becomes the popup's anchor, so the menu opens next to it.
     */
    @OnClick(R.id.menu_button) void onMenuClick(View button) {
        showProfileMenu(button);
    }
}
