/*
 * Lists styles that were removed and lets each be restored, with a loading state and an error
 * placeholder that offers a retry. onCreate binds views, injects dependencies and builds the
 * adapter and placeholder. onStart calls loadRemovedStyles, which hides the placeholder, shows
 * loading and replaces the rows on success. Each row's remove action restores its style through
 * the store and drops that row from the list.
 */
package com.seltatia.store.mystyles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.m.RemovedStylesTracker;
import com.seltatia.p.ResultSubscriber;
import com.seltatia.store.ui.StoreComponent;
import com.seltatia.styles.HintPreferences;
import com.seltatia.styles.b.Style;
import com.seltatia.styles.c.StyleStore;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.f.PlaceholderView;
import com.seltatia.widgets.g.ToolbarController;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RemovedStylesActivity extends BaseActivity {

    @Inject
    HintPreferences styleManager;
    @Inject StyleStore styleStore;
    @Inject i_2 glideRequests;

    private PlaceholderView placeholderView;
    /**
     * Puts the style back into the store and deletes the row at once, without reloading the list.
     */
    private h.c.b_2<StyleItem> onRestoreListener = new h.c.b_2<StyleItem>() {
        @Override
        public void a(StyleItem styleItem) {
            new RemovedStylesTracker(RemovedStylesTracker.Source.REMOVED_STYLES).send();
            styleStore.addStyle(styleItem.style);
            adapter.remove(styleItem);
        }
    };
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.root_view) FrameLayout rootView;
    @BindView(R.id.style_list) RecyclerView styles;
    private EndlessScrollManager adapter;

    /**
     * Opens this screen from any context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RemovedStylesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Needs the bound list and root view, so it must run after ButterKnife.bind in onCreate.
     */
    private void setupAdapter() {
        adapter = new EndlessScrollManager(this, styles);
        placeholderView = new PlaceholderView(this, rootView);
    }

    private List<RecyclerItem> createItems(List<Style> styles) {
        List<RecyclerItem> adapterItems = new ArrayList<>(styles.size());

        // Unlike MyStylesActivity, rows get only the remove listener, which here restores the
        // style.
        for (Style style : styles) {
            StyleItem styleItem = new StyleItem(style, styleStore, glideRequests, this);
            styleItem.setOnRemoveListener(onRestoreListener);
            adapterItems.add(styleItem);
        }

        return adapterItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_removed_styles_activity);
        ButterKnife.bind(this);

        StoreComponent.builder()
                      .appComponent(PrismaApplication.getAppComponent(this))
                      .build()
                      .inject(this);

        new ToolbarController(this, toolbar);
        setupAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadRemovedStyles();
    }

    private void loadRemovedStyles() {
        // Clears any earlier error before showing loading, so a retry from the placeholder starts
        // from a clean screen.
        placeholderView.hide();
        adapter.showLoading();

        subscriptions.subscribe(styleManager.getRemovedStyles().a(h.a.b.a_2.a()), new ResultSubscriber<List<Style>>() {
            @Override
            public void a() {
                // The loading indicator is hidden in this callback and in the error
                // callback.
                adapter.hideLoading();
            }

            @Override
            public void a(Throwable t) {
                i.a.a_2.a(t, "error when loading removed styles");
                adapter.hideLoading();
                // The retry action calls loadRemovedStyles again, which hides this placeholder and
                // repeats the request.
                placeholderView.showError(new h.c.a_2() {
                    @Override
                    public void a() {
                        loadRemovedStyles();
                    }
                });
            }

            @Override
            public void a(List<Style> result) {
                // Rows are replaced wholesale; an empty result leaves an empty list and shows no
                // placeholder.
                adapter.clear();
                adapter.addItems(createItems(result));
            }
        });
    }
}
