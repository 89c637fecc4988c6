/*
 * Opens onboarding as a first launch would and jumps the pager to its last page. It waits for the
 * monthly purchase button to show its price, taps it, and then waits until Seed has logged a
 * purchase cancel event. No ApiServer is started in this test; only a Seed is created.
 */
package com.seltatia.onboarding.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.testing.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Onboarding, as the launcher opens it on a fresh install, pages to the purchase page, whose
 * Subscribe runs the store's purchase flow; the store stand-in cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void thePurchasePageRunsTheStoresFlow() throws Exception {
        new Seed();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, new Intent(app, OnboardingActivity.class)).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.onboarding_view_pager);

        // The purchase page is the last one, hence getCount() - 1. Passing false skips the scroll
        // animation, so the page is set at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // The button is looked up again on each poll because the page's views may not exist until
        // the pager lays that page out. Text starting with $4.99 is the sign the test waits for.
        Seed.waitFor(() -> onboarding.findViewById(R.id.purchase_button_month) != null
                && ((TextView) onboarding.findViewById(R.id.purchase_button_month)).getText().toString().startsWith("$4.99"));
        assertTrue(onboarding.findViewById(R.id.purchase_button_month).isShown());

        onboarding.findViewById(R.id.purchase_button_month).performClick();

        Seed.waitFor(() -> Seed.logged("purchase_cancel"));
    }
}
