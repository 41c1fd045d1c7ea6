package com.syvatro.photocreator.AdsConfig;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetAdsConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GetAdsConfig config = GetAdsConfig.getInstance();

    @Test
    public void premiumFlagIsStoredAndReadBack() {
        assertFalse(config.isPremium(context));
        config.setPremium(context, true);
        assertTrue(config.isPremium(context));
    }

    @Test
    public void prefIsStoredAndReadBack() {
        assertEquals("none", config.getPref(context, "expireOn", "none"));
        config.setPref(context, "expireOn", "-1");
        assertEquals("-1", config.getPref(context, "expireOn", "none"));
    }

    @Test
    public void expireTimeReadsTodayTomorrowOrTheDate() {
        long hour = 60L * 60 * 1000;
        assertEquals("Today", config.getExpireTime(System.currentTimeMillis() + hour));
        assertEquals("Tomorrow", config.getExpireTime(System.currentTimeMillis() + 36 * hour));
        Calendar date = Calendar.getInstance();
        date.set(2031, Calendar.MARCH, 5);
        assertEquals("05 Mar 2031", config.getExpireTime(date.getTimeInMillis()));
    }

    @Test
    public void nextAdsTypeFollowsTheOrder() {
        List<String> order = Arrays.asList("admob", "netlink", "applovin");
        assertEquals("applovin", config.getNextAdsType(order, "netlink"));
        assertEquals("", config.getNextAdsType(order, "applovin"));
        assertEquals("admob", config.getNextAdsType(order, "fb"));
        assertEquals("", config.getNextAdsType(null, "admob"));
    }

    @Test
    public void offlineConfigFillsAdsDataFromTheReleaseJson() {
        config.adsData = null;
        config.getOfflineConfig();
        assertEquals("YOUR_ADMOB_BANNER_ID", config.adsData.admobBanner);
        assertEquals(Arrays.asList("admob", "netlink", "applovin", "fb", "is"), config.adsData.fullScreenAdsOrder);
        assertTrue(config.adsData.isAppOpenAdmob);
        assertEquals(31000, config.adsData.adsTime);
    }

    @Test
    public void deviceIsOnlineOnlyWithAnActiveNetwork() {
        assertTrue(config.isDeviceOnline(context));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(config.isDeviceOnline(context));
    }
}
