package com.syvatro.photocreator.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvatro.photocreator.AdsConfig.GetAdsConfig;
import com.syvatro.photocreator.ProBenefitActivity;
import com.syvatro.photocreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InternetOnOffActivityTest {
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    @Test
    public void offlineOpensTheNoInternetScreenAndOnlineDoesNot() {
        Activity page = Robolectric.buildActivity(ProBenefitActivity.class).setup().get();
        GetAdsConfig.getInstance().gotoInternetActivity(page);
        assertNull(shadowOf(page).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        GetAdsConfig.getInstance().gotoInternetActivity(page);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(InternetOnOffActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void retryClosesTheScreenOnlyOnceOnline() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(InternetOnOffActivity.class).setup().get();
        screen.findViewById(R.id.btnRetry).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        screen.findViewById(R.id.btnRetry).performClick();
        assertTrue(screen.isFinishing());
    }
}
