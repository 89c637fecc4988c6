/*
 * Base for anchored tooltips: create picks VerticalTooltipView in portrait and
 * HorizontalTooltipView otherwise, passing the matching side, then sets text, anchor and click
 * listener. Subclasses read text and anchorView after attaching, and use the offset helpers to
 * express the anchor's position in the parent's coordinates.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class TooltipView extends LinearLayout {
    protected View anchorView;
    protected String text;

    public static TooltipView create(Context context, String text, View anchor, int sideForHorizontalOrientation, int sideForVerticalOrientation, OnClickListener dismissListener) {
        TooltipView view;
        // Landscape and undefined orientation both take the horizontal branch.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view = new VerticalTooltipView(context, sideForVerticalOrientation);
        } else {
            view = new HorizontalTooltipView(context, sideForHorizontalOrientation);
        }

        view.setTooltipText(text);
        view.setAnchorView(anchor);
        // The whole tooltip is the click target, so a tap anywhere on it reaches dismissListener.
        view.setOnClickListener(dismissListener);
        return view;
    }

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTooltipText(String text) {
        this.text = text;
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }

    /**
     * Needs a ViewGroup parent; comparing screen positions works even when the anchor sits in
     * another subtree.
     */
    protected int getHorizontalOffset(View child) {
        int[] childLocation = new int[2];
        int[] parentLocation = new int[2];
        child.getLocationOnScreen(childLocation);
        ((ViewGroup) getParent()).getLocationOnScreen(parentLocation);

        // An anchor at screen x 300 inside a parent at screen x 40 gives 260.
        return childLocation[0] - parentLocation[0];
    }

    protected int getVerticalOffset(View child) {
        int[] childLocation = new int[2];
        int[] parentLocation = new int[2];
        child.getLocationOnScreen(childLocation);
        ((ViewGroup) getParent()).getLocationOnScreen(parentLocation);

        return childLocation[1] - parentLocation[1];
    }
}
