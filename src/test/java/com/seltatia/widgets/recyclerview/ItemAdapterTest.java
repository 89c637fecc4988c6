/*
 * Robolectric tests check the change events an ItemAdapter sends to a registered data observer,
 * and its item counts. The instance initializer logs each insert, change and move callback as a
 * string in events. Each test then drives the adapter with addItems, setShowFooter or moveItem and
 * compares that log and the adapter's counts with expected values.
 */
package com.seltatia.widgets.recyclerview;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    /**
     * A minimal item: every instance reports view type 1 and binds nothing, so the tests depend
     * only on how many items there are and which instance sits where.
     */
    private static class Item extends LifecycleItem<ItemHolder> {
        @Override public int getViewType() { return 1; }
        @Override public ItemHolder createHolder() { return new ItemHolder(); }
        @Override public void bindHolder(ItemHolder holder) { }
        @Override public void unbindHolder(ItemHolder holder) { }
    }

    private final ItemAdapter adapter = new ItemAdapter(RuntimeEnvironment.getApplication());
    /**
     * JUnit 4 makes a new test-class instance for each test method, so this log and the adapter
     * start fresh and empty in each test.
     */
    private final List<String> events = new ArrayList<>();

    {
        // Registered in the instance initializer, so the observer is attached before a test method
        // makes its first call.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + " " + itemCount);
            }
            @Override public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                events.add("changed " + positionStart + " " + itemCount);
            }
            @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only the from and to positions are logged; itemCount is left out of the string.
                events.add("moved " + fromPosition + " " + toPosition);
            }
        });
    }

    @Test
    public void appendedPagesAreAnnouncedAsInsertedAfterTheExistingItems() {
        adapter.addItems(Arrays.asList(new Item(), new Item()));
        adapter.addItems(Arrays.asList(new Item(), new Item(), new Item()));

        // The first call on the empty adapter inserts at 0 with count 2; the second starts at 2,
        // the size before it, with count 3.
        assertEquals(Arrays.asList("inserted 0 2", "inserted 2 3"), events);
        // 2 + 3 appended items give 5.
        assertEquals(5, adapter.dataCount());
    }

    @Test
    public void theFooterCountsOnlyWhileShownAndMovesShiftTheItemsBetween() {
        Item a = new Item(), b = new Item(), c = new Item();
        adapter.addItems(Arrays.asList(a, b, c));
        adapter.setShowFooter(true);
        // The three items plus the shown footer give 4.
        assertEquals(4, adapter.getItemCount());

        adapter.moveItem(0, 2);

        // Moving position 0 to 2 takes a out of [a, b, c] and puts it last, giving [b, c, a].
        assertEquals(Arrays.asList(b, c, a), adapter.getItems());
        // Only the last event is checked, because addItems and setShowFooter may have logged
        // events before the move.
        assertEquals("moved 0 2", events.get(events.size() - 1));
    }
}
