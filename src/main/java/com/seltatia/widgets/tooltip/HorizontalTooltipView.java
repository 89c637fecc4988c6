/*
 * Tooltip placed beside its anchor: the constructor inflates one of two layouts by side, fully
 * transparent; attaching makes it wrap content and sets the text; each size change repositions it
 * against the laid-out anchor.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatia.R;

public class HorizontalTooltipView extends TooltipView {
    TextView textView;
    View arrowView;

    int side;

    public HorizontalTooltipView(Context context, int side) {
        super(context);
        this.side = side;

        initView(context);
    }

    protected void initView(Context context) {
        setOrientation(HORIZONTAL);

        if (side == 1) {
            LayoutInflater.from(context).inflate(R.layout.tooltip_horizontal_left, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.tooltip_horizontal_right, this, true);
        }

        setAlpha(0);

        arrowView = findViewById(R.id.tooltip_arrow);
        textView = (TextView) findViewById(R.id.tooltip_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);

        textView.setText(text);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both positions depend on this view's own width and height, so they are recomputed
        // whenever those change.
        anchorTo(anchorView);
    }

    private void anchorTo(final View anchor) {
        ViewLayoutUtils.whenLaidOut(anchor, new ViewLayoutUtils.LayoutCallback() {
            @Override
            public void onLaidOut() {
                // Skips if the tooltip was detached before the anchor finished layout, since the
                // offset helpers need a parent.
                if (getParent() == null) { return; }

                setX(computeX(anchor));
                setY(computeY(anchor));
            }
        });
    }

    private float computeY(View anchor) {
        // For an anchor 100 below the parent's top and 40 tall, with a 60-tall tooltip: 100 + 20 -
        // 30 = 90, which centres the two vertically.
        return getVerticalOffset(anchor) + anchor.getHeight() / 2.f - getHeight() / 2.f;
    }

    private float computeX(View anchor) {
        if (side == 1) {
            // Side 1 puts the tooltip's left edge at the anchor's right edge; any other side puts
            // its right edge at the anchor's left edge.
            return getHorizontalOffset(anchor) + anchor.getWidth();
        }
        return getHorizontalOffset(anchor) - getWidth();
    }

}
