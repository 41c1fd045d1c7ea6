// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.

package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
