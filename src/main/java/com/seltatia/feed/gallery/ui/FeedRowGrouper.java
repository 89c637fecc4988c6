/*
 * Splits a flat item collection into rows of up to three items, each wrapped in a
 * GalleryItemDelegate that shares the one ImageLoader and click callback, with a layout that
 * cycles through a four-row pattern.
 */
package com.seltatia.feed.gallery.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.R;
import com.seltatia.callbacks.Callback;
import com.seltatia.feed.model.FeedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeedRowGrouper {

    private final ImageLoader itemFactory;

    public FeedRowGrouper(ImageLoader itemFactory) {
        this.itemFactory = itemFactory;
    }

    public List<GalleryItemDelegate> groupIntoRows(Collection<FeedItem> feedItems, Callback<FeedItem> onItemClick) {
        List<GalleryItemDelegate> feedItemRows = new ArrayList<>();
        GalleryItemDelegate row = null;
        int itemIndexInRow = 0;
        int rowIndex = 0;
        for (FeedItem feedItem : feedItems) {
            if (itemIndexInRow == 0) {
                // A new row starts on every third item, so the last row may hold only one or two;
                // empty input yields an empty list.
                row = new GalleryItemDelegate(layoutForRow(rowIndex), itemFactory, onItemClick);
                feedItemRows.add(row);
            }
            row.addItem(feedItem);
            itemIndexInRow++;
            if (itemIndexInRow >= 3) {
                itemIndexInRow = 0;
                rowIndex++;
            }
        }
        return feedItemRows;
    }

    private int layoutForRow(int rowIndex) {
        if (rowIndex % 2 == 0) {
            // Even rows alternate big-first and big-last, and odd rows are all small: rows 0 to 4
            // get big_two_small, three_small, two_small_big, three_small, big_two_small.
            return rowIndex / 2 % 2 == 0 ? R.layout.feed_item_big_two_small : R.layout.feed_item_two_small_big;
        } else {
            return R.layout.feed_item_three_small;
        }
    }
}
