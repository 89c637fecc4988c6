/*
 * ButterKnife binding that finds an OnboardingActivity's skip button, view pager and page
 * indicator in a source view, and clears them again on unbind().
 */
package com.seltatia.onboarding.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.onboarding.widget.DisableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class OnboardingActivity_ViewBinding implements Unbinder {
    private OnboardingActivity target;

    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, so the layout must contain all
        // three views; the AsType variants also check the view's class.
        target.skipButton = Utils.findRequiredView(source, R.id.onboarding_skip, "field 'skipButton'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_view_pager, "field 'viewPager'", DisableViewPager.class);
        target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.onboarding_view_pager_indicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        // unbind() works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skipButton = null;
        target.viewPager = null;
        target.viewPagerIndicator = null;
    }
}
