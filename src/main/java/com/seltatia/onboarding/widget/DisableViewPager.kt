package com.seltatia.onboarding.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class DisableViewPager : ViewPager {

    // When set, the pager ignores all touch events so paging is disabled
    var locked = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returning false while locked stops the pager from intercepting, so a child view keeps the
     * whole drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent) = !locked && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent) = !locked && super.onTouchEvent(event)

}
