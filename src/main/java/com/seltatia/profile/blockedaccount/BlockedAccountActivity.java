/*
 * Shows why the current user's account or posts are blocked, along with a preview of the affected
 * content. onCreate injects dependencies, binds views and wires the toolbar and list controller,
 * then loads the feed off the main thread. The title comes from the profile's banned flag, read at
 * once. When the feed arrives, showBlockedContent adds a reason card and up to three tappable
 * thumbnails to the list controller. Tapping a thumbnail opens that post. onDestroy detaches the
 * controller.
 */
package com.seltatia.profile.blockedaccount;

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
import com.seltatia.analytics.events.feed.BlockedAccountDetailsShownEvent;
import com.seltatia.feed.detail.ui.FeedSinglePostActivity;
import com.seltatia.feed.gallery.ui.GalleryItemDelegate;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.callbacks.Callback;
import com.seltatia.widgets.recyclerview.ScrollToTopController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.List;

import javax.inject.Inject;

public class BlockedAccountActivity extends BaseUpdateActivity {

    /**
     * Both views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.reported_content_list) RecyclerView contentList;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @Inject ImageLoader imageLoader;
    @Inject BlockReasonBinderFactory resourceProvider;
    @Inject UserProfileManager presenter;

    /**
     * Created in onCreate and detached in onDestroy; each delivered feed list adds its view models
     * to it.
     */
    private ScrollToTopController adapter;

    /**
     * The intent carries no extras; the screen reads everything from the injected profile manager.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BlockedAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_blocked_account_activity);

        // Injection must come before the presenter is used below, or the injected fields are still
        // null; build throws if the app component is missing.
        DaggerBlockedAccountComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        // Binding has to follow setContentView, because the views come from the inflated layout,
        // and it must precede the two controllers, which take toolbar and contentList.
        ButterKnife.bind(this);
        new ToolbarController(this, toolbar);
        adapter = new ScrollToTopController(this, contentList);
        // Only one fixed page of content is shown, so paging stays off.
        adapter.setLoadMoreEnabled(false);

        // The feed loads on the io scheduler but is delivered on the main thread because
        // showBlockedContent changes views. bindToLifecycle ends the subscription with the
        // activity. Each onNext adds another reason card and gallery, so a source emitting twice
        // would show both twice.
        presenter.loadFeed()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<List<FeedItem>>bindToLifecycle())
                .subscribe(new NoOpObserver<List<FeedItem>>() {
                    @Override
                    public void onNext(List<FeedItem> feedItems) {
                        showBlockedContent(feedItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and showBlockedContent never runs, so the list
                        // gets neither the reason card nor thumbnails while the title is still
                        // set.
                        timber.log.Timber.e(e, "error when loading reported content");
                    }
                });

        // A banned profile gets the whole-account wording, otherwise the posts-only wording.
        // showBlockedContent makes the same choice for the reason card.
        if (presenter.getProfile().getBanned()) {
            setTitle(R.string.account_blocked);
        } else {
            setTitle(R.string.posts_blocked);
        }

        // Logged on every onCreate, so recreating the activity logs it again.
        new BlockedAccountDetailsShownEvent().logWithMetadata();
    }

    /**
     * The reason card is added before the gallery. The choice of card depends only on the profile,
     * never on the items passed in.
     */
    private void showBlockedContent(List<FeedItem> blockedFeedItems) {

        if (presenter.getProfile().getBanned()) {
            adapter.addViewModel(resourceProvider.createProfileReason());
        } else {
            adapter.addViewModel(resourceProvider.createPostsReason());
        }

        // An empty list adds only the reason card and no gallery.
        if (blockedFeedItems.size() > 0) {
            GalleryItemDelegate delegate = new GalleryItemDelegate(
                    R.layout.blocked_account_three_small_items,
                    imageLoader,
                    new Callback<FeedItem>() {
                        @Override
                        public void accept(FeedItem feedItem) {
                            // Opens the single-post screen for the tapped item's id, stacked over
                            // this screen.
                            startActivity(FeedSinglePostActivity.createIntent(BlockedAccountActivity.this, feedItem.id));
                        }
                    }
            );

            // With 5 items, count is 3 and items 0 to 2 are shown. With 2 items, count is 2 and
            // both are shown.
            int count = Math.min(3, blockedFeedItems.size());

            for (int i = 0; i < count; i++) {
                delegate.addItem(blockedFeedItems.get(i));
            }

            adapter.addViewModel(delegate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list controller after the base class finishes its own teardown.
        adapter.onDetach();
    }
}
