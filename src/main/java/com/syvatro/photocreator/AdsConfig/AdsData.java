/*
 * Holds ad settings that GetAdsConfig.getOfflineConfig fills with Gson, which matches each JSON
 * key to the field of the same name; the three order lists hold provider keys.
 */
package com.syvatro.photocreator.AdsConfig;

import java.util.ArrayList;

public class AdsData {
    public int adsPerClick,adsTime;
    public String netLinkBanner,netLinkAppOpen,netLinkInit,netLinkNative,
            admobBanner,admobInit,admobAppOpen,admobNative,
            applovinBanner,applovinNative,applovinInit,
            fbBanner,fbNative,fbInit,
            isAppKey,isBanner,isInit,
            inApp1Month,inApp3Month,inApp12Month;

    public boolean isOnTimer,isAppOpenAdmob;
    public ArrayList<String> bannerAdsOrder, nativeAdsOrder,fullScreenAdsOrder;

}
