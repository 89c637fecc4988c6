/*
 * Lets the user reorder a RecyclerView's items by dragging and delete one by releasing it over a
 * separate remove-area ImageView. An ItemTouchHelper built from the inner callback drives the
 * drag. When a drag starts, the callback installs a touch listener on the RecyclerView that swaps
 * the remove area's icon and background between normal and hover drawables and reports a drop
 * inside it. When the drag ends, it reports a DragResult, restores the normal look and removes
 * that listener. Decisions about pinned items, moves and removals go through RemoveAreaListener.
 */
package com.seltatia.styles.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.seltatia.R;

public class StyleRemoveDragController {
    final RemoveAreaListener listener;
    final RecyclerView recyclerView;
    final ImageView removeAreaView;

    Drawable bgRemoveArea;
    Drawable bgRemoveAreaHover;
    Drawable icRemoveArea;
    Drawable icRemoveAreaHover;
    /**
     * Passes 51 as the allowed drag directions and 0 as the swipe directions, and swiping is also
     * switched off below, so items can be dragged but not swiped.
     */
    private ItemTouchHelper.SimpleCallback touchHelperCallback = new ItemTouchHelper.SimpleCallback(51, 0) {
        // Outcome of the current drag, reset to NO_OP at each drag start; onMove sets STYLE_MOVED
        // and a drop in the remove area sets STYLE_REMOVED, so whichever happened last is what
        // onDragEnded receives.
        DragResult dragResult = DragResult.NO_OP;

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                dragResult = DragResult.NO_OP;
                listener.onDragStarted();
                // During a drag this listener sees each raw touch on the RecyclerView; it is
                // replaced at the next drag start or cleared when the drag ends.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isInsideRemoveArea(event)) {
                            removeAreaView.setImageDrawable(icRemoveAreaHover);
                            removeAreaView.setBackground(bgRemoveAreaHover);
                            // Only lifting the finger inside the area removes the item; returning
                            // true consumes that up event so the RecyclerView's own onTouchEvent
                            // does not get it, while every other event returns false and is
                            // handled as usual.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // viewHolder is the captured dragged item, and its adapter
                                // position is read at release time rather than at drag start.
                                int position = viewHolder.getAdapterPosition();
                                dragResult = DragResult.STYLE_REMOVED;
                                listener.onStyleRemoved(position);
                                return true;
                            }
                        } else {
                            removeAreaView.setImageDrawable(icRemoveArea);
                            removeAreaView.setBackground(bgRemoveArea);
                        }

                        return false;
                    }
                });
            } else {
                // Any state other than dragging ends the drag, including idle after a drop: the
                // result is reported first, then the remove area is reset and the touch listener
                // detached.
                listener.onDragEnded(dragResult);
                removeAreaView.setImageDrawable(icRemoveArea);
                removeAreaView.setBackground(bgRemoveArea);
                recyclerView.setOnTouchListener(null);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Returning no movement flags means a pinned item cannot be picked up for dragging.
            if (listener.isPinned(viewHolder.getAdapterPosition())) {
                return 0;
            }

            return super.getMovementFlags(recyclerView, viewHolder);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
            // Pinned positions also refuse other items being dropped over them.
            return !listener.isPinned(toHolder.getAdapterPosition());
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
            int fromPosition = fromHolder.getAdapterPosition();
            int toPosition = toHolder.getAdapterPosition();
            // Returning true tells ItemTouchHelper the move took place; the listener gets the
            // positions the two holders had before it.
            dragResult = DragResult.STYLE_MOVED;
            listener.onStyleMoved(fromPosition, toPosition);
            return true;
        }

        // clamps the auto-scroll step to [20, 60] while keeping its direction
        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int itemCount, int totalItemCount, int dragStart, long scaleFactor) {
            // The direction comes from the sign of totalItemCount, not of the value from super:
            // with totalItemCount -150 and super returning 7, abs gives 7, the floor raises it to
            // 20 and the result is -20; a super value of 90 with a positive totalItemCount becomes
            // 60, and a totalItemCount of 0 gives 0, so no scroll.
            final int outOfBoundsValue = (int) Math.signum(totalItemCount);
            int value = super.interpolateOutOfBoundsScroll(recyclerView, itemCount, totalItemCount, dragStart, scaleFactor);
            value = Math.abs(value);
            value = Math.max(value, 20);
            value = Math.min(value, 60);
            return value * outOfBoundsValue;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    public StyleRemoveDragController(RecyclerView recyclerView, ImageView removeAreaView, RemoveAreaListener listener) {
        this.recyclerView = recyclerView;
        this.removeAreaView = removeAreaView;
        this.listener = listener;

        new ItemTouchHelper(touchHelperCallback).attachToRecyclerView(recyclerView);
        // All four drawables are loaded from the remove area's own context and are swapped in by
        // the touch listener and by the drag-end handling.
        bgRemoveArea = ContextCompat.getDrawable(removeAreaView.getContext(), R.drawable.bg_remove_area);
        bgRemoveAreaHover = ContextCompat.getDrawable(removeAreaView.getContext(), R.drawable.bg_remove_area_hover);
        icRemoveArea = ContextCompat.getDrawable(removeAreaView.getContext(), R.drawable.ic_remove_area);
        icRemoveAreaHover = ContextCompat.getDrawable(removeAreaView.getContext(), R.drawable.ic_remove_area_hover);
    }

    /**
     * Compares the event's raw screen coordinates with the remove area's on-screen bounds using
     * strict comparisons, so edge pixels count as outside: for a view at y 1000 that is 200 high,
     * a rawY from 1001 to 1199 qualifies but 1000 and 1200 do not.
     */
    final boolean isInsideRemoveArea(MotionEvent event) {
        int[] location = new int[2];
        removeAreaView.getLocationOnScreen(location);
        return event.getRawY() > location[1] && event.getRawY() < location[1] + removeAreaView.getHeight()
                && event.getRawX() > location[0] && event.getRawX() < location[0] + removeAreaView.getWidth();
    }

    /**
     * Callbacks the owner implements; isPinned is consulted both for the dragged item and for each
     * drop target.
     */
    public interface RemoveAreaListener {
        boolean isPinned(int position);

        void onDragStarted();

        void onDragEnded(DragResult result);

        void onStyleMoved(int fromPosition, int toPosition);

        void onStyleRemoved(int removedPosition);
    }

    /**
     * NO_OP means the drag ended with no onMove call and no release inside the remove area.
     */
    public enum DragResult {
        STYLE_REMOVED,
        STYLE_MOVED,
        NO_OP
    }
}
