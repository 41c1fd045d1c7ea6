// Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves.

package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Always reports PURCHASED, unlike Play Billing, whose state may also be pending.
 */
public class Purchase {
    private final String product;
    private final long purchaseTime;

    Purchase(String product, long purchaseTime) {
        this.product = product;
        this.purchaseTime = purchaseTime;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return product + ":" + purchaseTime;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
