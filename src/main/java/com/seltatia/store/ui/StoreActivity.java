/*
 * Shows the store screen: a toolbar with a my-styles menu entry above a vertical list driven by
 * EndlessScrollManager. onCreate binds views, injects StoreService through StoreComponent, builds
 * the scroll manager and placeholder, and then calls loadStoreItems. Each load rebuilds the list
 * as a BannerItem followed by one row per collections or styles item. On error it shows a
 * placeholder whose callback restarts the load.
 */
package com.seltatia.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.AnalyticsEvent;
import com.seltatia.analytics.events.AnalyticsScreenEvent;
import com.seltatia.rx.ResultSubscriber;
import com.seltatia.store.model.StoreContent;
import com.seltatia.store.model.StoreItem;
import com.seltatia.store.StoreService;
import com.seltatia.store.mystyles.MyStylesActivity;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.placeholder.PlaceholderView;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;

public class StoreActivity extends BaseActivity {
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.store_items_list)
    RecyclerView storeItemsList;
    /**
     * Set by the inject call in onCreate, so it is null before then; it is not private because
     * field injection cannot set private fields.
     */
    StoreService storeService;
    private EndlessScrollManager endlessScrollManager;
    private PlaceholderView stateController;

    public static void start(Activity fromActivity) {
        fromActivity.startActivity(new Intent(fromActivity, StoreActivity.class));
    }

    private void loadStoreItems() {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        analyticsEvent.start();

        // Before each attempt, including retries, any earlier error placeholder is hidden and the
        // loading indicator is shown.
        stateController.hide();
        endlessScrollManager.showLoading();
        subscriptions.subscribe(
                storeService.getStoreContent().b(h.g.a_2.c()).a(h.a.b.a_2.a()),
                new ResultSubscriber<StoreContent>() {
                    @Override
                    public void onCompleted() {
                        endlessScrollManager.hideLoading();
                    }

                    @Override
                    public void onNext(StoreContent storeItems) {
                        analyticsEvent.success();
                        // The list is cleared before refilling, so a retry or a repeated emission
                        // does not stack a second copy of the rows.
                        endlessScrollManager.clearItems();

                        // Within each result, the banner row comes first, ahead of the per-item
                        // rows.
                        endlessScrollManager.addItem(new BannerItem(storeItems.getBanners(), StoreActivity.this));

                        for (StoreItem storeItem : storeItems.getItems()) {
                            // Store items that are neither collections nor styles get no row.
                            if (storeItem.isCollections()) {
                                endlessScrollManager.addItem(new CollectionsItem(storeItem, StoreActivity.this));
                            } else if (storeItem.isStyles()) {
                                endlessScrollManager.addItem(new StylesItem(storeItem, StoreActivity.this));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        analyticsEvent.error(e);
                        // Loading is hidden here as well, because under the Rx contract
                        // onCompleted does not follow onError.
                        endlessScrollManager.hideLoading();
                        // The callback's a method reruns loadStoreItems, so a retry repeats the
                        // whole sequence with a fresh AnalyticsEvent.
                        stateController.showError(new h.c.a_2() {
                            @Override
                            public void a() {
                                loadStoreItems();
                            }
                        });
                        i.a.a_2.a(e, "error when loading store items");
                    }
                }
        );

        // Sent once per call right after subscribing, whatever the load's outcome.
        new AnalyticsScreenEvent().send();
    }

    private void openMyStyles() {
        startActivity(new Intent(this, MyStylesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store_activity);
        ButterKnife.bind(this);

        // Injection has to run before loadStoreItems below, which uses storeService.
        StoreComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        new ToolbarController(this, toolbar);
        // Both helpers must exist before loadStoreItems, which calls stateController.hide and
        // endlessScrollManager.showLoading.
        endlessScrollManager = new EndlessScrollManager(this, storeItemsList, 15);
        stateController = new PlaceholderView(this, rootView);

        storeItemsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        loadStoreItems();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.store_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the scroll manager before the base class tears the activity down.
        endlessScrollManager.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only action_my_styles is handled here; every other item goes to the base class, whose
        // result is returned.
        switch (item.getItemId()) {
            case R.id.action_my_styles:
                openMyStyles();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

}
