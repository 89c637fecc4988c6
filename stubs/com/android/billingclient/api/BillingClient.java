// Stand-in for Play Billing 1.x: there is no Play Store here, so nothing is ever bought. The client
// connects, lists the requested subscriptions, finds no purchases and cancels every purchase flow.
// Only a test's own call to setPurchasesForTest gives it a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponse {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static List<Purchase> testPurchases = Collections.emptyList();

    /** Test hook: the purchases that queryPurchases reports from now on. */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        testPurchases = new ArrayList<>(purchases);
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub; the library's builder keeps it to bind to the Play
     * Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** How long binding to the store's service takes before setup finishes, as on a device. */
    private static final long SERVICE_BIND_MILLIS = 100;

    /**
     * In this stub, setup always finishes with OK and onBillingServiceDisconnected is never
     * called, unlike the library, which reports failures.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        }, SERVICE_BIND_MILLIS);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                }
            }
        });
        return BillingResponse.OK;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(BillingResponse.OK, details);
            }
        });
    }

    /**
     * skuType is ignored in this stub, so in-app and subscription queries return the same test
     * purchases; the library returns only purchases of the given type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(testPurchases));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
