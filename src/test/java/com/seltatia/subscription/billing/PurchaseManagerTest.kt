/*
 * Checks PurchaseManager and BillingManager under Robolectric, wired by hand from their
 * collaborators with a Retrofit subscription API at a local address. setUp gives AppAnalytics a
 * tracker that drops every event before each test, and tearDown empties the purchases set through
 * BillingClient.setPurchasesForTest so one test's purchases do not reach the next. One test runs a
 * purchase flow on a plain Activity and expects only a cancellation; the other expects the filter
 * to keep just the app's own subscription.
 */
package com.seltatia.subscription.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.seltatia.analytics.AppSettings
import com.seltatia.analytics.core.AnalyticsEvent
import com.seltatia.analytics2.AppAnalytics
import com.seltatia.analytics3.EventTracker
import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.api.appsflyer.SubscriptionApi
import com.seltatia.infrastructure.device.DefaultVersionProvider
import com.seltatia.infrastructure.device.DeviceInfo
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val billing = BillingManager(app, AppSettings(JsonPreferences(app, Moshi.Builder().build())))
    private val subscriptionApi = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
        .addConverterFactory(MoshiConverterFactory.create()).build().create(SubscriptionApi::class.java)
    private val purchases = PurchaseManager(app, SubscriptionCache(app), subscriptionApi, billing,
        DeviceInfo(app, DefaultVersionProvider()))

    @Before
    fun setUp() {
        AppAnalytics.initialize(object : EventTracker {
            override fun track(event: AnalyticsEvent) {}
        }, emptyList(), true)
    }

    @After
    fun tearDown() {
        // The test purchases are held by BillingClient itself, outside this instance, so they are
        // reset after each test.
        BillingClient.setPurchasesForTest(emptyList())
    }

    @Test
    fun aPurchaseFlowWithoutAStoreEndsCancelledAndLeavesTheUserUnsubscribed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val statuses = mutableListOf<PurchaseManager.PurchaseStatus>()

        purchases.launchPurchaseFlow(activity, SkuDetails("prisma.year", BillingClient.SkuType.SUBS),
            BillingManager.SubscriptionPeriod.ANNUAL, false).subscribe { statuses.add(it) }
        // One second of main-looper time lets the flow's asynchronous answers arrive before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        // Exactly one status is emitted, USER_CANCELED, and no subscription is recorded.
        assertEquals(listOf(PurchaseManager.PurchaseStatus.USER_CANCELED), statuses)
        assertFalse(purchases.isSubscribed)
    }

    @Test
    fun onlyThisAppsSubscriptionsCountAmongActivePurchases() {
        // Two active purchases, of which only the first carries the app's SKU.
        BillingClient.setPurchasesForTest(listOf(Purchase("prisma.year", "t1"), Purchase("other.year", "t2")))
        val found = mutableListOf<String>()

        billing.observeActivePurchases().subscribe { result ->
            billing.filterPrismaPurchases(result.purchasesList).forEach { found.add(it.sku) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertEquals(listOf("prisma.year"), found)
    }
}
