/*
 * Tooltip placed above or below its anchor: the constructor inflates one of two layouts by side,
 * fully transparent; attaching makes it wrap content and sets the text; each size change
 * repositions it, centred on the anchor but kept inside its parent, with the arrow shifted to
 * follow the anchor.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatia.R;

public class VerticalTooltipView extends TooltipView {
    TextView textView;
    View arrowView;

    /**
     * Side 2 selects tooltip_vertical_top and any other value tooltip_vertical_bottom; computeY
     * branches on it as well.
     */
    int side;

    public VerticalTooltipView(Context context, int side) {
        super(context);
        this.side = side;

        initView(context);
    }

    protected void initView(Context context) {
        setOrientation(VERTICAL);

        if (side == 2) {
            LayoutInflater.from(context).inflate(R.layout.tooltip_vertical_top, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.tooltip_vertical_bottom, this, true);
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
        anchorTo(anchorView);
    }

    private void anchorTo(final View anchor) {
        ViewLayoutUtils.whenLaidOut(anchor, new ViewLayoutUtils.LayoutCallback() {
            @Override
            public void onLaidOut() {
                if (getParent() == null) { return; }

                setX(computeX(anchor));
                setY(computeY(anchor));
                arrowView.setTranslationX(computeArrowTranslationX(anchor));
            }
        });
    }

    private float computeY(View anchor) {
        // Side 2 offsets the anchor's top by plus one anchor height. Other sides offset it by
        // minus one tooltip height.
        if (side == 2) {
            return getVerticalOffset(anchor) + anchor.getHeight();
        }
        return getVerticalOffset(anchor) - getHeight();
    }

    private float computeX(View anchor) {
        // Starts centred on the anchor, then shifts back inside the parent: an anchor at 320, 40
        // wide, with a 200-wide tooltip in a 400-wide parent gives x 240, overflows right by 40
        // and ends at 200.
        final float x = getHorizontalOffset(anchor) + anchor.getWidth() / 2.f - getWidth() / 2.f;
        final float containerWidth = ((View) getParent()).getWidth();
        final float amountRight = x + getWidth() - containerWidth;
        float clampedX = x;
        if (amountRight > 0) {
            clampedX -= amountRight;
        }

        final float amountLeft = 0 - clampedX;
        // Applied after the right clamp, so a tooltip wider than its parent ends at x 0.
        if (amountLeft > 0) {
            clampedX += amountLeft;
        }
        return clampedX;
    }

    private float computeArrowTranslationX(View anchor) {
        // Uses the unclamped x, so the arrow moves opposite to the tooltip's clamp: in the example
        // above the tooltip moves 40 left and the arrow 40 right.
        final float x = getHorizontalOffset(anchor) + anchor.getWidth() / 2.f - getWidth() / 2.f;
        final float containerWidth = ((View) getParent()).getWidth();
        final float amountRight = x + getWidth() - containerWidth;

        if (amountRight > 0) {
            return amountRight;
        }

        final float amountLeft = 0 - x;
        if (amountLeft > 0) {
            return -amountLeft;
        }
        return 0;
    }
}
