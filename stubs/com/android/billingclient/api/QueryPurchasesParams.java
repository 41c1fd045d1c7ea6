// Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves.

package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
