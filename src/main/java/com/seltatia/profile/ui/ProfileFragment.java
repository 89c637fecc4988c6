/*
 * Shows the signed-in user's profile as a list, with a header item at position 0 built from the
 * stored profile and feed posts from position 1 onward, plus pull-to-refresh, paging and an error
 * placeholder with a retry action. When nobody is signed in, it shows the login panel with phone,
 * email and Facebook buttons instead. updateLoginState picks between the two panels and, when
 * signed in, calls refreshProfile, which fills the list from the cached feed page and then starts
 * both the profile fetch and the feed reload through requestManager. A profile picture change
 * starts from a popup on the header photo and then a dialog, and every path ends in an upload or
 * delete request whose outcome is reported to uploadAnalytics. The fields created in a(View,
 * Bundle), namely requestManager, listAdapter, feedItemMapper and errorSnackbar, must exist before
 * updateLoginState or any refresh runs.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.ProfilePictureAnalytics;
import com.seltatia.camera.ui.ProfileCameraActivity;
import com.seltatia.common.ImageSource;
import com.seltatia.common.ui.MenuItemUtils;
import com.seltatia.feed.FeedInteractor;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.followers.FollowersActivity;
import com.seltatia.feed.followers.FollowingActivity;
import com.seltatia.feed.newpost.NewPost;
import com.seltatia.feed.newpost.NewPostManager;
import com.seltatia.feed.ui.FeedItemMapper;
import com.seltatia.login.AuthService;
import com.seltatia.login.LoginManager;
import com.seltatia.login.ui.LoginGuard;
import com.seltatia.login.ui.TermsTextController;
import com.seltatia.rx.ClickRelay;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.profile.Profile;
import com.seltatia.profile.ProfileManager;
import com.seltatia.profile.ProfilePictureDownloader;
import com.seltatia.ui.gallery.ProfileGalleryActivity;
import com.seltatia.ui.home.BaseHomeFragment;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.widgets.placeholder.PlaceholderView;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ProfileFragment extends BaseHomeFragment {

    /**
     * Read from the "with_top_padding" argument; when true, the inflated root view gets top
     * padding of home_activity_top_margin pixels.
     */
    private boolean withTopPadding;

    @BindView(R.id.profile_view) SwipeRefreshLayout profileView;
    @BindView(R.id.profile_scroll_to_top_button) View scrollToTopButton;
    @BindView(R.id.profile_root_view) FrameLayout rootView;
    @BindView(R.id.profile_list_view) RecyclerView profileListView;
    @BindView(R.id.login_view) View loginView;
    @BindView(R.id.phone_login_button) View phoneLoginButton;
    @BindView(R.id.email_login_button) View emailLoginButton;
    @BindView(R.id.facebook_login_button) View facebookLoginButton;
    @BindView(R.id.no_items_view) View noItemsView;
    @BindView(R.id.take_picture_button) Button takePictureButton;
    @BindView(R.id.terms_subtitle) TextView termsSubtitle;

    @Inject LoginManager accountSession;
    @Inject AuthService authService;
    @Inject ProfileManager profileRepository;
    @Inject FeedRepository feedRepository;
    @Inject NewPostManager newPostEvents;
    @Inject ProfilePictureDownloader profilePictureDownloader;
    @Inject LoginGuard loginNavigator;
    /**
     * Not injected: it is created in a(View, Bundle) and unsubscribed in f(), so the upload,
     * delete, fetch and paging requests all share its lifetime.
     */
    private SubscriptionManager requestManager;
    @Inject com.bumptech.glide.i_2 glideRequests;
    @Inject FeedInteractor feedInteractor;

    private Unbinder unbinder;
    private FeedItemMapper feedItemMapper;
    /**
     * Position 0 always holds the profile header, and positions from 1 hold feed items;
     * refreshProfile, loadProfile and facebookLogin replace position 0, and the feed loaders fill
     * from 1.
     */
    private EndlessScrollManager listAdapter;
    private PlaceholderView errorSnackbar;

    /**
     * Replaced with a new instance for each picture action, tagged with that action's source; the
     * upload, delete and download callbacks report into whichever instance is current when they
     * fire.
     */
    private ProfilePictureAnalytics uploadAnalytics;

    /**
     * Kept separate from requestManager because it follows a shorter span: it is created in t()
     * and unsubscribed in u(), so new-post updates are only observed between those two calls.
     */
    private SubscriptionManager feedEventManager;
    private CallbackManager facebookCallbackManager;

    /**
     * Stores the tapped item's position under the post owner's id before opening the details
     * screen for that owner and post.
     */
    private h.c.b_2<FeedItem> feedItemClickListener = new h.c.b_2<FeedItem>() {
        @Override
        public void a(FeedItem recyclerItem) {
            feedRepository.savePosition(recyclerItem.post.ownerId, recyclerItem.position);
            ProfileFeedDetailsActivity.start(j(), recyclerItem.post.ownerId, recyclerItem.post.id);
        }
    };

    /**
     * Returns true only for the two handled menu items and false for anything else, so other items
     * are not consumed.
     */
    private PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();

            switch (id) {
                case R.id.profile_change_profile_picture:
                    changeProfilePicture();
                    return true;
                case R.id.profile_sign_out:
                    logout();
                    return true;
            }

            return false;
        }
    };

    /**
     * Stores the flag under "with_top_padding", the key readArguments reads back; a fragment
     * created without this factory reads false.
     */
    public static ProfileFragment newInstance(boolean withTopPadding) {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("with_top_padding", withTopPadding);
        profileFragment.g(args);
        return profileFragment;
    }

    /**
     * Builds a new header each time instead of updating the old one; the followers and following
     * callbacks capture this profile's id at build time.
     */
    private ProfileHeader createProfileHeader(final Profile profile) {
        final ProfileHeader profileHeader = new ProfileHeader(j(), profile, glideRequests, feedInteractor);
        profileHeader.setOnPhotoClickListener(new h.c.b_2<View>() {
            @Override
            public void a(View recyclerItem) {
                showPhotoMenu(recyclerItem);
            }
        });
        profileHeader.setOnFollowersClickListener(new h.c.a_2() {
            @Override
            public void a() {
                FollowersActivity.start(j(), profile.getId());
            }
        });
        profileHeader.setOnFollowingClickListener(new h.c.a_2() {
            @Override
            public void a() {
                FollowingActivity.start(j(), profile.getId());
            }
        });
        return profileHeader;
    }

    /**
     * Records the file size on the current analytics instance before the upload starts; success
     * and failure are only reported to analytics, and nothing here rebuilds the header.
     */
    private void uploadProfilePicture(File file) {
        uploadAnalytics.setFileSize(file.length());
        h.d_2<ImageSource> request = profileRepository.uploadPicture(file)
                .b(h.g.a_2.c())
                .a(h.a.b.a_2.a());
        requestManager.subscribe(request, new ResultSubscriber<ImageSource>() {
            @Override
            public void a() {

            }

            @Override
            public void a(ImageSource imageSource) {
                uploadAnalytics.onSuccess();
            }

            @Override
            public void a(Throwable error) {
                uploadAnalytics.onError(error);
                i.a.a_2.a(error, "error when uploading profile picture");
            }
        });
    }

    /**
     * Appends to the list rather than replacing it; loadMoreFeed uses this to add each newly
     * loaded page after the existing items.
     */
    private void setFeedItems(List<FeedItem> items) {
        listAdapter.addItems(feedItemMapper.map(items, feedItemClickListener));
    }

    /**
     * The signed-out branch also hides noItemsView, which refreshFeed may have left visible after
     * an empty feed.
     */
    private void updateLoginState() {
        if (accountSession.isLoggedIn()) {
            loginView.setVisibility(View.GONE);
            profileView.setVisibility(View.VISIBLE);

            refreshProfile();
        } else {
            loginView.setVisibility(View.VISIBLE);
            profileView.setVisibility(View.GONE);
            noItemsView.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh reruns the whole refreshProfile, while reaching the end of the list triggers
     * loadMoreFeed for the next page only.
     */
    private void setupListView() {
        profileView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshProfile();
            }
        });

        listAdapter = new EndlessScrollManager(j(), profileListView);
        listAdapter.setOnLoadMoreListener(new h.c.a_2() {
            @Override
            public void a() {
                loadMoreFeed();
            }
        });
        listAdapter.setScrollToTopButton(scrollToTopButton);
    }

    /**
     * After signing out, updateLoginState switches to the login panel; the list contents are left
     * as they are and are hidden with profileView.
     */
    private void logout() {
        authService.logout();
        updateLoginState();
    }

    /**
     * Shows local data first: the header from the stored profile, then the cached feed page, so
     * the list has content before the network answers. For example, a cached page of 10 posts
     * fills positions 1 to 10 at once, and refreshFeed later replaces them. After that, the
     * loading indicator is shown and both requests start; the no-argument callback of each one
     * stops the refresh spinner and hides the loading indicator.
     */
    private void refreshProfile() {
        String profileId = profileRepository.getProfile().getId();

        listAdapter.setItem(0, createProfileHeader(profileRepository.getProfile()));
        List<? extends RecyclerItem> cached = loadCachedFeed(profileId);
        // An empty cache leaves positions from 1 untouched rather than clearing them.
        if (!cached.isEmpty()) {
            listAdapter.setItems(1, cached);
        }
        listAdapter.showLoading();

        loadProfile();
        refreshFeed(profileId);
    }

    private void loadProfile() {
        h.d_2<Profile> request = profileRepository.fetchProfile()
                .b(h.g.a_2.c())
                .a(h.a.b.a_2.a());
        requestManager.subscribe(request, new ResultSubscriber<Profile>() {
            @Override
            public void a() {
                profileView.setRefreshing(false);
                listAdapter.hideLoading();
            }

            @Override
            public void a(Profile profile) {
                // Rebuilds the header from profileRepository.getProfile() rather than from the
                // delivered value, so the header shows whatever the repository holds after the
                // fetch.
                listAdapter.setItem(0, createProfileHeader(profileRepository.getProfile()));
                errorSnackbar.hide();
            }

            @Override
            public void a(Throwable e) {
                i.a.a_2.a(e);
                // Retry reruns the whole refreshProfile, so it repeats both the profile fetch and
                // the feed reload.
                errorSnackbar.show(new h.c.a_2() {
                    @Override
                    public void a() {
                        refreshProfile();
                    }
                });
            }
        });
    }

    /**
     * Requests the page after the ones already loaded for the current profile id and appends only
     * that page's items; its retry repeats just this page load.
     */
    private void loadMoreFeed() {
        String profileId = profileRepository.getProfile().getId();
        listAdapter.showLoading();
        h.d_2<FeedPage> request = feedRepository.loadNextPage(profileId)
                .b(h.g.a_2.c())
                .a(h.a.b.a_2.a());
        requestManager.subscribe(request, new ResultSubscriber<FeedPage>() {
            @Override
            public void a() {
                listAdapter.hideLoading();
            }

            @Override
            public void a(FeedPage feedPage) {
                setFeedItems(feedPage.getLastPageItems());
            }

            @Override
            public void a(Throwable error) {
                errorSnackbar.show(new h.c.a_2() {
                    @Override
                    public void a() {
                        loadMoreFeed();
                    }
                });
            }
        });
    }

    /**
     * Gallery and camera start activities with request codes 1 and 2, whose results a(int, int,
     * Intent) handles. Delete sends its request directly. Facebook leaves uploadAnalytics alone
     * because uploadFacebookPicture creates its own FACEBOOK instance.
     */
    private void changeProfilePicture() {
        new ProfileMenuDialog(i(), new h.c.b_2<ProfileMenuDialog.ProfileMenuAction>() {
            @Override
            public void a(ProfileMenuDialog.ProfileMenuAction action) {
                switch (action) {
                    case GALLERY:
                        uploadAnalytics = new ProfilePictureAnalytics(ProfilePictureAnalytics.Source.GALLERY);
                        Intent gallery = new Intent(i(), ProfileGalleryActivity.class);
                        ProfileFragment.this.a(gallery, 1);
                        break;
                    case CAMERA:
                        uploadAnalytics = new ProfilePictureAnalytics(ProfilePictureAnalytics.Source.CAMERA);
                        Intent camera = new Intent(i(), ProfileCameraActivity.class);
                        ProfileFragment.this.a(camera, 2);
                        break;
                    case DELETE:
                        uploadAnalytics = new ProfilePictureAnalytics(ProfilePictureAnalytics.Source.DELETE);
                        deleteProfilePicture();
                        break;
                    case FACEBOOK:
                        facebookLogin();
                        break;
                }
            }
        }).show();
    }

    /**
     * Creates the callback manager that a(int, int, Intent) checks first. On success, a string
     * taken from the login result goes to uploadFacebookPicture; cancel and error are only logged.
     */
    private void initFacebookLogin() {
        facebookCallbackManager = CallbackManager.Factory.create();
        com.facebook.c.m.a().a(facebookCallbackManager, new FacebookCallback<com.facebook.c.o>() {
            @Override
            public void onSuccess(com.facebook.c.o loginResult) {
                i.a.a_2.c("facebook login success");
                uploadFacebookPicture(loginResult.a().i());
            }

            @Override
            public void onCancel() {
                i.a.a_2.c("facebook login canceled");
            }

            @Override
            public void onError(FacebookException exception) {
                i.a.a_2.c("facebook login error:" + exception.getMessage());
            }
        });
    }

    /**
     * Puts a loading header at position 0 first. If a current AccessToken exists, its string goes
     * straight to the download and no login runs; otherwise login starts with an empty list, and
     * the result comes back through facebookCallbackManager. The loading header stays until
     * another call replaces position 0, such as refreshProfile or loadProfile.
     */
    private void facebookLogin() {
        ProfileHeader profileHeader = createProfileHeader(profileRepository.getProfile());
        profileHeader.setLoading(true);
        listAdapter.setItem(0, profileHeader);

        AccessToken aToken = AccessToken.getCurrentAccessToken();
        if (aToken != null) {
            uploadFacebookPicture(aToken.i());
        } else {
            com.facebook.c.m.a().a(this, Collections.EMPTY_LIST);
        }
    }

    /**
     * Reports to the DELETE-source analytics instance that changeProfilePicture sets just before
     * calling this.
     */
    private void deleteProfilePicture() {
        h.d_2<ImageSource> deleteRequest = profileRepository.deletePicture()
                .b(h.g.a_2.c())
                .a(h.a.b.a_2.a());

        requestManager.subscribe(deleteRequest, new ResultSubscriber<ImageSource>() {
            @Override
            public void a() {

            }

            @Override
            public void a(ImageSource imageSource) {
                uploadAnalytics.onSuccess();
            }

            @Override
            public void a(Throwable error) {
                uploadAnalytics.onError(error);
                i.a.a_2.a(error, "error when deleting profile picture");
            }
        });
    }

    /**
     * The argument bundle can be null when the fragment is created without newInstance;
     * withTopPadding then keeps its default of false.
     */
    private void readArguments() {
        Bundle args = h();

        if (args != null) {
            withTopPadding = args.getBoolean("with_top_padding", false);
        }
    }

    private void openHome() {
        HomeActivity.start(j(), HomeActivity.firstTab);
    }

    /**
     * Colours the sign-out item red_1 and the change-picture item blue_2 before attaching
     * menuItemListener.
     */
    private void showPhotoMenu(View view) {
        PopupMenu popup = new PopupMenu(i(), view);
        popup.getMenuInflater().inflate(R.menu.profile_photo_menu, popup.getMenu());
        MenuItemUtils.setColor(popup.getMenu().findItem(R.id.profile_sign_out), k().getColor(R.color.red_1));
        MenuItemUtils.setColor(popup.getMenu().findItem(R.id.profile_change_profile_picture), k().getColor(R.color.blue_2));
        popup.setOnMenuItemClickListener(menuItemListener);
        popup.c();
    }

    /**
     * Returns an empty list when nothing is cached, and refreshProfile takes an empty list as
     * "nothing to show yet".
     */
    private List<? extends RecyclerItem> loadCachedFeed(String profileId) {
        FeedPage feedPage = feedRepository.getCachedPage(profileId);
        if (feedPage == null) {
            return Collections.emptyList();
        } else {
            return feedItemMapper.map(feedPage.getItems(), feedItemClickListener);
        }
    }

    /**
     * The login buttons pass 1 for phone, 2 for email and 3 for Facebook to loginNavigator.
     */
    private void openLogin(int requestCode) {
        loginNavigator.open(j(), requestCode);
    }

    /**
     * Passes profileId both as the feed owner and as the second id, with the flag true. On success
     * it replaces positions from 1 and shows noItemsView only when the mapped list is empty; for
     * example, zero posts makes it visible.
     */
    private void refreshFeed(String profileId) {
        h.d_2<FeedPage> request = feedRepository.loadFeed(profileId, profileId, true)
                .b(h.g.a_2.c())
                .a(h.a.b.a_2.a());
        requestManager.subscribe(request, new ResultSubscriber<FeedPage>() {
            @Override
            public void a() {
                profileView.setRefreshing(false);
                listAdapter.hideLoading();
            }

            @Override
            public void a(FeedPage feedPage) {
                List<? extends RecyclerItem> items = feedItemMapper.map(feedPage.getItems(), feedItemClickListener);
                listAdapter.setItems(1, items);
                noItemsView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void a(Throwable e) {
                i.a.a_2.a(e);
                errorSnackbar.show(new h.c.a_2() {
                    @Override
                    public void a() {
                        refreshProfile();
                    }
                });
            }
        });
    }

    /**
     * Creates the FACEBOOK analytics instance before the download, so download errors are recorded
     * under that source; a downloaded file then goes to uploadProfilePicture, which reports its
     * size and outcome on the same instance.
     */
    private void uploadFacebookPicture(String token) {
        uploadAnalytics = new ProfilePictureAnalytics(ProfilePictureAnalytics.Source.FACEBOOK);
        h.d_2<File> request = profilePictureDownloader.download(token)
                .b(h.g.a_2.c())
                .a(h.a.b.a_2.a());
        requestManager.subscribe(request, new ResultSubscriber<File>() {
            @Override
            public void a() {

            }

            @Override
            public void a(File file) {
                uploadProfilePicture(file);
            }

            @Override
            public void a(Throwable error) {
                uploadAnalytics.onError(error);
                i.a.a_2.a(error, "error when getting profile picture from facebook");
            }
        });
    }

    /**
     * Arguments are read before padding is applied because the padding depends on withTopPadding;
     * views are bound and dependencies injected only after the layout is inflated.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);

        readArguments();
        if (withTopPadding) {
            int topPadding = k().getDimensionPixelSize(R.dimen.home_activity_top_margin);
            view.setPadding(0, topPadding, 0, 0);
        }
        unbinder = ButterKnife.bind(this, view);
        ProfileComponentBuilder.builder().appComponent(PrismaApplication.getAppComponent(j())).build().inject(this);

        return view;
    }

    @Override
    protected void onReady() {
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        // The Facebook callback manager gets the first chance at every result, and a consumed
        // result stops here; this requires initFacebookLogin to have run.
        if (facebookCallbackManager.onActivityResult(requestCode, resultCode, data)) return;

        // request code 1: gallery, 2: camera
        if (resultCode == Activity.RESULT_OK) {
            // Codes 1 (gallery) and 2 (camera) are handled the same way: the returned Uri's path
            // becomes a File for upload. Results that are not RESULT_OK are ignored.
            if (requestCode == 1) {
                Uri uri = data.getData();
                uploadProfilePicture(new File(uri.getPath()));
            } else if (requestCode == 2) {
                Uri uri = data.getData();
                uploadProfilePicture(new File(uri.getPath()));
            }
        }
    }

    /**
     * requestManager is created before anything else so that every later request has a manager.
     * The take-picture button opens HomeActivity on its first tab.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        requestManager = SubscriptionManager.create();

        phoneLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin(1);
            }
        });

        emailLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin(2);
            }
        });

        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin(3);
            }
        });

        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHome();
            }
        });
        setupListView();
        feedItemMapper = new FeedItemMapper(glideRequests);
        errorSnackbar = new PlaceholderView(i(), rootView);
        initFacebookLogin();
        new TermsTextController(j(), termsSubtitle);
    }

    /**
     * Pending requests are unsubscribed before unbinding because their callbacks touch bound
     * views, which unbind sets to null.
     */
    @Override
    public void f() {
        listAdapter.release();
        requestManager.unsubscribe();
        unbinder.unbind();
        super.f();
    }

    /**
     * Subscribes newPostEvents updates, chained with an isCompleted() check, and each element the
     * relay receives triggers refreshProfile. It then calls updateLoginState so the panel matches
     * the current session.
     */
    @Override
    public void t() {
        super.t();
        feedEventManager = SubscriptionManager.create();
        h.d_2<NewPost> observable = newPostEvents.getUpdates()
                .a(h.a.b.a_2.a())
                .b(new h.c.e_2<NewPost, Boolean>() {
                    @Override
                    public Boolean a(NewPost newPost) {
                        return newPost.isCompleted();
                    }
                });

        feedEventManager.subscribe(observable, new ClickRelay<NewPost>() {
            @Override
            public void a(NewPost element) {
                refreshProfile();
            }
        });
        updateLoginState();
    }

    /**
     * Ends only the new-post subscription created in t(); requestManager stays active until f().
     */
    @Override
    public void u() {
        super.u();
        feedEventManager.unsubscribe();
    }
}
