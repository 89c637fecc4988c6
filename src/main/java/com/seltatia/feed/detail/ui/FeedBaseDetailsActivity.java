/*
 * A base screen that shows a paged feed of posts as FeedDetailItems in a RecyclerView; subclasses
 * supply the first-page source, the next-page source and the toolbar title. onCreate binds views,
 * injects dependencies through FeedComponent, wires pull-to-refresh, load-more on scroll and a
 * retry snackbar, subscribes to FeedUpdateNotifier, and then loads the first page. loadFeed
 * replaces the whole list and scrolls to the post named by the page cursor, while loadMore appends
 * a page's new posts. Both run their source on the io scheduler and deliver on the main thread,
 * both are tied to the activity lifecycle, and on error both offer a retry through the snackbar.
 */
package com.seltatia.feed.detail.ui;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.activity.BaseUpdateActivity;
import com.seltatia.callbacks.Action;
import com.seltatia.feed.FeedComponent;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.feed.model.FeedItem;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.subscription.SubscriptionLauncher;
import com.seltatia.subscription.billing.PurchaseManager;
import com.seltatia.widgets.recyclerview.ScrollToTopController;
import com.seltatia.widgets.snackbar.RetrySnackbarController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class FeedBaseDetailsActivity extends BaseUpdateActivity {

  @BindView(R.id.feed_details_list)
  RecyclerView feedList;

  @BindView(R.id.feed_details_toolbar)
  Toolbar toolbar;

  @BindView(R.id.feed_details_scroll_to_top_button)
  View scrollToTopButton;

  @BindView(R.id.feed_details_root_view)
  FrameLayout rootView;


  @BindView(R.id.feed_details_list_refresh)
  SwipeRefreshLayout swipeRefreshLayout;
  protected ScrollToTopController recyclerHelper;
  ToolbarController toolbarHelper;
  @Inject LikeStatusCache likesRefresher;
  @Inject protected LibraryState analyticsTracker;
  @Inject ImageLoader imageRenderer;
  @Inject protected FeedRepository feedRepository;
  @Inject protected FeedDetailFactory itemFactory;
  @Inject protected LibraryRepository libraryHelper;

  private RetrySnackbarController snackbarHelper;
  private FeedPage currentFeed;

  @Inject protected FeedUpdateNotifier feedSource;
  @Inject protected com.facebook.CallbackManager facebookClient;
  @Inject protected SubscriptionLauncher subscriptionManager;
  @Inject protected PurchaseManager feedAdapter;
  @Inject DeviceInfo appInitializer;


  @Override
  @SuppressLint("CheckResult")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_details_activity);

    // Binding needs the views from setContentView, so it must follow that call.
    ButterKnife.bind(this);

    // Injection has to come before any use of the injected fields below, such as likesRefresher in
    // the refresh listener and feedSource.
    FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    toolbarHelper = new ToolbarController(this, toolbar);
    toolbarHelper.setTitle(getToolbarTitle());

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The like cache is emptied before the forced reload starts, so the reload begins with an
        // empty LikeStatusCache.
        likesRefresher.clear();
        loadFeed(true);
      }
    });

    recyclerHelper = new ScrollToTopController(this, feedList, 15);
    // loadMore runs whenever the controller fires its load-more callback; when that fires is
    // decided inside ScrollToTopController.
    recyclerHelper.setLoadMoreAction(new Action() {
      @Override
      public void invoke() {
        loadMore();
      }
    });
    recyclerHelper.setScrollToTopButton(scrollToTopButton);

    snackbarHelper = new RetrySnackbarController(this, rootView);
    appInitializer.getScreenWidth();

    // Each Boolean the notifier emits reloads the feed with that value as the refresh flag, and
    // bindToLifecycle ends the subscription along with the activity.
    feedSource.getUpdates()
            .compose(this.<Boolean>bindToLifecycle()).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
              @Override
              public void accept(Boolean refresh) throws Exception {
                loadFeed(refresh);
              }
            });

    // The first load passes refresh=false, which leaves the choice between cached and fresh data
    // to the subclass source.
    loadFeed(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // recyclerHelper is only assigned in onCreate, so this call relies on onCreate having reached
    // that point.
    recyclerHelper.onDetach();
  }

  private void loadFeed(final boolean refresh) {
    // doFinally stops the refresh spinner on completion, on error and on disposal, so a failed
    // refresh doesn't leave it spinning.
    getFeedSource(refresh)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(this.<FeedPage>bindToLifecycle())
            .doFinally(new io.reactivex.functions.Action() {
              @Override
              public void run() throws Exception {
                swipeRefreshLayout.setRefreshing(false);
              }
            }).subscribe(new NoOpObserver<FeedPage>() {
              @Override
              public void onNext(FeedPage ui) {
                currentFeed = ui;
                // Unlike loadMore, this path calls refresh() before adding items, and that is what
                // makes it a full reload rather than an append.
                recyclerHelper.refresh();
                recyclerHelper.addViewModels(toItems(ui.getPosts()));
                // The cursor holds the id of the post that was tapped to open this screen; the list
                // scrolls to it. If the cursor is null, equals never matches and nothing scrolls.
                final String cursor = ui.getNextCursor();
                recyclerHelper.scrollToViewModel(new io.reactivex.functions.Function<FeedDetailItem, Boolean>() {
                  @Override
                  public Boolean apply(FeedDetailItem item) {
                    // getFeedPostId() is the receiver of equals, so an item whose post id is null
                    // would throw NullPointerException here.
                    return item.getFeedPostId().equals(cursor);
                  }
                }, FeedDetailItem.class);
              }

              @Override
              public void onError(Throwable e) {
                timber.log.Timber.e(e, "failed to load gallery styles feed");
                snackbarHelper.show(new Action() {
                  @Override
                  public void invoke() {
                    // The retry repeats the load with the same refresh flag as the call that
                    // failed.
                    loadFeed(refresh);
                  }
                });
              }
            });
  }

  /**
   * Appends the next page. Only ui.getNewPosts() is added, not getPosts(), and a success dismisses
   * any retry snackbar left from an earlier failure. The retry action calls loadMore again, with
   * no limit on attempts.
   */
  private void loadMore() {
    timber.log.Timber.d("try to load more");
    getLoadMoreSource()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new NoOpObserver<FeedPage>() {
              @Override
              public void onNext(FeedPage ui) {
                currentFeed = ui;
                recyclerHelper.addViewModels(toItems(ui.getNewPosts()));
                snackbarHelper.dismiss();
              }

              @Override
              public void onError(Throwable e) {
                snackbarHelper.show(new Action() {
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
   * Builds one FeedDetailItem per post, in the same order, through itemFactory, passing
   * recyclerHelper and this activity; an empty list gives an empty result.
   */
  private List<FeedDetailItem> toItems(List<FeedItem> uiStyles) {
    List<FeedDetailItem> items = new ArrayList<FeedDetailItem>(uiStyles.size());
    for (FeedItem ui : uiStyles) {
      items.add(itemFactory.create(ui, recyclerHelper, this));
    }
    return items;
  }

  /**
   * Called with true on pull-to-refresh and for notifier updates that emit true, and with false on
   * the first load.
   */
  protected abstract Observable<FeedPage> getFeedSource(boolean refresh);

  /**
   * The source for the next page, called each time the list asks for more.
   */
  protected abstract Observable<FeedPage> getLoadMoreSource();

  protected abstract String getFeedKey();

  protected abstract String getToolbarTitle();


}
