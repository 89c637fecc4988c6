/*
 * Base screen for a vertical list of full-width feed posts with pull-to-refresh, endless scrolling
 * and image preloading; subclasses choose the feed, its title, its type and how to fetch the next
 * page. onCreate wires a swipe refresh to a forced reload, load-more to loadMore, and a preloader
 * that sizes each image from the screen width, then starts an unforced first load. loadFeed
 * replaces the list with a page's items and loadMore appends the page's extra items; both record
 * the page in currentFeed, which the preloader reads by position. A failed load registers a retry
 * on the placeholder that repeats the same call.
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
import com.seltatia.device.display.DisplayInfo;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.placeholder.PlaceholderView;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.PreloadScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public abstract class FeedBaseDetailsActivity extends BaseActivity {

  @BindView(R.id.feed_details_toolbar)
  Toolbar toolbar;

  @BindView(R.id.feed_details_list)
  RecyclerView feedList;

  @BindView(R.id.feed_details_root_view)
  FrameLayout rootView;

  @BindView(R.id.feed_details_list_refresh)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.feed_details_scroll_to_top_button)
  View scrollToTopButton;

  /**
   * Protected so subclasses can fetch their first and next pages from it.
   */
  @Inject
  protected
  FeedRepository feedStore;
  @Inject
  com.bumptech.glide.i_2 glideRequests;
  @Inject
  protected
  FeedItemFactory itemFactory;
  @Inject
  DraftStore feedCache;

  /**
   * Protected because subclasses and the item factory work with the same list manager; toItems
   * passes it to every item it creates.
   */
  protected EndlessScrollManager feedAdapter;

  @Inject
  DisplayInfo displayMetrics;

  ToolbarController toolbarController;
  /**
   * Holds the most recent page from either loadFeed or loadMore; the preloader looks up items by
   * position in its getItems list.
   */
  private FeedPage currentFeed;
  private PlaceholderView retryController;

  /**
   * Called with true from a swipe refresh and false on the first load; the returned stream is
   * delivered through FeedUiHelper.
   */
  protected abstract h.d_2<FeedPage> fetchFeed(boolean forceUpdate);

  protected abstract String getToolbarTitle();

  protected abstract String getFeedType();

  protected abstract h.d_2<FeedPage> fetchNextPage();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_details_activity);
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

    // Unlike the gallery, which uses the two-argument constructor, this list manager is created
    // with an extra argument of 15.
    feedAdapter = new EndlessScrollManager(this, feedList, 15);
    feedAdapter.setOnLoadMoreListener(new h.c.a_2() {
      @Override
      public void a() {
        loadMore();
      }
    });
    feedAdapter.setScrollToTopButton(scrollToTopButton);
    retryController = new PlaceholderView(this, rootView);

    // Images are preloaded at full screen width while the list scrolls.
    int width = displayMetrics.getScreenWidth();
    feedList.a(new PreloadScrollListener(this, new com.bumptech.glide.g_2.a_2<FeedItem>() {
      @Override
      public com.bumptech.glide.c_2 a(FeedItem item) {
        return glideRequests.a(item.getImageUrl(width));
      }

      @Override
      public List<FeedItem> a(int position) {
        // A position past the end of the current page's items gives an empty list, so nothing is
        // preloaded for it.
        if (currentFeed.getItems().size() > position) {
          return Collections.singletonList(currentFeed.getItems().get(position));
        } else {
          return Collections.emptyList();
        }
      }
    }, new com.bumptech.glide.g_2.b_2<FeedItem>() {
      @Override
      public int[] a(FeedItem item, int adapterPosition, int itemPosition) {
        i.a.a_2.a("width pixels: %d", width);
        // The height keeps the item's aspect ratio at full width: a 1080-pixel screen and an
        // aspect ratio of 1.5 give 1080 / 1.5 = 720, so the request is 1080 by 720.
        return new int[] { width, (int) Math.round(width / item.getAspectRatio()) };
      }
    }, 10));

    // The first load is not forced; only a swipe refresh passes true.
    loadFeed(false);
  }

  /**
   * Creates one detail item per feed item, in order, each tied to this activity and the shared
   * list manager.
   */
  private List<FeedDetailItem> toItems(List<FeedItem> items) {
    List<FeedDetailItem> result = new ArrayList<>(items.size());
    for (FeedItem item : items) {
      result.add(itemFactory.create(item, feedAdapter, this));
    }
    return result;
  }

  private void loadFeed(boolean forceUpdate) {
    h.d_2<FeedPage> recentFeed = fetchFeed(forceUpdate).b(h.g.a_2.c()).a(h.a.b.a_2.a());
    FeedUiHelper.subscribe(recentFeed, new ResultSubscriber<FeedPage>() {

      @Override
      public void onError(Throwable e) {
        i.a.a_2.a(e, "failed to load gallery styles feed");
        // The placeholder's retry repeats this same load with the same forceUpdate. The refresh
        // spinner is cleared here and in onComplete.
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
        swipeRefreshLayout.setRefreshing(false);
      }

      @Override
      public void onNext(FeedPage result) {
        // Clearing before adding makes a reload replace the list instead of stacking a second copy
        // of the page.
        currentFeed = result;
        feedAdapter.clearItems();
        feedAdapter.addItems(toItems(result.getItems()));
        // A successful result hides any placeholder left by an earlier failure.
        retryController.hide();
        final String style = result.getStyle();
        feedAdapter.removeItems(new h.c.e_2<FeedDetailItem, Boolean>() {
          @Override
          public Boolean a(FeedDetailItem item) {
            return item.getStyle().equals(style);
          }
        }, FeedDetailItem.class);
      }
    });
  }

  /**
   * Appends the next page's extra items rather than its full item list; it does not touch the
   * refresh spinner.
   */
  private void loadMore() {
    i.a.a_2.a("try to load more");
    h.d_2<FeedPage> feedPageObservable = fetchNextPage().b(h.g.a_2.c()).a(h.a.b.a_2.a());
    FeedUiHelper.subscribe(feedPageObservable, new ResultSubscriber<FeedPage>() {
      @Override
      public void onError(Throwable e) {
        // The retry repeats loadMore itself, so a failed page is requested again rather than
        // skipped.
        retryController.setRetryAction(new h.c.a_2() {
          @Override
          public void a() {
            loadMore();
          }
        });
        i.a.a_2.a(e, "failed to load feed");
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(FeedPage result) {
        currentFeed = result;
        feedAdapter.addItems(toItems(result.getMoreItems()));
        retryController.hide();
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
    // The list manager is resumed each time the screen comes back to the foreground.
    feedAdapter.resume();
  }

}
