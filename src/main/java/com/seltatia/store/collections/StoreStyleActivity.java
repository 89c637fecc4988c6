/*
 * Shows the details of one store style: image, title, subtitle, get and remove buttons, and a list
 * of feed posts that use the style. onCreate reads STYLE_ID, injects dependencies, builds the
 * endless-scroll list, whose load-more callback runs loadPosts, and starts loadStyle. When the
 * style arrives, loadStyle fills the header views, sets the buttons from StyleStore, wires their
 * clicks and only then runs loadStylePosts, which fills the list with a header and post rows. A
 * post click records the post and opens the feed details, but only when a profile exists.
 * onDestroy releases the scroll manager.
 */
package com.seltatia.store.collections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.store.MyStylesTracker;
import com.seltatia.analytics.store.RemovedStylesTracker;
import com.seltatia.analytics.store.StyleViewedTracker;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.ui.FeedHeaderItem;
import com.seltatia.feed.ui.FeedItemMapper;
import com.seltatia.feed.ui.FeedStyleDetailsActivity;
import com.seltatia.profile.ProfileManager;
import com.seltatia.store.StoreService;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.storage.StyleStore;
import com.seltatia.subscribers.ListSubscriber;
import com.seltatia.subscribers.ResultSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.ColorBorderTransform;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class StoreStyleActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.style_image)
  ImageView styleImage;

  @BindView(R.id.style_title)
  TextView styleTitle;

  @BindView(R.id.style_subtitle)
  TextView styleSubtitle;

  @BindView(R.id.action_button_get)
  Button getButton;

  @BindView(R.id.action_button_remove)
  Button removeButton;

  @BindView(R.id.list)
  RecyclerView list;

  /**
   * Set from the intent in onCreate; every request and the button state use it.
   */
  private String styleId;

  @Inject
  StoreService storeRepository;

  @Inject
  FeedRepository feedRepository;

  @Inject
  RequestManager imageLoader;

  @Inject
  StyleStore styleManager;

  @Inject
  ProfileManager profileManager;

  private EndlessScrollManager recyclerHelper;
  /**
   * Turns FeedItem lists into rows with postClickListener attached; created in onCreate before any
   * load result can arrive.
   */
  private FeedItemMapper feedAdapter;

  private Action1<FeedItem> postClickListener = new Action1<FeedItem>() {
    @Override
    public void call(FeedItem post) {
      // Without a profile the click does nothing.
      if (profileManager.getProfile() != null) {
        feedRepository.addPost(styleId, post.id);
        // The title passed on is whatever styleTitle shows, which is the style's title once
        // loadStyle has succeeded.
        FeedStyleDetailsActivity.start(StoreStyleActivity.this, styleId, styleTitle.getText().toString());
      }
    }
  };

  public static void start(Context context, String styleId) {
    Intent intent = new Intent(context, StoreStyleActivity.class);
    intent.putExtra("STYLE_ID", styleId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(R.layout.store_style_activity);
    ButterKnife.bind(this);

    // Injection must come before FeedItemMapper gets imageLoader and before the repositories are
    // used by the loads below.
    CollectionsComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);

    styleId = getIntent().getStringExtra("STYLE_ID");
    new ToolbarController(this, toolbar);

    recyclerHelper = new EndlessScrollManager(this, list);
    // Each load-more request fetches the style feed through loadPosts and hands the page's rows to
    // the scroll manager.
    recyclerHelper.setLoadMoreListener(new Action0() {
      @Override
      public void call() {
        loadPosts();
      }
    });

    feedAdapter = new FeedItemMapper(imageLoader);

    loadStyle();
    new StyleViewedTracker(styleId).track();
  }

  @Override
  protected void onDestroy() {
    // Released before super.onDestroy, while the list it was created with still exists.
    recyclerHelper.release();
    super.onDestroy();
  }

  private void loadPosts() {
    subscriptions.subscribe(feedRepository.getStyleFeed(styleId).b(Schedulers.c()).a(AndroidSchedulers.mainThread()), new ListSubscriber<FeedPage>() {
      @Override
      public void onNext(FeedPage page) {
        recyclerHelper.setItems(buildPostItems(page.getItems()));
      }

      @Override
      public void onError(Throwable throwable) {
        Timber.a(throwable, "failed to load more posts");
      }
    });
  }

  private void loadStyle() {
    subscriptions.subscribe(storeRepository.getStyle(styleId).b(Schedulers.c()).a(AndroidSchedulers.mainThread()), new ResultSubscriber<Style>() {
      @Override
      public void onNext(Style style) {
        imageLoader.a(style.imageUrl)
          .a(new ColorBorderTransform(ContextCompat.c(StoreStyleActivity.this, R.color.white_3), 0))
          .c()
          .a()
          .a(styleImage);
        styleTitle.setText(style.title);
        styleSubtitle.setText(style.getSubtitle());
        toolbar.setTitle(style.title);
        // Sets the visibility at once: if the store already has this style, remove shows;
        // otherwise get shows.
        updateButtons(false);

        // The listeners capture the loaded style, so they are only wired once it has arrived;
        // before that the buttons do nothing.
        getButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            new RemovedStylesTracker(RemovedStylesTracker.Source.STYLE_DETAILS).track();
            styleManager.addStyle(style);
            // updateButtons checks contains(styleId) again, so the buttons follow whatever state
            // the store reports after addStyle.
            updateButtons(false);
          }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            new MyStylesTracker(MyStylesTracker.Source.STYLE_DETAILS).track();
            styleManager.removeStyle(style);
            updateButtons(false);
          }
        });

        // Runs only after the style arrives, because the list header needs style.title.
        loadStylePosts(style);
      }

      @Override
      public void onError(Throwable throwable) {
        // On failure the header keeps its layout defaults and no posts are requested.
        Timber.b(throwable, "failed to load style");
      }

      @Override
      public void onCompleted() {

      }
    });
  }

  // The get button shows only for styles not yet stored; the remove button stays hidden when hideRemove is set.
  private void updateButtons(boolean hideRemove) {
    // For example, with the style stored and hideRemove false, get is gone and remove is visible;
    // with it not stored, get is visible and remove is gone.
    if (styleManager.contains(styleId)) {
      getButton.setVisibility(View.GONE);
      if (hideRemove) {
        removeButton.setVisibility(View.GONE);
      } else {
        removeButton.setVisibility(View.VISIBLE);
      }
    } else {
      getButton.setVisibility(View.VISIBLE);
      removeButton.setVisibility(View.GONE);
    }
  }

  private void loadStylePosts(Style style) {
    subscriptions.subscribe(feedRepository.getStylePosts(styleId, styleId, false).b(Schedulers.c()).a(AndroidSchedulers.mainThread()), new ListSubscriber<FeedPage>() {
      @Override
      public void onNext(FeedPage data) {
        // The header uses the style's title, and the rows come from the page's style items.
        recyclerHelper.setItems(buildFeedItems(style.title, data.getStyleItems()));
      }

      @Override
      public void onError(Throwable throwable) {
        Timber.a(throwable, "failed to load posts");
      }
    });
  }

  private List<RecyclerItem> buildFeedItems(String styleName, List<FeedItem> data) {
    // Initial capacity only; with 9 items it starts at 4 and grows as rows are added.
    List<RecyclerItem> result = new ArrayList<>(data.size() / 3 + 1);
    // An empty page gives an empty list with no header, so the header never shows alone.
    if (data.size() > 0) {
      result.add(new FeedHeaderItem(getResources().getString(R.string.store_style_on_feed, styleName)));
      result.addAll(buildPostItems(data));
    }
    return result;
  }

  private List<? extends RecyclerItem> buildPostItems(List<FeedItem> data) {
    // Each post row gets postClickListener, so every click goes through the profile check above.
    return feedAdapter.map(data, postClickListener);
  }

}
