// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves.

package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
