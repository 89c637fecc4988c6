// Stand-in for Play Billing 1.x (see BillingClient). A listed subscription's period is read from
// its id (a "year" id is yearly) and it carries a store-like price for that period, in USD.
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
        return String.format(java.util.Locale.US, "$%.2f", getPriceAmountMicros() / 1_000_000.0);
    }

    public long getPriceAmountMicros() {
        return sku.contains("year") ? 29_990_000L : 4_990_000L;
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
        return String.valueOf(getPriceAmountMicros());
    }
}
