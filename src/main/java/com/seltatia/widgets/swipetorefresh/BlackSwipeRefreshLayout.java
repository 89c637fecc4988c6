/*
 * A SwipeRefreshLayout whose progress spinner uses the black_4 color, set from both the code and
 * the XML constructor.
 */
package com.seltatia.widgets.swipetorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.seltatia.R;

public class BlackSwipeRefreshLayout extends SwipeRefreshLayout {
    public BlackSwipeRefreshLayout(Context context) {
        super(context);
        setupColors();
    }

    public BlackSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupColors();
    }

    private void setupColors() {
        // Passing a single color makes the spinner show that one color throughout.
        setColorSchemeColors(getResources().getColor(R.color.black_4));
    }

}
