/*
 * Builds a horizontal ratio picker on a given RecyclerView: each AspectRatio becomes a ButtonItem
 * between two SpacerItems, and the selector tracks the one selected button. A tap goes through
 * ButtonItem.select to the shared itemClickListener, which moves the selection, rebinds all rows
 * and reports the ratio to the SelectionListener. During construction the initial ratio is
 * selected and scrolled to the centre.
 */
package com.seltatia.adjustment.ui.aspectratio;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ScrollHelper;

import java.util.ArrayList;
import java.util.List;

public class AspectRatioSelector {
    private final AspectRatioAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private SelectionListener listener;
    private ButtonItem selectedItem;
    /**
     * Initialised before the constructor body runs, so buildItems can hand it to every ButtonItem.
     * A repeat click on the selected item skips the redraw but still notifies the listener.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClicked(ButtonItem item) {
            if (AspectRatioSelector.this.selectedItem != item) {
                if (AspectRatioSelector.this.selectedItem != null) {
                    AspectRatioSelector.this.selectedItem.setSelected(false);
                }
                AspectRatioSelector.this.selectedItem = item;
                AspectRatioSelector.this.selectedItem.setSelected(true);
                // setSelected only changes a flag; rebinding every row makes the buttons show it.
                AspectRatioSelector.this.adapter.notifyDataSetChanged();
            }
            AspectRatioSelector.this.listener.onRatioSelected(item.getRatio());
        }
    };

    public AspectRatioSelector(Context context, RecyclerView rv, List<AspectRatio> metrics, SelectionListener listener, int initMetric) {
        this.listener = listener;
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        rv.setLayoutManager(this.layoutManager);
        List<AspectRatioItem> items = buildItems(metrics);
        this.adapter = new AspectRatioAdapter(context, items);
        rv.setAdapter(this.adapter);
        centerItem(context, rv, metrics, initMetric);
    }

    private void centerItem(Context context, RecyclerView rv, List<AspectRatio> ratios, int initItem) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.aspect_ratio_size);
        // Selects the first button whose value matches the initial ratio, which also calls
        // listener.onRatioSelected; initItem must be a valid index into ratios.
        this.adapter.findPositionForRatio(ratios.get(initItem).getValue());
        // The leading spacer shifts every button by one, so ratio i is at adapter position i + 1.
        ScrollHelper.scrollToCenter(rv, this.layoutManager, initItem + 1, size);
    }

    private List<AspectRatioItem> buildItems(List<AspectRatio> ratios) {
        List<AspectRatioItem> items = new ArrayList<>();
        items.add(new SpacerItem());
        for (AspectRatio ratio : ratios) {
            items.add(new ButtonItem(ratio, this.itemClickListener));
        }
        items.add(new SpacerItem());
        return items;
    }
}
