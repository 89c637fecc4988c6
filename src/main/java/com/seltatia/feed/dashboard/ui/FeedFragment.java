/*
 * Builds and drives the main feed screen. Every reload source (swipe refresh, pushes from
 * refreshTrigger, returning to the foreground, regained connectivity, onResume, the retry snackbar
 * and upload cancel) funnels into loadFeed. The loadingInProgress flag lets only one load run at a
 * time. fetchFeed zips three repository streams into a FeedData, and showFeed rebuilds the list
 * controller from it in a fixed order. loadMore appends the next page of following posts when the
 * controller asks for more. onCreateView must run first, because it binds views and injects every
 * @Inject field that the later callbacks use.
 */
package com.seltatia.feed.dashboard.ui;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.ForegroundTracker;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.analytics.events.feed.FeedDiscoverTapEvent;
import com.seltatia.analytics.events.feed.FeedShownEvent;
import com.seltatia.analytics.events.feed.FollowEvent;
import com.seltatia.android.permissions.PermissionRequester;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.callbacks.Action;
import com.seltatia.feed.DaggerFeedFragmentComponent;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.GetLinkDialog;
import com.seltatia.feed.SignUpClosedDialogs;
import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.detail.ui.FeedDetailFactory;
import com.seltatia.feed.detail.ui.FeedDetailItem;
import com.seltatia.feed.discover.ui.FeedDiscoverActivity;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.feed.newpost.upload.FeedPostUploader;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.feed.suggested.data.SuggestedFriendsRepository;
import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;
import com.seltatia.feed.suggested.ui.SuggestedUserItem;
import com.seltatia.feed.terms.FeedTermsFragment;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.profile.model.UserProfile;
import com.seltatia.profile.ui.MyProfileActivity;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.RxLifecycleService;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.widgets.items.ItemFactory;
import com.seltatia.widgets.recyclerview.LifecycleItem;
import com.seltatia.widgets.recyclerview.ScrollToTopController;
import com.seltatia.widgets.snackbar.RetrySnackbarController;
import com.seltatia.widgets.subtitle.SubtitleItemFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FeedFragment extends RxLifecycleService {

    @BindView(R.id.feed_list) RecyclerView feedList;
    @BindView(R.id.feed_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feed_root_view) FrameLayout rootView;
    @BindView(R.id.feed_scroll_to_top_button) View scrollToTopButton;

    @Inject FollowStateCache followersStore;
    @Inject NetworkConnectivity profileUpdates;
    @Inject FollowersRepository followersRepository;
    @Inject ImageLoader styleService;
    @Inject FeedRepository analytics;
    @Inject FeedUpdateNotifier refreshTrigger;
    @Inject LoginService loginState;
    @Inject UserProfileManager currentUserProvider;
    @Inject FeedDetailFactory detailFactory;
    @Inject SuggestedFriendsRepository suggestedRepository;
    @Inject LikeStatusCache likesRepository;
    @Inject FeedPostUploader newPostController;
    @Inject JsonPreferences preferences;
    @Inject ProfileNavigator profileNavigator;
    @Inject ItemFactory seeMoreFactory;
    @Inject SessionTracker feedFlags;
    @Inject com.jakewharton.rxrelay2.BehaviorRelay<UploadState> newPostEvents;

    private RetrySnackbarController errorSnackbar;
    private SubtitleItemFactory subtitleFactory;
    private ScrollToTopController feedAdapter;

    private Unbinder unbinder;

    private PermissionRequester permissionHelper;

    private boolean wasLoggedIn;

    private FeedTermsFragment termsFragment;

    private boolean loadingInProgress;

    private ForegroundTracker sessionState;

    /**
     * Logs the feed-shown event when the terms fragment invokes this listener. updateTermsState
     * also logs it when the terms are already accepted.
     */
    private Action termsListener = new Action() {
        @Override
        public void invoke() {
            new FeedShownEvent().logWithMetadata();
        }
    };

    /**
     * Reloads without the refresh flag, and only when newPostController.cancel() reports true.
     */
    private Action newPostTrigger = new Action() {
        @Override
        public void invoke() {
            if (newPostController.cancel()) {
                loadFeed(false);
            }
        }
    };

    /**
     * Handed to each PostUploadAdapter so the user can retry a failed upload.
     */
    private Action newPostAction = new Action() {
        @Override
        public void invoke() {
            newPostController.retry();
        }
    };

    private Action discoverAction = new Action() {
        @Override
        public void invoke() {
            openDiscover();
        }
    };

    private Action searchAction = new Action() {
        @Override
        public void invoke() {
            openSearch();
        }
    };

    private Action profileAction = new Action() {
        @Override
        public void invoke() {
            openProfile();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timber.log.Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.feed_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Injection must come before updateTermsState below, which reads the injected preferences.
        DaggerFeedFragmentComponent.builder().appComponent(PrismaApplication.getAppComponent(getActivity())).build().inject(this);
        subtitleFactory = new SubtitleItemFactory();
        permissionHelper = PermissionRequester.from(this);
        // The controller wraps feedList, so it can only be built after ButterKnife.bind has filled
        // that field.
        feedAdapter = new ScrollToTopController(getActivity(), feedList);
        feedAdapter.setLoadMoreAction(new Action() {
            @Override
            public void invoke() {
                loadMore();
            }
        });
        feedAdapter.setScrollToTopButton(scrollToTopButton);
        errorSnackbar = new RetrySnackbarController(getContext(), rootView);
        sessionState = PrismaApplication.getComponentsHolder(getContext());
        updateTermsState();
        return view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timber.log.Timber.d("onViewCreated");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull clears the like cache before a refresh load, so like states are
                // fetched again.
                likesRepository.clear();
                loadFeed(true);
            }
        });
        // Whatever Boolean the notifier emits is passed straight through as loadFeed's refresh
        // argument.
        refreshTrigger.
                getUpdates().
                compose(this.<Boolean>bindToLifecycle()).
                subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean keepCache) throws Exception {
                        loadFeed(keepCache);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both subscriptions are made in onStart and bound to the lifecycle, so they are renewed
        // on each start.
        sessionState.
                observeForeground().
                compose(bindToLifecycle()).
                subscribe(new NoOpObserver() {
                    @Override
                    public void onNext(Object o) {
                        onForeground((Boolean) o);
                    }

                    // The emitted value is ignored, so any emission, true or false, triggers a
                    // refresh load.
                    public void onForeground(Boolean isActive) {
                        loadFeed(true);
                    }
                });
        profileUpdates.
                observe().
                compose(bindToLifecycle()).
                subscribe(new NoOpObserver() {
                    @Override
                    public void onNext(Object o) {
                        onConnectivityChanged((Boolean) o);
                    }

                    public void onConnectivityChanged(Boolean connected) {
                        // Only a true emission reloads; losing the connection does nothing.
                        if (connected) {
                            loadFeed(true);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTermsState();
        // wasLoggedIn starts as false. So on the first resume with a logged-in user it differs
        // (false != true), and the load runs with refresh = true. On later resumes with no change
        // in login state, the load runs with refresh = false.
        boolean hasLoginStateChanged = wasLoggedIn != loginState.isLoggedIn();
        wasLoggedIn = loginState.isLoggedIn();
        loadFeed(hasLoginStateChanged);
    }

    @Override
    public void onDestroyView() {
        timber.log.Timber.d("onDestroyView");
        // The controller is detached before unbind, because unbind nulls feedList and the other
        // bound view fields.
        feedAdapter.onDetach();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the PermissionRequester that was created from this fragment in
        // onCreateView.
        permissionHelper.handleRequestResult(requestCode, permissions, grantResults);
    }

    /**
     * Loads the whole feed and rebuilds the list. A call made while a load is running is dropped,
     * not queued; for example, a foreground emission during a swipe refresh is ignored. Results
     * are observed on the main thread, so showFeed and the doFinally UI updates run there.
     */
    private void loadFeed(final boolean refresh) {
        if (loadingInProgress) {
            timber.log.Timber.d("returning, loading in progress");
            return;
        } else {
            loadingInProgress = true;
        }
        timber.log.Timber.d("try load trending posts refresh[%s]", refresh);
        feedAdapter.logProfileProgress();
        fetchFeed(refresh).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                compose(this.<FeedData>bindToLifecycle()).
                doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        swipeRefreshLayout.setRefreshing(false);
                        feedAdapter.hideProgress();
                        loadingInProgress = false;
                    }
                }).
                doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingInProgress = false;
                    }
                }).
                subscribe(new NoOpObserver() {
                    @Override
                    public void onNext(Object o) {
                        onFeedLoaded((FeedData) o);
                    }

                    public void onFeedLoaded(FeedData feed) {
                        showFeed(feed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry reruns loadFeed with the same refresh flag as the call that
                        // failed.
                        errorSnackbar.show(new Action() {
                            @Override
                            public void invoke() {
                                loadFeed(refresh);
                            }
                        });
                        timber.log.Timber.e(e, "failed to load feed");
                    }
                });
    }

    /**
     * zip emits only once all three sources have emitted, pairing their first values; an error
     * from any source fails the whole load. Each source is subscribed on the io scheduler, so the
     * three requests can run in parallel. Only the posts of the discover page are kept as featured
     * posts.
     */
    private Observable<FeedData> fetchFeed(boolean refresh) {
        return Observable.zip(
                analytics.discoverFeed(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                analytics.followingPosts(refresh).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                fetchSuggestions().subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                new io.reactivex.functions.Function3<FeedPage, List<FeedItem>, List<UserProfile>, FeedData>() {
                    @Override
                    public FeedData apply(FeedPage t1, List<FeedItem> t2, List<UserProfile> t3) {
                        return new FeedData(t1.getPosts(), t2, t3);
                    }
                }
        );
    }

    private Observable<List<UserProfile>> fetchSuggestions() {
        // Passes the fixed argument 3 to the suggested-friends repository.
        return suggestedRepository.loadFriendsPage(3);
    }

    /**
     * Rebuilds the list after calling refresh() on the controller. The order is: search header,
     * shutdown item, featured image block, see-more link, the optional suggested-users section,
     * the following subtitle, the upload placeholder and then the following posts.
     */
    private void showFeed(FeedData feed) {
        feedAdapter.refresh();
        feedAdapter.addViewModel(new SearchUsersAdapter(styleService, currentUserProvider, searchAction, profileAction));
        feedAdapter.addViewModel(new ShutdownItemDelegate(new Action() {
            @Override
            public void invoke() {
                // A logged-in user sees the link dialog at once. Otherwise the login dialog opens,
                // and its first action shows the link dialog while its second shows the
                // sign-up-closed dialog.
                if (loginState.isLoggedIn()) {
                    GetLinkDialog.Companion.show(getChildFragmentManager());
                } else {
                    LoginDialogFragment.Companion.showLoginDialog(getChildFragmentManager(), new Action() {
                        @Override
                        public void invoke() {
                            GetLinkDialog.Companion.show(getChildFragmentManager());
                        }
                    }, new Action() {
                        @Override
                        public void invoke() {
                            SignUpClosedDialogs.Companion.show(requireContext());
                        }
                    });
                }
            }
        }));
        feedAdapter.addViewModel(new FeedSixItemAdapter(styleService, feed.featuredPosts, discoverAction));
        feedAdapter.addViewModel(seeMoreFactory.createItem(discoverAction, R.layout.feed_item_see_more, R.id.feed_see_more_button, getString(R.string.see_more)));

        // Suggestions appear only when the list is non-empty and the user has no profile, follows
        // nobody, or has no following posts. For example, following count 5 with 0 posts and 3
        // suggestions shows the section; following count 5 with 10 posts hides it.
        if ((currentUserProvider.getProfile() == null || currentUserProvider.getProfile().getFollowingCount() == 0 || feed.posts.isEmpty()) && !feed.suggestedUsers.isEmpty()) {
            feedAdapter.addViewModel(subtitleFactory.createItem(getString(R.string.feed_suggested_recommended)));
            feedAdapter.addViewModels(createSuggestedItems(feed.suggestedUsers));
            feedAdapter.addViewModel(seeMoreFactory.createItem(new Action() {
                @Override
                public void invoke() {
                    openSuggestedFriends();
                }
            }, R.layout.feed_item_see_more_users, R.id.feed_see_more_button, getString(R.string.library_more)));
        }

        // The subtitle also appears when an upload is running, so the placeholder sits under a
        // heading even if there are no posts yet.
        if (!feed.posts.isEmpty() || newPostController.isUploading()) {
            feedAdapter.addViewModel(subtitleFactory.createItem(getString(R.string.following)));
        }
        if (newPostController.isUploading()) {
            // The item count read before the add becomes the placeholder's index; the later swaps
            // target this same index.
            final int position = feedAdapter.getItemCount();
            feedAdapter.scrollToPosition(position);
            feedAdapter.addViewModel(new PostUploadAdapter(UploadState.started(), newPostAction, newPostTrigger));
            // The upload placeholder at this position is swapped as the upload state changes.
            newPostEvents.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                    .subscribe(new NoOpObserver() {
                        @Override
                        public void onNext(Object o) {
                            onUploadStateChanged((UploadState) o);
                        }

                        public void onUploadStateChanged(UploadState uploadState) {
                            LifecycleItem viewModel = feedAdapter.getViewModel(position);
                            // Once the placeholder has been replaced by a post item, this check
                            // fails and later upload events are ignored.
                            if (viewModel instanceof PostUploadAdapter) {
                                PostUploadAdapter uploadItem = (PostUploadAdapter) viewModel;
                                if (uploadState.hasResult()) {
                                    // The finished post is inserted into the repository's
                                    // following list at index 0 and shown in place of the
                                    // placeholder.
                                    analytics.insertPost("following", uploadState.getResult(), 0);
                                    FeedDetailItem postItem = detailFactory.create(uploadState.getResult(), feedAdapter, getActivity());
                                    feedAdapter.replaceViewModel(position, postItem);
                                } else if (uploadState.isFailed()) {
                                    feedAdapter.replaceViewModel(position, uploadItem.setFailed());
                                } else {
                                    // Any other state is treated as progress, and the placeholder
                                    // is updated with the new upload state.
                                    feedAdapter.replaceViewModel(position, uploadItem.setUploadTask(uploadState));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.e(e);
                        }
                    });
        }

        if (!feed.posts.isEmpty()) {
            feedAdapter.addViewModels(createPostItems(feed.posts));
        }
    }

    private void openDiscover() {
        new FeedDiscoverTapEvent().logWithMetadata();
        FeedDiscoverActivity.Companion.start(getActivity());
    }

    private void openSearch() {
        SearchUsersActivity.Companion.start(getActivity());
    }

    private void openProfile() {
        MyProfileActivity.start(getActivity());
    }

    private void openSuggestedFriends() {
        SuggestedFriendsActivity.start(getActivity());
    }

    /**
     * The boolean argument is true for every user but the last; for 3 users it is true, true,
     * false.
     */
    private List<? extends LifecycleItem> createSuggestedItems(List<UserProfile> users) {
        List<LifecycleItem> items = new ArrayList<>();
        for (int index = 0; index < users.size(); index++) {
            UserProfile user = users.get(index);
            SuggestedUserItem menuItem;
            menuItem = new SuggestedUserItem(user, loginState, followersRepository, this.followersStore, currentUserProvider, styleService,
                    getActivity(), getChildFragmentManager(), profileNavigator, FollowEvent.FollowSource.SUGGEST, (index < users.size() - 1), null);

            items.add(menuItem);
        }
        return items;
    }

    /**
     * Builds one detail item per post, in the given order.
     */
    private List<? extends LifecycleItem> createPostItems(List<FeedItem> posts) {
        List<LifecycleItem> items = new ArrayList<>();
        for (FeedItem post : posts) {
            items.add(detailFactory.create(post, feedAdapter, getActivity()));
        }
        return items;
    }

    /**
     * Appends the next page of following posts. Unlike loadFeed it has no in-progress guard, and
     * its retry snackbar reruns loadMore itself.
     */
    private void loadMore() {
        timber.log.Timber.d("try to load more");
        feedAdapter.logProfileProgress();
        analytics.
                nextFollowingPosts().
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                compose(bindToLifecycle()).
                doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        feedAdapter.hideProgress();
                    }
                }).
                subscribe(new NoOpObserver() {
                    @Override
                    public void onNext(Object o) {
                        appendPosts((List) o);
                    }

                    public void appendPosts(List<FeedItem> newItems) {
                        timber.log.Timber.d("more posts loaded:" + newItems.size());
                        // A successful page also dismisses any retry snackbar left from an earlier
                        // failure.
                        feedAdapter.addViewModels(createPostItems(newItems));
                        errorSnackbar.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorSnackbar.show(new Action() {
                            @Override
                            public void invoke() {
                                loadMore();
                            }
                        });
                        timber.log.Timber.e(e, "failed to load feed");
                    }
                });
    }

    /**
     * Runs from both onCreateView and onResume. If the terms are not accepted, the terms fragment
     * is added once, because the null check stops duplicates. If they are accepted and the
     * fragment exists, it is hidden but kept, so every later resume takes that branch again and
     * logs again. If they are accepted and the fragment never existed, only the event is logged.
     */
    private void updateTermsState() {
        boolean feedTermsAccepted = preferences.getBoolean("feed_terms_and_policy_agreement", false);
        if (!feedTermsAccepted && termsFragment == null) {
            termsFragment = FeedTermsFragment.FACTORY.create(termsListener);
            getChildFragmentManager()
                    .
                            beginTransaction()
                    .
                            add(R.id.feed_root_view, termsFragment, FeedTermsFragment.FACTORY.getLogTag())
                    .
                            commit();
        } else if (feedTermsAccepted && termsFragment != null) {
            getChildFragmentManager()
                    .
                            beginTransaction()
                    .
                            hide(termsFragment)
                    .
                            commit();
            new FeedShownEvent().logWithMetadata();
        } else if (feedTermsAccepted) {
            new FeedShownEvent().logWithMetadata();
        }
    }

    /**
     * Immutable holder for one zipped result: featured discover posts, following posts and
     * suggested users.
     */
    private static class FeedData {
        private final List<FeedItem> featuredPosts;
        private final List<FeedItem> posts;
        private final List<UserProfile> suggestedUsers;

        private FeedData(List<FeedItem> featuredPosts, List<FeedItem> posts, List<UserProfile> suggestedUsers) {
            this.featuredPosts = featuredPosts;
            this.posts = posts;
            this.suggestedUsers = suggestedUsers;
        }
    }

}
