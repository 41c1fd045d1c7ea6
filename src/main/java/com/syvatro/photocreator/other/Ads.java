package com.syvatro.photocreator.other;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.syvatro.photocreator.AdsConfig.GetAdsConfig;
import com.syvatro.photocreator.R;

/**
 * Puts the ads of the ads config into the app's screens.
 */
public class Ads {

    /**
     * Puts an AdMob banner for the config's banner unit into container. A premium user gets none.
     */
    public static void loadBanner(Activity activity, LinearLayout container) {
        GetAdsConfig config = GetAdsConfig.getInstance();
        if (config.isPremium(activity) || config.adsData == null) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(config.adsData.admobBanner);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds nativeAd into adView, inflated from R.layout.ad_unified_pager.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
    }
}
