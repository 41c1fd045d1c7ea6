package com.syvatro.photocreator.other;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.syvatro.photocreator.AdsConfig.GetAdsConfig;
import com.syvatro.photocreator.activities.InternetOnOffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts an activity, brings the app to the front, and counts the app-open ads shown over it. */
    private int appOpenAdsOverAStartedActivity() {
        Activity activity = Robolectric.buildActivity(InternetOnOffActivity.class).setup().get();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.STARTED);
        ArrayList<View> ads = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(ads, "App open ad: YOUR_ADMOB_APP_OPEN_ID", View.FIND_VIEWS_WITH_TEXT);
        return ads.size();
    }

    @Test
    public void anUnpaidUserGetsAnAppOpenAdWhenTheAppComesToTheFront() {
        assertEquals(1, appOpenAdsOverAStartedActivity());

        GetAdsConfig.getInstance().setPremium(RuntimeEnvironment.getApplication(), true);
        assertEquals(0, appOpenAdsOverAStartedActivity());
    }
}
