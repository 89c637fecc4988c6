// Stand-in for Play Billing 1.x (see BillingClient).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    private final String skuType;
    private final List<String> skus;

    private SkuDetailsParams(String skuType, List<String> skus) {
        this.skuType = skuType;
        this.skus = skus;
    }

    public String getSkuType() {
        return skuType;
    }

    public List<String> getSkusList() {
        return skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String skuType;
        private List<String> skus = new ArrayList<>();

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(skuType, skus);
        }
    }
}
