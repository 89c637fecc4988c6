/*
 * Touch surface that turns raw touches into four callbacks on a StyleGestureListener: touch down,
 * horizontal drag distance past a slop threshold, release, and a press reported by a
 * GestureDetector. Every event goes to the detector first and is then sorted by action. A listener
 * must be set before the first touch, because every callback is made without a null check.
 */
package com.seltatia.styles.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.seltatia.R;

public class StyleGestureView extends FrameLayout {

    private final GestureDetector gestureDetector;
    private final int touchSlop;

    private StyleGestureListener listener;
    private float lastTouchX;

    public StyleGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onShowPress(MotionEvent e) {
                super.onShowPress(e);
                listener.onStylePressed();
            }
        });
        // Drag threshold in pixels, taken from the span_8 dimension.
        touchSlop = getResources().getDimensionPixelSize(R.dimen.span_8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // getAction() is compared without masking, so secondary-pointer down and up events, whose
        // values carry a pointer index, match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onTouchDown();
                lastTouchX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchX is not updated on move, so the delta is measured from ACTION_DOWN.
                // For example, down at raw x 300 and a move to 250 gives 50. Only moves beyond
                // touchSlop are reported, and the -1 set on ACTION_UP or ACTION_CANCEL blocks stray moves.
                if (event.getActionIndex() == 0 && lastTouchX >= 0) {
                    float totalDx = lastTouchX - event.getRawX();
                    if (Math.abs(totalDx) > touchSlop) listener.onDrag(totalDx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchX = -1;
                break;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onTouchRelease();
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setListener(StyleGestureListener listener) {
        this.listener = listener;
    }
}
