/*
 * Signs a user in, makes the billing client report a yearly subscription purchase, and runs the
 * bootstrap job once through Bootstrap.run. It then opens settings and waits for the manage option
 * to replace subscribe. tearDown also resets the billing client's purchases to empty, because that
 * list is set through a static call and would otherwise carry into later tests.
 */
package com.seltatia.services.bootstrap;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.seltatia.R;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.testing.Seed;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * Bootstrap restores a purchase that the store holds (set by this test; the store stand-in sells
 * nothing), and settings then offer to manage the subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class BootstrapIntentServiceTest {
    private final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    public BootstrapIntentServiceTest() throws Exception {
    }

    @After
    public void tearDown() {
        BillingClient.setPurchasesForTest(Collections.<Purchase>emptyList());
        server.stop();
    }

    @Test
    public void aRestoredPurchaseMakesTheUserASubscriber() throws Exception {
        new Seed().signInApp("960001", "subscriber");
        // The purchase is set after sign-in and before bootstrap runs, so it is present when
        // bootstrap queries the store.
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase("prisma.sub.year", "token-1")));

        Bootstrap.run();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        // A subscriber is shown by ads_manage being visible and ads_subscribe being gone.
        Seed.waitFor(() -> settings.findViewById(R.id.ads_manage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.findViewById(R.id.ads_subscribe).getVisibility());
    }
}
