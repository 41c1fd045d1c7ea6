// Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves.

package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
