/*
 * Base screen for a grid-like gallery of feed items where tapping an item records its style for
 * the feed type and opens the matching details screen. onCreate wires refresh to a forced reload
 * and load-more to loadMore but does not load; onResume calls loadFeed(false), so every return to
 * the screen reloads the first page. Both loads show the list's progress indicator before
 * subscribing and hide it when they finish or fail. A failed load registers a placeholder retry
 * that repeats the same call.
 */
package com.seltatia.feed.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.data.store.DraftStore;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.placeholder.PlaceholderView;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;

import java.util.List;

import javax.inject.Inject;

public abstract class FeedBaseGalleryActivity extends BaseActivity {

  @BindView(R.id.feed_gallery_toolbar)
  Toolbar toolbar;

  @BindView(R.id.feed_gallery_list)
  RecyclerView feedList;

  @BindView(R.id.feed_gallery_root_view)
  FrameLayout rootView;

  @BindView(R.id.feed_gallery_refresh)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.feed_gallery_scroll_to_top_button)
  View scrollToTopButton;

  @Inject
  FeedRepository feedStore;

  @Inject
  com.bumptech.glide.i_2 glideRequests;

  @Inject
  DraftStore feedCache;
  private EndlessScrollManager feedAdapter;
  private PlaceholderView retryController;
  private ToolbarController toolbarController;
  /**
   * Turns feed items into gallery items with the injected image requests, attaching the click
   * handler from toItems.
   */
  private FeedItemMapper itemDecoration;

  protected abstract h.d_2<FeedPage> fetchFeed(boolean forceUpdate);

  protected abstract String getToolbarTitle();

  protected abstract String getFeedType();

  protected abstract h.d_2<FeedPage> fetchNextPage();

  /**
   * Called after the tapped style has been stored, so the opened screen can read it from the
   * repository.
   */
  protected abstract void openDetails();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_gallery_activity);
    ButterKnife.bind(this);
    FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    toolbarController = new ToolbarController(this, toolbar);
    toolbarController.setTitle(getToolbarTitle());

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadFeed(true);
      }
    });

    feedAdapter = new EndlessScrollManager(this, feedList);
    itemDecoration = new FeedItemMapper(glideRequests);

    feedAdapter.setOnLoadMoreListener(new h.c.a_2() {
      @Override
      public void a() {
        loadMore();
      }
    });
    feedAdapter.setScrollToTopButton(scrollToTopButton);
    retryController = new PlaceholderView(this, rootView);
  }

  private List<FeedGalleryItem> toItems(List<FeedItem> items) {
    // Each gallery item's click passes that item's style to selectStyle.
    return itemDecoration.mapItems(items, new h.c.b_2<FeedItem>() {
      @Override
      public void a(FeedItem item) {
        selectStyle(item.style);
      }
    });
  }

  private void selectStyle(String style) {
    // The style is stored before the details screen opens, keyed by this gallery's feed type.
    feedStore.setStyle(getFeedType(), style);
    openDetails();
  }

  private void loadFeed(boolean forceUpdate) {
    h.d_2<FeedPage> recentFeed = fetchFeed(forceUpdate).b(h.g.a_2.c()).a(h.a.b.a_2.a());
    // Progress is shown before subscribing so it is visible while the page loads; onError and
    // onComplete both hide it.
    feedAdapter.showProgress();
    FeedUiHelper.subscribe(recentFeed, new ResultSubscriber<FeedPage>() {

      @Override
      public void onError(Throwable e) {
        i.a.a_2.a(e, "failed to load gallery styles feed");
        feedAdapter.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        retryController.setRetryAction(new h.c.a_2() {
          @Override
          public void a() {
            loadFeed(forceUpdate);
          }
        });
      }

      @Override
      public void onComplete() {
        feedAdapter.hideProgress();
        swipeRefreshLayout.setRefreshing(false);
      }

      @Override
      public void onNext(FeedPage result) {
        // Clearing first makes each reload, including the one on every resume, replace the list
        // instead of appending a duplicate page.
        feedAdapter.clearItems();
        feedAdapter.addItems(toItems(result.getItems()));
        retryController.hide();
      }
    });
  }

  private void loadMore() {
    i.a.a_2.a("try to load more");
    h.d_2<FeedPage> feedPageObservable = fetchNextPage().b(h.g.a_2.c()).a(h.a.b.a_2.a());
    // Progress here is hidden in onNext and onError rather than in onComplete.
    feedAdapter.showProgress();
    FeedUiHelper.subscribe(feedPageObservable, new ResultSubscriber<FeedPage>() {
      @Override
      public void onError(Throwable e) {
        retryController.setRetryAction(new h.c.a_2() {
          @Override
          public void a() {
            loadMore();
          }
        });
        i.a.a_2.a(e, "failed to load feed");
        feedAdapter.hideProgress();
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(FeedPage result) {
        // Only the page's extra items are appended; items already shown stay in place.
        feedAdapter.addItems(toItems(result.getMoreItems()));
        feedAdapter.hideProgress();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    feedAdapter.release();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first load happens here rather than in onCreate, so it repeats, unforced, on every
    // resume.
    loadFeed(false);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

}
