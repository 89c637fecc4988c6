/*
 * Shows the styles of one store item or collection in an endless-scroll list. start packs the id
 * and the type name into the intent. onCreate reads them back, injects dependencies, builds the
 * list and sends a view event matching the type. Each onStart reloads the item off the main thread
 * and, on the UI thread, replaces the rows with MyStyleItem entries and sets the toolbar title.
 * The add and remove listeners shared by every row change the StyleStore and then hide that row.
 */
package com.seltatia.store.collections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.AnalyticsEvent;
import com.seltatia.analytics.store.CollectionEvent;
import com.seltatia.analytics.store.MyStylesTracker;
import com.seltatia.analytics.store.RemovedStylesTracker;
import com.seltatia.analytics.store.StoreItemEvent;
import com.seltatia.store.StoreService;
import com.seltatia.store.model.StoreItem;
import com.seltatia.store.mystyles.MyStyleItem;
import com.seltatia.store.ui.StoreComponent;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.storage.StyleStore;
import com.seltatia.subscribers.ResultSubscriber;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class StoreItemActivity extends BaseActivity {

  public enum ItemType {
    STORE_ITEM, COLLECTION
  }

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.style_list)
  RecyclerView styles;

  @Inject
  RequestManager imageLoader;

  @Inject
  StyleStore styleManager;

  @Inject
  StoreService storeRepository;

  /**
   * Created in setupList during onCreate; loadItem relies on it existing before onStart.
   */
  private EndlessScrollManager recyclerHelper;

  private String storeItemId;
  /**
   * Chooses both the analytics event and the repository call; only COLLECTION and STORE_ITEM lead
   * to a request.
   */
  private ItemType itemType;

  private Action1<MyStyleItem> removeListener = new Action1<MyStyleItem>() {
    @Override
    public void call(MyStyleItem item) {
      new MyStylesTracker(MyStylesTracker.Source.LIST_OF_STYLES).track();

      // The store change comes before hide, so the row leaves only after the style is removed.
      styleManager.removeStyle(item.style);
      item.hide();
    }
  };

  private Action1<MyStyleItem> addListener = new Action1<MyStyleItem>() {
    @Override
    public void call(MyStyleItem item) {
      new RemovedStylesTracker(RemovedStylesTracker.Source.LIST_OF_STYLES).track();

      styleManager.addStyle(item.style);
      item.hide();
    }
  };

  /**
   * The type travels as its name string because onCreate rebuilds it with valueOf.
   */
  public static void start(Context context, String itemId, ItemType type) {
    Intent intent = new Intent(context, StoreItemActivity.class);
    intent.putExtra("store_item_id", itemId);
    intent.putExtra("type", type.name());
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.store_collection_activity);
    ButterKnife.bind(this);

    storeItemId = getIntent().getStringExtra("store_item_id");
    // valueOf throws if the extra is missing or is not an exact constant name, so this activity
    // must be opened through start.
    itemType = ItemType.valueOf(getIntent().getStringExtra("type"));

    // Injection must come before onStart, where loadItem uses storeRepository, and before
    // buildItems, which passes styleManager and imageLoader to each row.
    StoreComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    new ToolbarController(this, toolbar);
    setupList();
    // Sent here and not in onStart, so one event goes out per creation rather than per return to
    // the screen.
    createAnalyticsEvent().send();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every onStart, so returning to the screen fetches the item again.
    loadItem();
  }

  private void setupList() {
    DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    divider.setDrawable(getResources().getDrawable(R.drawable.list_divider));
    styles.a(divider);
    recyclerHelper = new EndlessScrollManager(this, styles);
  }

  private AnalyticsEvent createAnalyticsEvent() {
    return (itemType == ItemType.COLLECTION) ? new CollectionEvent(storeItemId) : new StoreItemEvent(storeItemId);
  }

  private void loadItem() {
    // Results are delivered on the Android main thread, which onNext needs because it changes the
    // list and the toolbar.
    startSubscriptions.subscribe(createItemObservable().b(Schedulers.c()).a(AndroidSchedulers.mainThread()), new ResultSubscriber<StoreItem>() {
      @Override
      public void onNext(StoreItem storeItem) {
        // Clearing first makes a repeated load replace the rows instead of adding to them.
        recyclerHelper.clear();
        recyclerHelper.setItems(buildItems(storeItem.getItems()));
        toolbar.setTitle(storeItem.getTitle());
      }

      @Override
      public void onError(Throwable throwable) {
        // Failures are only logged; the list keeps whatever it showed before.
        Timber.a(throwable, "error when loading store item");
      }

      @Override
      public void onCompleted() {

      }
    });
  }

  private Observable<StoreItem> createItemObservable() {
    Observable<StoreItem> observable;
    switch (itemType) {
      case COLLECTION:
        observable = storeRepository.getCollection(storeItemId);
        break;
      case STORE_ITEM:
        observable = storeRepository.getStoreItem(storeItemId);
        break;
      // Java needs this branch so observable is definitely assigned, even though both constants
      // are handled above.
      default:
        observable = Observable.d();
        break;
    }
    return observable;
  }


  private List<RecyclerItem> buildItems(List<Style> data) {
    // Sized to the input, one row per style.
    List<RecyclerItem> items = new ArrayList<>(data.size());
    for (Style style : data) {
      MyStyleItem item = new MyStyleItem(style, styleManager, imageLoader, this);
      // Every row shares the same two listener instances, which act on the MyStyleItem passed to
      // them.
      item.setRemoveListener(removeListener);
      item.setAddListener(addListener);
      items.add(item);
    }
    return items;
  }

}
