/*
 * Shows the user's own styles as a reorderable list and keeps a style store in step with taps and
 * drags. onCreate binds views, injects dependencies and builds the drag helper and adapter through
 * setupAdapter. onStart then calls loadStyles, which rebuilds the rows and resets stylePositions.
 * createItems gives every row the same get, remove and drag listeners. The get listener calls
 * removeStyle and records the row's adapter position, the remove listener calls addStyle and
 * forgets it, and drag moves update both the adapter and the store.
 */
package com.seltatia.store.mystyles;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.m.MyStylesScreenTracker;
import com.seltatia.analytics.m.MyStylesTracker;
import com.seltatia.analytics.m.RemovedStylesTracker;
import com.seltatia.analytics.n.DragTracker;
import com.seltatia.p.ResultSubscriber;
import com.seltatia.store.ui.StoreComponent;
import com.seltatia.styles.HintPreferences;
import com.seltatia.styles.b.Style;
import com.seltatia.styles.c.StyleStore;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.g.ToolbarController;
import com.seltatia.widgets.recyclerview.EndlessScrollManager;
import com.seltatia.widgets.recyclerview.RecyclerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

import javax.inject.Inject;

public class MyStylesActivity extends BaseActivity {
    @Inject
    HintPreferences styleManager;
    @Inject i_2 glideRequests;
    @Inject StyleStore styleStore;

    private StyleDragHelper dragHelper;

    /**
     * Adapter positions of rows whose style the get listener passed to removeStyle. The set is
     * sorted so headSet can count how many such rows lie before a position. It is assigned only
     * when a load delivers its result, and replaced with an empty set on every load.
     */
    private NavigableSet<Integer> stylePositions;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.style_list) RecyclerView styles;

    private EndlessScrollManager adapter;

    /**
     * Starts a drag of the row's view holder through dragHelper, which setupAdapter creates in
     * onCreate before any rows exist.
     */
    private h.c.b_2<StyleItem> onDragListener = new h.c.b_2<StyleItem>() {
        @Override
        public void a(StyleItem styleItem) {
            dragHelper.startDrag(styleItem.holder.viewHolder);
        }
    };

    /**
     * Sends the analytics event, takes the style out of the store, records the row's position in
     * stylePositions and redraws the row so it shows the new state.
     */
    private h.c.b_2<StyleItem> onGetListener = new h.c.b_2<StyleItem>() {
        @Override
        public void a(StyleItem styleItem) {
            new MyStylesTracker(MyStylesTracker.Source.MY_STYLES).send();
            styleStore.removeStyle(styleItem.style);
            stylePositions.add(styleItem.holder.viewHolder.e());
            styleItem.refresh();
        }
    };

    /**
     * Mirror of onGetListener: puts the style back in the store, forgets the row's position and
     * redraws the row.
     */
    private h.c.b_2<StyleItem> onRemoveListener = new h.c.b_2<StyleItem>() {
        @Override
        public void a(StyleItem styleItem) {
            new RemovedStylesTracker(RemovedStylesTracker.Source.MY_STYLES).send();
            styleStore.addStyle(styleItem.style);
            stylePositions.remove(styleItem.holder.viewHolder.e());
            styleItem.refresh();
        }
    };

    /**
     * Builds the rows: a ShowRemovedStylesItem header first, then one draggable StyleItem per
     * style in the given order, all sharing the three listeners above. Because the header is at
     * index 0, style k sits at adapter position k+1.
     */
    private List<RecyclerItem> createItems(List<Style> items) {
        List<RecyclerItem> adapterItems = new ArrayList<>(items.size());

        adapterItems.add(new ShowRemovedStylesItem(this));

        for (Style style : items) {
            StyleItem styleItem = new StyleItem(style, styleStore, glideRequests, this);
            styleItem.setDraggable(true);
            styleItem.setOnGetListener(onGetListener);
            styleItem.setOnRemoveListener(onRemoveListener);
            styleItem.setOnDragListener(onDragListener);

            adapterItems.add(styleItem);
        }

        return adapterItems;
    }

    private void setupAdapter() {
        StyleDragHelper.DragCallbacks callbacks = new StyleDragHelper.DragCallbacks() {
            @Override
            public void onDragStarted(int position) {}

            @Override
            public void onItemMoved(int i, int j) {
                // The adapter row always moves, whether or not the store order changes below.
                adapter.moveItem(i, j);

                // If the moved row is a recorded one, only its recorded position follows it and
                // the store is left alone. For example, moving row 3 to 4 when 3 is recorded
                // leaves 4 in the set.
                if (stylePositions.contains(i)) {
                    stylePositions.remove(i);
                    stylePositions.add(j);
                    return;
                }

                // If the row displaced into position i is recorded, its recorded position becomes
                // i instead, and again the store is not touched.
                if (stylePositions.contains(j)) {
                    stylePositions.remove(j);
                    stylePositions.add(i);
                    return;
                }

                // Otherwise both adapter positions are mapped to store indices. Each one loses 1
                // for the header row, then loses the count of recorded positions strictly below
                // it, since headSet excludes its bound. Example: with the set {2}, a move from 4
                // to 5 gives 4-1-1=2 and 5-1-1=3, so moveStyle(2, 3).
                int positionAdjustmentForBgItem = -1;
                int prevPosition = i + positionAdjustmentForBgItem;
                int positionAdjustmentForActiveStyles = -stylePositions.headSet(i).size();

                int newPosition = j + positionAdjustmentForBgItem;
                int postAdjustmentForActiveStyles = -stylePositions.headSet(j).size();

                styleStore.moveStyle(
                        prevPosition + positionAdjustmentForActiveStyles,
                        newPosition + postAdjustmentForActiveStyles);
            }

            @Override
            public void onDragEvent(StyleDragHelper.DragEvent dragEvent) {
                new DragTracker().send(dragEvent);
            }

            // The first item (the "show removed styles" entry) cannot be dragged
            @Override
            public boolean isFixed(int position) {
                return position == 0;
            }
        };

        // Both objects need the bound RecyclerView, so this must run after ButterKnife.bind in
        // onCreate.
        dragHelper = new StyleDragHelper(styles, callbacks);
        adapter = new EndlessScrollManager(this, styles);
    }

    private void loadStyles() {
        // The subscription is held by the activity's subscriptions. Errors are only logged, so the
        // current rows stay on screen.
        subscriptions.subscribe(styleManager.getMyStyles().a(h.a.b.a_2.a()), new ResultSubscriber<List<Style>>() {
            @Override
            public void a() {}

            @Override
            public void a(Throwable t) {
                i.a.a_2.b(t, "error when loading my list of styles");
            }

            @Override
            public void a(List<Style> result) {
                // Each result replaces all rows and empties the recorded positions, because old
                // positions would not match the new rows.
                adapter.clear();
                adapter.addItems(createItems(result));
                stylePositions = new TreeSet<>();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_my_styles_activity);
        ButterKnife.bind(this);

        // Injection must come before setupAdapter and loadStyles, which use the injected fields.
        StoreComponent.builder()
                      .appComponent(PrismaApplication.getAppComponent(this))
                      .build()
                      .inject(this);

        new ToolbarController(this, toolbar);
        setupAdapter();
        new MyStylesScreenTracker().send();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads on every start, not only on creation, so the list is rebuilt whenever the activity
        // becomes visible again.
        loadStyles();
    }
}
