// Stand-in for Play Billing 1.x (see BillingClient). With no store there is no price: a listed
// subscription has a zero price and its period is read from its id (a "year" id is yearly).
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    /**
     * With no store listing, the title is the subscription id.
     */
    public String getTitle() {
        return sku;
    }

    public String getPrice() {
        return "0.00 USD";
    }

    public long getPriceAmountMicros() {
        return 0L;
    }

    public String getPriceCurrencyCode() {
        return "USD";
    }

    public String getSubscriptionPeriod() {
        return sku.contains("year") ? "P1Y" : "P1M";
    }

    public String getIntroductoryPrice() {
        return getPrice();
    }

    public String getIntroductoryPriceAmountMicros() {
        return "0";
    }
}
